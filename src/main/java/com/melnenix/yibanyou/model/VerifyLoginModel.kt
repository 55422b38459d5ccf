/*
 * Wraps the verification-code, code-login and third-party login requests of AppApi. Each method
 * sends one request, runs it through RxHelper.io_main and RxHelper.start_finish with the caller's
 * observer, and subscribes that observer, so results and errors arrive only through the
 * XxBaseHttpObserver passed in. The class holds no state, and its methods need no call order among
 * themselves.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.LoginBean
import com.melnenix.yibanyou.bean.QQLoginBean
import com.melnenix.yibanyou.bean.WXLoginBean
import com.melnenix.yibanyou.contract.VerifyLoginContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 登录相关
 */
class VerifyLoginModel : VerifyLoginContract.Model {
    /**
     * 获取验证码
     */
    override fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>) {
        // phone and type are forwarded unchanged, with no checks here; the observer is typed Any,
        // so no typed body is read from the reply.
        AppApi.api().getVerifyCode(phone, type)
                .compose(RxHelper.io_main<Any>())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * 验证码登录
     */
    override fun verifyLogin(phone: String, code: String, httpObserver: XxBaseHttpObserver<LoginBean>) {
        // The returned LoginBean reaches the caller only through the observer; nothing is stored
        // here.
        AppApi.api().verifyLogin(phone, code)
                .compose(RxHelper.io_main<LoginBean>())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * 微信登录
     */
    override fun wxLogin(openid: String, httpObserver: XxBaseHttpObserver<WXLoginBean>) {
        AppApi.api().wxLogin(openid)
                .compose(RxHelper.io_main<WXLoginBean>())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * QQ登录
     */
    override fun qqLogin(openid: String, httpObserver: XxBaseHttpObserver<QQLoginBean>) {
        // The same chain as wxLogin, differing only in the endpoint and the QQLoginBean result
        // type.
        AppApi.api().qqLogin(openid)
                .compose(RxHelper.io_main<QQLoginBean>())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
