/*
 * Contract for password recovery in two requests: getVerifyCode asks for a code for a phone, and
 * findPassword sends phone, password and that code. Both Model calls use observers of Any, so
 * neither View callback carries data.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 忘记密码 契约接口
 */

interface ForgetPassowordContract {

    interface Presenter {
        fun getVerifyCode(phone: String, type: String)
        fun findPassword(phone: String, password: String,code: String)
    }

    interface Model {
        fun getVerifyCode(phone: String, type: String,httpObserver: XxBaseHttpObserver<Any>)
        fun findPassword(phone: String, password: String,code: String,httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getVerifyCodeSuccess()
        fun findPasswordSuccess()
    }
}
