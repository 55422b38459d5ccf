/*
 * Runs an order confirmation screen through three model requests: loading the receiving address,
 * confirming the order for a cid, and submitting it with an address id and remarks. Every request
 * uses the same observer pattern. It shows the loading dialog on start, dismisses it on finish and
 * shows errors as toasts. The presenter keeps no state between calls, so the view must keep the
 * cid and the chosen address id and pass them to submitCarOrder.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.bean.ConfirmCarOrderBean
import com.melnenix.yibanyou.bean.SubmitCarOrderBean
import com.melnenix.yibanyou.contract.ConfirmCarOrderContract
import com.melnenix.yibanyou.model.ConfirmCarOrderModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class ConfirmCarOrderPresenter : BaseMvpPresenter<ConfirmCarOrderContract.Model, ConfirmCarOrderContract.View>(),ConfirmCarOrderContract.Presenter {

    override fun createModel(): ConfirmCarOrderContract.Model = ConfirmCarOrderModel()

    override fun getReceivingAddress() {
        model.getReceivingAddress(object: XxBaseHttpObserver<AddressBean>() {
            override fun onCompleted(msg: String?, entity: AddressBean?) {
                // A null address response ends onCompleted early without calling the view.
                view?.getReceivingAddressSuccess(entity?:return)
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

    override fun confirmCarOrder(cid: String) {
        model.confirmCarOrder(cid, object: XxBaseHttpObserver<ConfirmCarOrderBean>() {
            override fun onCompleted(msg: String?, entity: ConfirmCarOrderBean?) {
                // The same null rule applies here: with no ConfirmCarOrderBean,
                // confirmCarOrderSuccess is not called.
                view?.confirmCarOrderSuccess(entity?:return)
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

    override fun submitCarOrder(cid: String, addressId: String, remarks: String) {
        model.submitCarOrder(cid, addressId, remarks, object: XxBaseHttpObserver<SubmitCarOrderBean>() {
            override fun onCompleted(msg: String?, entity: SubmitCarOrderBean?) {
                // A null SubmitCarOrderBean also skips submitCarOrderSuccess, so the view is not
                // told the order went through even though the request completed.
                view?.submitCarOrderSuccess(entity?:return)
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
