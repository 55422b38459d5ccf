/*
 * Drives the password-recovery screen. Each request goes to the model with an anonymous observer
 * that shows a loading dialog in onStart, hides it in onFinish, toasts the error text and calls a
 * view success method on completion. The view is accessed with ?. so calls are skipped whenever it
 * is null.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.ForgetPassowordContract
import com.melnenix.yibanyou.model.ForgetPassowordModel
import com.melnenix.yibanyou.utils.MD5Utils
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class ForgetPassowordPresenter : BaseMvpPresenter<ForgetPassowordContract.Model, ForgetPassowordContract.View>(), ForgetPassowordContract.Presenter {
    override fun createModel(): ForgetPassowordContract.Model =ForgetPassowordModel()

    override fun getVerifyCode(phone: String,type:String) {
        // The phone and type pass through to the model unchanged, and the response body is
        // ignored, so only completion is reported to the view.
        model.getVerifyCode(phone,type,object : XxBaseHttpObserver<Any>(){
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.getVerifyCodeSuccess()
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

    override fun findPassword(phone: String, password: String, code: String) {
        // Only the result of MD5Utils.stringToMd5 is sent to the model, never the password as
        // typed.
        val passwordMd5 = MD5Utils.stringToMd5(password)
        model.findPassword(phone, passwordMd5,code,object : XxBaseHttpObserver<Any>(){
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.findPasswordSuccess()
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
