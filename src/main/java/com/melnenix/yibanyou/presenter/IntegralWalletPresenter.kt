/*
 * Requests a UserBean through the model for the integral wallet screen and forwards it to the view
 * when it is non-null. getUserInfo takes no arguments, so the model alone decides what is
 * requested.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.contract.IntegralWalletContract
import com.melnenix.yibanyou.model.IntegralWalletModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class IntegralWalletPresenter : BaseMvpPresenter<IntegralWalletContract.Model, IntegralWalletContract.View>(), IntegralWalletContract.Presenter {
    override fun createModel(): IntegralWalletContract.Model = IntegralWalletModel()


    override fun getUserInfo() {
        model.getUserInfo(object : XxBaseHttpObserver<UserBean>() {
            override fun onCompleted(msg: String?, entity: UserBean?) {
                view?.getUserInfoSuccess(entity ?: return)
            }

            // A failure surfaces only as a toast with the error text; no getUserInfoSuccess call
            // runs.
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
