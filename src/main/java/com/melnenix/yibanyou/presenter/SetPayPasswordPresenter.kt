/*
 * Backs the pay-password screen with two requests sent through the model: fetching a verification
 * code for a phone and type, and setting the pay password. Both wrap the request in an observer
 * that shows the loading dialog on start, dismisses it on finish, shows error text as a toast and
 * calls the matching success method on the view when one is attached.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.SetPayPasswordContract
import com.melnenix.yibanyou.model.SetPayPasswordModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SetPayPasswordPresenter : BaseMvpPresenter<SetPayPasswordContract.Model, SetPayPasswordContract.View>(), SetPayPasswordContract.Presenter {
    override fun getVerifyCode(phone: String, type: String) {
        model.getVerifyCode(phone, type, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.getVerifyCodeSuccess()
            }
        })
    }

    override fun setPayPassword(phone: String, password: String, code: String) {
        // Only the MD5 digest of the password reaches the model, which takes its arguments in the
        // order phone, digest, code.
        val passwordMd5 = MD5Utils.stringToMd5(password)
        model.setPayPassword(phone, passwordMd5, code, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.setPayPasswordSuccess()
            }
        })
    }

    override fun createModel(): SetPayPasswordContract.Model = SetPayPasswordModel()
}
