/*
 * Declares the MVP contract for login by phone code, QQ and WeChat. Model methods report through
 * the XxBaseHttpObserver they are given. Every View success callback takes no argument, so the
 * login beans are not passed to the View through this contract.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.LoginBean
import com.melnenix.yibanyou.bean.QQLoginBean
import com.melnenix.yibanyou.bean.WXLoginBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 功能：契约类
 *
 */
interface VerifyLoginContract {
    interface Model {
        fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>)

        fun verifyLogin(phone: String, code: String, httpObserver: XxBaseHttpObserver<LoginBean>)

        fun qqLogin(openid: String, httpObserver: XxBaseHttpObserver<QQLoginBean>)

        fun wxLogin(openid: String, httpObserver: XxBaseHttpObserver<WXLoginBean>)
    }

    interface View : BaseMvpView {
        fun getVerifyCodeSuccess()

        fun verifyLoginSuccess()

        fun qqLoginSuccess()

        fun wxLoginSuccess()

        /**
         * bindPhone has no matching Presenter or Model method in this contract.
         */
        fun bindPhone()
    }

    interface Presenter {
        fun getVerifyCode(phone: String, type: String)

        fun verifyLogin(phone: String, code: String)

        fun qqLogin(openid: String)

        fun wxLogin(openid: String)
    }
}
