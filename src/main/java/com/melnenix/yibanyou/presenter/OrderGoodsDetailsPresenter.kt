/*
 * Drives the goods order details screen: loading one order, cancelling, deleting or collecting it,
 * fetching payment parameters, and paying by balance or points. Every method follows the same
 * pattern. The model issues the request, and an anonymous observer shows the loading dialog on
 * start, forwards a result to the view's matching success callback, toasts the error message, and
 * dismisses the dialog on finish. The methods share only the model and view from the base
 * presenter. Any order among them, such as loading details before paying, is left to the view.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.GoodsOrderDetailsBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.contract.OrderGoodsDetailsContract
import com.melnenix.yibanyou.model.OrderGoodsDetailsModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderGoodsDetailsPresenter : BaseMvpPresenter<OrderGoodsDetailsContract.Model, OrderGoodsDetailsContract.View>(), OrderGoodsDetailsContract.Presenter {
    override fun createModel(): OrderGoodsDetailsContract.Model {
        return OrderGoodsDetailsModel()
    }

    override fun getGoodsOrderDetails(id: String, status: String) {
        model.getGoodsOrderDetails(id, status, object : XxBaseHttpObserver<GoodsOrderDetailsBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            // A null entity returns before getGoodsOrderDetailsSuccess, leaving the screen without
            // details and without a toast.
            override fun onCompleted(msg: String?, entity: GoodsOrderDetailsBean?) {
                view?.apply {
                    entity ?: return
                    getGoodsOrderDetailsSuccess(entity)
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
     * Cancel, delete and collect report success from onCompleted without inspecting the body, so
     * their views learn only that the request completed.
     */
    override fun cancelOrder(id: String) {
        model.cancelOrder(id, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.cancelOrderSuccess()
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
     * Unlike cancelOrder, this also sends the status value to the model.
     */
    override fun delOrder(id: String, status: String) {
        model.delOrder(id, status, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.delOrderSuccess()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun orderCollect(id: String) {
        model.orderCollect(id, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.orderCollectSuccess()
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
     * oids and payType go to the model unchanged. The returned PayParamBean reaches
     * getPayParamSuccess only when it is non-null.
     */
    override fun getPayParam(oids: String, payType: String) {
        model.getPayParam(oids, payType, object : XxBaseHttpObserver<PayParamBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: PayParamBean?) {
                view?.apply {
                    entity ?: return
                    getPayParamSuccess(entity)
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

    override fun balancePay(orderNo: String, payPassword: String) {
        // The password is hashed with MD5Utils.stringToMd5 before the request, so the model
        // receives the digest rather than the text passed in.
        val passwordMd5 = MD5Utils.stringToMd5(payPassword)
        model.balancePay(orderNo, passwordMd5, object : XxBaseHttpObserver<BalancePayBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: BalancePayBean?) {
                view?.apply {
                    // A null entity ends onCompleted, so balancePaySuccess is skipped and no toast
                    // is shown.
                    entity ?: return
                    balancePaySuccess(entity)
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
     * Mirrors balancePay with the same hashing, but calls model.pointPay and reports through
     * pointPaySuccess with a PointPayBean.
     */
    override fun pointPay(orderNo: String, payPassword: String) {
        val passwordMd5 = MD5Utils.stringToMd5(payPassword)
        model.pointPay(orderNo, passwordMd5, object : XxBaseHttpObserver<PointPayBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: PointPayBean?) {
                view?.apply {
                    // As with balance payment, a null PointPayBean ends onCompleted here without
                    // notifying the view of either success or failure.
                    entity ?: return
                    pointPaySuccess(entity)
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
}
