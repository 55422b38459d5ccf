/*
 * Runs three login requests: phone with password, wxLogin by openid and qqLogin by openid. Each is
 * typed to its own bean, LoginBean, WXLoginBean or QQLoginBean. They share no state, and every
 * method builds the same AppApi, RxHelper.io_main(), RxHelper.start_finish, subscribe chain around
 * the caller's observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.LoginBean
import com.melnenix.yibanyou.bean.QQLoginBean
import com.melnenix.yibanyou.bean.WXLoginBean
import com.melnenix.yibanyou.contract.LoginContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  登录
 */
class LoginModel : LoginContract.Model {
    override fun login(phone: String, password: String, httpObserver: XxBaseHttpObserver<LoginBean>) {
        AppApi.api().login(phone, password)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * The openid is forwarded as received, and obtaining it is left to the caller.
     */
    override fun wxLogin(openid: String, httpObserver: XxBaseHttpObserver<WXLoginBean>) {
        AppApi.api().wxLogin(openid)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun qqLogin(openid: String, httpObserver: XxBaseHttpObserver<QQLoginBean>) {
        AppApi.api().qqLogin(openid)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
