/*
 * Loads the cash-out accounts and deletes one by id, each through the model. Each request uses an
 * XxBaseHttpObserver that wraps it with the loading dialog, shows errors as toasts and forwards
 * results to the view. The two requests share no state, and nothing here reloads the list after a
 * delete.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.CashAccountBean
import com.melnenix.yibanyou.contract.CashAccountContract
import com.melnenix.yibanyou.model.CashAccountModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class CashAccountPresenter : BaseMvpPresenter<CashAccountContract.Model, CashAccountContract.View>(),CashAccountContract.Presenter {
    override fun createModel(): CashAccountContract.Model = CashAccountModel()

    override fun getCashAccount() {
        model.getCashAccount(object: XxBaseHttpObserver<CashAccountBean>() {
            override fun onCompleted(msg: String?, entity: CashAccountBean?) {
                // If the server returns no entity, onCompleted returns early and the view gets no
                // success call.
                view?.getCashAccountSuccess(entity?:return)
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

    override fun delCashAccount(id: String) {
        model.delCashAccount(id, object: XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // No data comes back on success, and the deleted id is not passed to the view.
                view?.delCashAccountSuccess()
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
