/*
 * Drives the sign-up screen with two requests, one for a verification code and one for
 * registration, each passed to the model along with an observer. The observer shows the loading
 * dialog on start, dismisses it on finish, shows any error text as a toast and calls the matching
 * success method on the view. Every view update uses a null-safe call, so it is skipped when no
 * view is attached.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.RegistContract
import com.melnenix.yibanyou.model.RegistModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class RegistPresenter : BaseMvpPresenter<RegistContract.Model, RegistContract.View>(), RegistContract.Presenter {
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

    override fun regist(phone: String, code: String, password: String, inviteCode: String) {
        // The password is MD5-hashed here, so the model and the request get only the digest, never
        // the typed text.
        val passwordMd5 = MD5Utils.stringToMd5(password)
        model.regist(phone, code, passwordMd5, inviteCode, object : XxBaseHttpObserver<Any>() {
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
                view?.registSuccess()
            }
        })
    }

    override fun createModel(): RegistContract.Model = RegistModel()
}
