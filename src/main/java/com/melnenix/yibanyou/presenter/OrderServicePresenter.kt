/*
 * Submits a service request for an order with a reason, then calls orderServiceSuccess once the
 * response completes. Any returned entity is ignored.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.OrderServiceContract
import com.melnenix.yibanyou.model.OrderServiceModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderServicePresenter : BaseMvpPresenter<OrderServiceContract.Model, OrderServiceContract.View>(), OrderServiceContract.Presenter {
    override fun orderService(id: String, reason: String) {
        model.orderService(id, reason, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.orderServiceSuccess()
            }

            // As in the other presenters, the error text goes straight to a toast, and the loading
            // dialog is shown in onStart and dismissed in onFinish.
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
     * Supplies the model that orderService sends its request through.
     */
    override fun createModel(): OrderServiceContract.Model {
        return OrderServiceModel()
    }
}
