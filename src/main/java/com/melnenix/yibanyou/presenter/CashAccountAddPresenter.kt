/*
 * Asks the model to add a cash-out account from a number and a name. The loading dialog is shown
 * while the request runs, and the view receives either a success call or the error text.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.CashAccountAddContract
import com.melnenix.yibanyou.model.CashAccountAddModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class CashAccountAddPresenter : BaseMvpPresenter<CashAccountAddContract.Model, CashAccountAddContract.View>(),CashAccountAddContract.Presenter {
    /**
     * Each call creates a new CashAccountAddModel.
     */
    override fun createModel(): CashAccountAddContract.Model = CashAccountAddModel()

    override fun addCashAccount(number: String, name: String) {
        model.addCashAccount(number, name, object: XxBaseHttpObserver<Any>() {
            // The response body is ignored, and only completion is reported.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.addCashAccountSuccess()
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
