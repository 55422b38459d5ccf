/*
 * Sets the pay password with two requests, one for a verification code and one that sets the
 * password, each composed with io_main then start_finish and subscribed by the caller's observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.SetPayPasswordContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SetPayPasswordModel : SetPayPasswordContract.Model {

    /**
     * Matches RegistModel.getVerifyCode line for line, so a change to one may need the other.
     */
    override fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().getVerifyCode(phone, type)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun setPayPassword(phone: String, password: String, code: String, httpObserver: XxBaseHttpObserver<Any>) {
        // The order here is phone, password, code, unlike phone, code, password in
        // RegistModel.regist, and all are Strings, so a swap compiles silently.
        AppApi.api().setPayPassword(phone, password, code)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
