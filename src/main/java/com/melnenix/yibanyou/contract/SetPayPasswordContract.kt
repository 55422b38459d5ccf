/*
 * Declares the MVP contract for setting the pay password: requesting a verification code, then
 * submitting phone, password and code. Both results are typed Any.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 设置支付密码
 */
interface SetPayPasswordContract {

    interface Model {
        fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>)
        /**
         * The arguments run phone, password, code here, whereas RegistContract.regist takes phone,
         * code, password. Both are Strings, so swapping them would still compile.
         */
        fun setPayPassword(phone: String, password: String, code: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getVerifyCodeSuccess()
        fun setPayPasswordSuccess()
    }

    interface Presenter {
        fun getVerifyCode(phone: String, type: String)
        fun setPayPassword(phone: String, password: String, code: String)
    }

}
