/*
 * Sends the two requests of a sign-up flow, asking for a verification code and registering, each
 * as a chain built from AppApi.api() and composed with io_main and then start_finish before
 * httpObserver subscribes.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.RegistContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Results reach callers only through httpObserver.
 */
class RegistModel : RegistContract.Model {

    /**
     * phone and type go to AppApi unchanged, with no checks here, so an empty phone reaches the
     * server as is.
     */
    override fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().getVerifyCode(phone, type)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * The arguments are all Strings passed by position, so their order must match AppApi.regist or
     * they are sent in the wrong fields.
     */
    override fun regist(phone: String, code: String, password: String, inviteCode: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().regist(phone, code, password, inviteCode)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
