/*
 * Wraps the two password-recovery requests: fetching a verify code for a phone, and submitting a
 * new password together with that code. Each call builds a fresh request chain and hands its
 * result only to the caller's observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.ForgetPassowordContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 忘记密码
 */
class ForgetPassowordModel :ForgetPassowordContract.Model{
    override fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>) {
        // The type string is passed through as given, and this model does not validate it.
        AppApi.api().getVerifyCode(phone,type)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    //完成
    override fun findPassword(phone: String, password: String, code: String, httpObserver: XxBaseHttpObserver<Any>) {
        // The phone, password and code go to AppApi unchanged, so checking that the passwords
        // match or that the code is filled in happens before this call.
        AppApi.api().findPassword(phone,password,code)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
