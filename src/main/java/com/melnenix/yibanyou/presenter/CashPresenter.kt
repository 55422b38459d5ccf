/*
 * Submits a cash-out request for a price, to an account id, with a type. The payment password is
 * converted before it reaches the model. The loading dialog is shown for the length of the
 * request, and the view receives either a success call or the error text.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.CashContract
import com.melnenix.yibanyou.model.CashModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class CashPresenter : BaseMvpPresenter<CashContract.Model, CashContract.View>(),CashContract.Presenter {

    override fun createModel(): CashContract.Model = CashModel()
    override fun cash(password: String, id: String, price: String, type: String) {
        // Only the result of MD5Utils.stringToMd5 is passed on, so the raw password never reaches
        // the model.
        val passwordMd5 = MD5Utils.stringToMd5(password)
        model.cash(passwordMd5, id, price, type, object: XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.cashSuccess()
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
