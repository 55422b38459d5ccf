/*
 * Serves a travel-info screen with a paged list and the details of a single entry, both requested
 * through TravelInfoModel. Each request wraps its callbacks in an XxBaseHttpObserver. Start and
 * finish drive the loading dialog, errors go to showToast, and a non-null entity reaches the
 * view's matching success method. createModel comes last here and only supplies the model the
 * requests use.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.TravelInfoBean
import com.melnenix.yibanyou.bean.TravelInfoDetailsBean
import com.melnenix.yibanyou.contract.TravelInfoContract
import com.melnenix.yibanyou.model.TravelInfoModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class TravelInfoPresenter : BaseMvpPresenter<TravelInfoContract.Model, TravelInfoContract.View>(), TravelInfoContract.Presenter {

    override fun getTravelInfoDetails(id: String) {
        model.getTravelInfoDetails(id, object : XxBaseHttpObserver<TravelInfoDetailsBean>() {
            override fun onCompleted(msg: String?, entity: TravelInfoDetailsBean?) {
                // A null entity ends the callback with no view update and no message.
                view?.getTravelInfoDetailsSuccess(entity ?: return)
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
     * page is passed through as a String, and isShowDialog decides only whether onStart shows the
     * dialog.
     */
    override fun getTravelInfo(isShowDialog: Boolean, page: String) {
        model.getTravelInfo(page, object : XxBaseHttpObserver<TravelInfoBean>() {
            override fun onCompleted(msg: String?, entity: TravelInfoBean?) {
                view?.getTravelInfoSuccess(entity ?: return)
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
                // Dismissal runs even when isShowDialog was false and no dialog was shown.
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun createModel(): TravelInfoContract.Model {
        return TravelInfoModel()
    }
}
