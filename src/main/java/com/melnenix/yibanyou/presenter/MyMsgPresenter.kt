/*
 * Loads paged messages and deletes single messages. Each method hands its request and an anonymous
 * observer to the model, and the observer drives the view's loading dialog, error toast and
 * success callback. The two calls are independent and share no state beyond the model and view
 * held by the base presenter.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MyMsgBean
import com.melnenix.yibanyou.contract.MsgMyContract
import com.melnenix.yibanyou.model.MsgMyModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyMsgPresenter : BaseMvpPresenter<MsgMyContract.Model, MsgMyContract.View>(), MsgMyContract.Presenter {
    override fun createModel(): MsgMyContract.Model {
        return MsgMyModel()
    }

    /**
     * isShowDialog only controls whether the dialog is shown at start; onFinish dismisses it
     * either way.
     */
    override fun getMyMsg(isShowDialog: Boolean, page: String) {
        model.getMyMsg(page, object : XxBaseHttpObserver<MyMsgBean>() {
            override fun onStart() {
                if (isShowDialog)
                    view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: MyMsgBean?) {
                view?.apply {
                    // A null entity ends onCompleted here, so the list is not updated and no error
                    // is shown.
                    entity ?: return
                    getMyMsgSuccess(entity)
                }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    /**
     * Always shows the dialog, and reports success without reading the response body, so any
     * completed response is treated as a deletion.
     */
    override fun delMyMsg(id: String) {
        model.delMyMsg(id, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.delMyMsgSuccess()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
