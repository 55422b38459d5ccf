/*
 * Drives an order-details screen: loading the order, cancelling or deleting it, fetching payment
 * parameters, and paying by balance or by points. Every action sends its arguments to
 * TravelOrderDetailsModel with an XxBaseHttpObserver. That observer's onStart and onFinish show
 * and hide the loading dialog, and its onError toasts the error text. Requests that return a bean
 * forward it to the view only when it is non-null, while cancel and delete ignore both message and
 * body and just report success. The two payment methods hash the password with MD5Utils before it
 * reaches the model.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.bean.TravelOrderDetailsrBean
import com.melnenix.yibanyou.contract.TravelOrderDetailsContract
import com.melnenix.yibanyou.model.TravelOrderDetailsModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class TravelOrderDetailsPresenter : BaseMvpPresenter<TravelOrderDetailsContract.Model, TravelOrderDetailsContract.View>(), TravelOrderDetailsContract.Presenter {

    override fun createModel(): TravelOrderDetailsContract.Model {
        return TravelOrderDetailsModel()
    }

    /**
     * status travels to the model together with id, and delOrder takes a status in the same way.
     */
    override fun getTravelOrderDetails(id: String, status: String) {
        model.getTravelOrderDetails(id, status, object : XxBaseHttpObserver<TravelOrderDetailsrBean>() {
            override fun onCompleted(msg: String?, entity: TravelOrderDetailsrBean?) {
                view?.getTravelOrderDetailsSuccess(entity ?: return)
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
            override fun onCompleted(msg: String?, entity: Any?) {
                // The view learns only that the cancel succeeded, because msg and entity are
                // dropped here.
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
        model.delOrder(id, status, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // As with cancelOrder, the server message is not shown on success.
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

    /**
     * oids and payType are forwarded unchanged, and the resulting PayParamBean goes to
     * getPayParamSuccess unless it is null.
     */
    override fun getPayParam(oids: String, payType: String) {
        model.getPayParam(oids, payType, object : XxBaseHttpObserver<PayParamBean>() {
            override fun onCompleted(msg: String?, entity: PayParamBean?) {
                view?.getPayParamSuccess(entity ?: return)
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
        // Only the MD5 digest of the password is passed on, so the model never receives the text
        // the user typed.
        val passwordMd5 = MD5Utils.stringToMd5(payPassword)
        model.balancePay(orderNo, passwordMd5, object : XxBaseHttpObserver<BalancePayBean>() {
            override fun onCompleted(msg: String?, entity: BalancePayBean?) {
                view?.balancePaySuccess(entity ?: return)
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
        // This is the same hashing as balancePay, and the two differ only in the model call and
        // the bean type.
        val passwordMd5 = MD5Utils.stringToMd5(payPassword)
        model.pointPay(orderNo, passwordMd5, object : XxBaseHttpObserver<PointPayBean>() {
            override fun onCompleted(msg: String?, entity: PointPayBean?) {
                // A null PointPayBean stops here, so the view gets no success call and no error
                // toast for that response.
                view?.pointPaySuccess(entity ?: return)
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
