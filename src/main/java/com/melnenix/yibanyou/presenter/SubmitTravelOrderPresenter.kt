/*
 * Submits a travel order. The presenter passes the eleven string fields from the caller to the
 * model unchanged and in the same order, then returns the SubmitTravelOrderBean from the response
 * to the view. A loading dialog covers the request from onStart to onFinish, and error text is
 * shown as a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.SubmitTravelOrderBean
import com.melnenix.yibanyou.contract.SubmitTravelOrderContract
import com.melnenix.yibanyou.model.SubmitTravelOrderModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SubmitTravelOrderPresenter : BaseMvpPresenter<SubmitTravelOrderContract.Model, SubmitTravelOrderContract.View>(), SubmitTravelOrderContract.Presenter {
    override fun createModel(): SubmitTravelOrderContract.Model = SubmitTravelOrderModel()

    override fun submitTravelOrder(
        id: String,
        date: String,
        num: String,
        isChildren: String,
        price: String,
        gId: String,
        contactName: String,
        contactPhone: String,
        couponId: String,
        sureId: String,
        remarks: String
    ) {
        // The model's parameter order must match this list exactly. Every field is a String, so
        // swapping two of them would still compile.
        model.submitTravelOrder(
            id,
            date,
            num,
            isChildren,
            price,
            gId,
            contactName,
            contactPhone,
            couponId,
            sureId,
            remarks,
            object : XxBaseHttpObserver<SubmitTravelOrderBean>() {
                override fun onStart() {
                    view?.showLoadingDialog()
                }

                override fun onFinish() {
                    view?.dismissLoadingDialog()
                }

                override fun onError(error: String?) {
                    view?.showToast(error)
                }

                override fun onCompleted(msg: String?, entity: SubmitTravelOrderBean?) {
                    // If the response has no entity, onCompleted returns before the view is told.
                    view?.submitTravelOrderSuccess(entity ?: return)
                }
            })
    }
}
