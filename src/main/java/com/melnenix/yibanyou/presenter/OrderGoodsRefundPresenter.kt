/*
 * Sends refund requests for an order through three variants, named U, P and R. Each passes its
 * arguments unchanged to OrderGoodsRefundModel through an XxBaseHttpObserver. All three report
 * success through the same orderGoodsRefundSuccess callback, so the view cannot tell which variant
 * completed. Errors go to showToast, and the loading dialog is shown on start and dismissed on
 * finish.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.OrderGoodsRefundContract
import com.melnenix.yibanyou.model.OrderGoodsRefundModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderGoodsRefundPresenter : BaseMvpPresenter<OrderGoodsRefundContract.Model, OrderGoodsRefundContract.View>(), OrderGoodsRefundContract.Presenter {
    override fun orderGoodsRefundU(id: String, reason: String) {
        model.orderGoodsRefundU(id, reason, object : XxBaseHttpObserver<Any>() {
            // The response entity is ignored. Any completed response is treated as a successful
            // refund.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.orderGoodsRefundSuccess()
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
     * This has the same signature and flow as orderGoodsRefundU and differs only in which model
     * method it calls.
     */
    override fun orderGoodsRefundP(id: String, reason: String) {
        model.orderGoodsRefundP(id, reason, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.orderGoodsRefundSuccess()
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
     * Unlike the other two variants, this one sends a name and a number instead of a reason.
     */
    override fun orderGoodsRefundR(id: String, name: String, number: String) {
        model.orderGoodsRefundR(id, name, number, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.orderGoodsRefundSuccess()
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
     * The model is created here and is shared by all three refund variants.
     */
    override fun createModel(): OrderGoodsRefundContract.Model {
        return OrderGoodsRefundModel()
    }
}
