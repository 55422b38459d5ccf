/*
 * Drives the travel-order screen by forwarding each request to the model from createModel, with an
 * anonymous XxBaseHttpObserver whose hooks report back to the view. Every request shows the
 * loading dialog in onStart, dismisses it in onFinish and turns error text into a toast. The
 * listing call and the three payment calls pass a non-null bean to a matching view callback.
 * Cancel and delete ignore the response body. Both payment calls hash the password before it
 * reaches the model.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.bean.TravelOrderBean
import com.melnenix.yibanyou.contract.TravelOrderContract
import com.melnenix.yibanyou.model.TravelOrderModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class TravelOrderPresenter :
    BaseMvpPresenter<TravelOrderContract.Model, TravelOrderContract.View>(),
    TravelOrderContract.Presenter {

    /**
     * Supplies the object the base presenter exposes as model, so every request in this class goes
     * through the TravelOrderModel built here.
     */
    override fun createModel(): TravelOrderContract.Model = TravelOrderModel()

    /**
     * Forwards type and page unchanged as strings; if the request completes with a null body,
     * onCompleted returns early, so the view gets neither a success callback nor a toast for that
     * page.
     */
    override fun getTravelOrder(type: String, page: String) {
        model.getTravelOrder(type, page, object : XxBaseHttpObserver<TravelOrderBean>() {
            override fun onCompleted(msg: String?, entity: TravelOrderBean?) {
                view?.getTravelOrderSuccess(entity ?: return)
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
                // The response body is never read, so any completed call, even one with a null
                // entity, counts as a successful cancel.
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
        // As with cancelOrder, success depends only on onCompleted firing; status is passed to the
        // model without being checked here.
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

    override fun getPayParam(oids: String, payType: String) {
        model.getPayParam(oids, payType, object : XxBaseHttpObserver<PayParamBean>() {
            override fun onCompleted(msg: String?, entity: PayParamBean?) {
                // A null PayParamBean ends the callback silently, so the view receives no payment
                // parameters and no error message.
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
        // Only the digest from MD5Utils.stringToMd5 is handed to the model, not the plain
        // payPassword.
        val passwordMd5: String = MD5Utils.stringToMd5(payPassword)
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
        // Hashes the password the same way as balancePay; the two methods differ only in the model
        // call and the bean type passed to pointPaySuccess.
        val passwordMd5: String = MD5Utils.stringToMd5(payPassword)
        model.pointPay(orderNo, passwordMd5, object : XxBaseHttpObserver<PointPayBean>() {
            override fun onCompleted(msg: String?, entity: PointPayBean?) {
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
