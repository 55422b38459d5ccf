/*
 * Drives the order screen by handing each request to the model from createModel, along with an
 * XxBaseHttpObserver whose callbacks report back to the view. Each request shows the loading
 * dialog in onStart and dismisses it in onFinish. Any error text goes to showToast. The order
 * list, pay parameters, balance payment and point payment reach the view only when the response
 * entity is non-null. Cancel, delete and collect signal success with no data. Both payment calls
 * pass the password through MD5Utils before it reaches the model.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.OrderGoodsBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.contract.OrderGoodsContract
import com.melnenix.yibanyou.model.OrderInsteadbuyModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * The model and view come from BaseMvpPresenter. Every callback reads view through a safe call, so
 * a response that arrives while no view is attached changes nothing.
 */
class OrderGoodsPresenter : BaseMvpPresenter<OrderGoodsContract.Model, OrderGoodsContract.View>(), OrderGoodsContract.Presenter {
    override fun getOrderGoods(type: String, page: String) {
        model.getOrderGoods(type, page, object : XxBaseHttpObserver<OrderGoodsBean>() {
            override fun onCompleted(msg: String?, entity: OrderGoodsBean?) {
                view?.apply {
                    // This return leaves onCompleted itself, not just the apply block. A null
                    // entity therefore ends the request with no success call and no toast.
                    entity ?: return
                    getOrderGoodsSuccess(entity)
                }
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

    override fun cancelOrder(id: String) {
        model.cancelOrder(id, object : XxBaseHttpObserver<Any>() {
            // The entity is ignored here, so any completed response counts as a successful cancel.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.cancelOrderSuccess()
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

    override fun delOrder(id: String, status: String) {
        // status is forwarded to the model unchanged next to id. This presenter never checks or
        // maps it.
        model.delOrder(id, status, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.delOrderSuccess()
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

    override fun orderCollect(id: String) {
        model.orderCollect(id, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.orderCollectSuccess()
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
     * Both arguments go to the model as given; oids stays one string and is not split here.
     */
    override fun getPayParam(oids: String,  payType: String) {
        model.getPayParam(oids, payType, object : XxBaseHttpObserver<PayParamBean>() {
            override fun onCompleted(msg: String?, entity: PayParamBean?) {
                view?.apply {
                    entity ?: return
                    getPayParamSuccess(entity)
                }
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


    override fun balancePay(orderNo: String, payPassword: String) {
        // The model only ever receives the MD5Utils.stringToMd5 result. Callers must pass the
        // password as typed; converting it first would convert it twice.
        val md5PayPassword = MD5Utils.stringToMd5(payPassword)
        model.balancePay(orderNo, md5PayPassword, object : XxBaseHttpObserver<BalancePayBean>() {
            override fun onCompleted(msg: String?, entity: BalancePayBean?) {
                view?.apply {
                    entity ?: return
                    balancePaySuccess(entity)
                }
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

    override fun pointPay(orderNo: String, payPassword: String) {
        // This uses the same password conversion as balancePay, done before the request starts. A
        // change to one payment path should be mirrored in the other.
        val md5PayPassword = MD5Utils.stringToMd5(payPassword)
        model.pointPay(orderNo, md5PayPassword, object : XxBaseHttpObserver<PointPayBean>() {
            override fun onCompleted(msg: String?, entity: PointPayBean?) {
                view?.apply {
                    entity ?: return
                    pointPaySuccess(entity)
                }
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
     * This single model instance backs all seven requests in this presenter.
     */
    override fun createModel(): OrderGoodsContract.Model {
        return OrderInsteadbuyModel()
    }
}
