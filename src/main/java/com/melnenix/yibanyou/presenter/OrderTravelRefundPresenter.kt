/*
 * Submits a refund request for a travel order with a reason, then calls orderTravelRefundSuccess
 * once the response completes. Any returned entity is ignored.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.OrderTravelRefundContract
import com.melnenix.yibanyou.model.OrderTravelRefundModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderTravelRefundPresenter : BaseMvpPresenter<OrderTravelRefundContract.Model, OrderTravelRefundContract.View>(), OrderTravelRefundContract.Presenter {
    override fun orderTravelRefund(id: String, reason: String) {
        model.orderTravelRefund(id, reason, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.orderTravelRefundSuccess()
            }

            // The error text is shown as a toast, and the loading dialog is shown in onStart and
            // dismissed in onFinish.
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
     * Supplies the model that orderTravelRefund sends its request through.
     */
    override fun createModel(): OrderTravelRefundContract.Model {
        return OrderTravelRefundModel()
    }
}
