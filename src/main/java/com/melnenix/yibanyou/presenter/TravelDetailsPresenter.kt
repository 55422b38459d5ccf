/*
 * Fetches a travel item's details and toggles its collection state for a view, each call passing
 * an XxBaseHttpObserver to TravelDetailsModel. Both requests show a loading dialog on start, hide
 * it on finish and toast any error string.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.TravelDetailsBean
import com.melnenix.yibanyou.contract.TravelDetailsContract
import com.melnenix.yibanyou.model.TravelDetailsModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class TravelDetailsPresenter : BaseMvpPresenter<TravelDetailsContract.Model, TravelDetailsContract.View>(), TravelDetailsContract.Presenter {

    /**
     * Supplies the TravelDetailsModel that both requests go through.
     */
    override fun createModel(): TravelDetailsContract.Model {
        return TravelDetailsModel()
    }

    override fun getTravelDetails(id: String) {
        model.getTravelDetails(id, object : XxBaseHttpObserver<TravelDetailsBean>() {
            override fun onCompleted(msg: String?, entity: TravelDetailsBean?) {
                // When the entity is null the callback returns early, so the view is left
                // unchanged.
                view?.getTravelDetailsSuccess(entity ?: return)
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

    override fun collection(type: String, id: String) {
        // type and id go to the model as given, and the response body is typed Any and never read.
        model.collection(type, id, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // The server message is shown first, then collectionSuccess is called, so a
                // success produces both a toast and the view callback.
                view?.showToast(msg)
                view?.collectionSuccess()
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

}
