/*
 * Loads system messages for a view: a paged list and the details of one message, each fetched
 * through MsgSysModel with an XxBaseHttpObserver that passes the outcome to the view. The
 * observer's onStart and onFinish callbacks show and hide the loading dialog. Error strings go to
 * showToast, and a non-null entity is handed to the view's matching success method.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.SysMsgBean
import com.melnenix.yibanyou.bean.SysMsgDetailsBean
import com.melnenix.yibanyou.contract.MsgSysContract
import com.melnenix.yibanyou.model.MsgSysModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SysMsgPresenter : BaseMvpPresenter<MsgSysContract.Model, MsgSysContract.View>(), MsgSysContract.Presenter {

    /**
     * Supplies the MsgSysModel whose requests the two fetch methods issue.
     */
    override fun createModel(): MsgSysContract.Model {
        return MsgSysModel()
    }

    override fun getSysMsgDetails(id: String) {
        model.getSysMsgDetails(id, object : XxBaseHttpObserver<SysMsgDetailsBean>() {
            override fun onCompleted(msg: String?, entity: SysMsgDetailsBean?) {
                // A null entity returns early, so the view gets neither a success call nor a
                // toast.
                view?.getSysMsgDetailsSuccess(entity ?: return)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * page is forwarded to the model as a String. isShowDialog only gates onStart, so onFinish
     * still asks the view to dismiss the dialog when none was shown.
     */
    override fun getSysMsg(isShowDialog: Boolean, page: String) {
        model.getSysMsg(page, object : XxBaseHttpObserver<SysMsgBean>() {
            override fun onCompleted(msg: String?, entity: SysMsgBean?) {
                view?.getSysMsgSuccess(entity ?: return)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                if (isShowDialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
