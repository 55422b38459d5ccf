/*
 * Declares the MVP contract for registration: requesting a verification code for a phone and a
 * type, and registering with phone, code, password and invite code. Both results are typed Any, so
 * the View's callbacks take no data.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 注册
 */
interface RegistContract {

    interface Model {
        fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>)
        /**
         * inviteCode is a non-null String, so a caller with no invite code still has to pass some
         * value.
         */
        fun regist(phone: String, code: String, password: String, inviteCode: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getVerifyCodeSuccess()
        fun registSuccess()
    }

    interface Presenter {
        fun getVerifyCode(phone: String, type: String)
        fun regist(phone: String, code: String, password: String, inviteCode: String)
    }

}
