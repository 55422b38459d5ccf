/*
 * Drives the goods order confirmation screen through three separate network calls: loading the
 * receiving address, fetching confirmation data for an id, and submitting the order. Each call
 * gives the model a fresh XxBaseHttpObserver. That observer's onStart shows the loading dialog and
 * its onFinish dismisses it. A non-null result goes to the matching success method on the view,
 * and an error string is shown as a toast. The methods share only the model and view from
 * BaseMvpPresenter, and this class sets no order among them.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.bean.ConfirmGoodsOrderBean
import com.melnenix.yibanyou.bean.SubmitGoodsOrderBean
import com.melnenix.yibanyou.contract.ConfirmGoodsOrderContract
import com.melnenix.yibanyou.model.ConfirmGoodsOrderModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class ConfirmGoodsOrderPresenter : BaseMvpPresenter<ConfirmGoodsOrderContract.Model, ConfirmGoodsOrderContract.View>(), ConfirmGoodsOrderContract.Presenter {


    /**
     * Supplies the model that the methods below reach through model; each call builds a new
     * ConfirmGoodsOrderModel.
     */
    override fun createModel(): ConfirmGoodsOrderContract.Model {
        return ConfirmGoodsOrderModel()
    }

    override fun getReceivingAddress() {
        model.getReceivingAddress(object : XxBaseHttpObserver<AddressBean?>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            // A null entity reaches no success callback, and view?. skips the call when no view is
            // attached.
            override fun onCompleted(msg: String?, entity: AddressBean?) {
                entity?.let { view?.getReceivingAddressSuccess(it) }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }

    override fun confirmGoodsOrder(id: String) {
        model.confirmGoodsOrder(id, object : XxBaseHttpObserver<ConfirmGoodsOrderBean?>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: ConfirmGoodsOrderBean?) {
                entity?.let { view?.confirmGoodsOrderSuccess(it) }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }

    /**
     * All four strings go to the model unchanged, and nothing here checks them for empty values.
     */
    override fun submitGoodsOrder(objId: String, num: String, addressId: String, remarks: String) {
        model.submitGoodsOrder(objId, num, addressId, remarks, object : XxBaseHttpObserver<SubmitGoodsOrderBean?>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: SubmitGoodsOrderBean?) {
                entity?.let { view?.submitGoodsOrderSuccess(it) }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }


}
