/*
 * Contract for three login routes: phone with password, and two openid-based calls, wxLogin and
 * qqLogin, whose Model observers are typed to LoginBean, WXLoginBean and QQLoginBean.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.LoginBean
import com.melnenix.yibanyou.bean.QQLoginBean
import com.melnenix.yibanyou.bean.WXLoginBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 登录 契约接口
 */

interface LoginContract {

    interface Presenter {
        fun login(phone: String, password: String)
        fun wxLogin(openid: String)
        fun qqLogin(openid: String)
    }

    interface Model {
        fun login(phone: String, password: String, httpObserver: XxBaseHttpObserver<LoginBean>)
        fun wxLogin(openid: String, httpObserver: XxBaseHttpObserver<WXLoginBean>)
        fun qqLogin(openid: String, httpObserver: XxBaseHttpObserver<QQLoginBean>)
    }

    interface View : BaseMvpView {
        /**
         * These success callbacks take no argument, so none of the typed beans from the Model
         * observers reach the View through them.
         */
        fun loginSuccess()
        fun wxLoginSuccess()
        fun qqLoginSuccess()
        /**
         * bindPhone takes no argument, and no Presenter or Model method in this contract shares
         * its name.
         */
        fun bindPhone()
    }
}
