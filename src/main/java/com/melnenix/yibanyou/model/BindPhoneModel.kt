/*
 * Binds a phone number using type, openid and profile fields, and requests verification codes;
 * each call forwards its strings and reports through the given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.BindPhoneBean
import com.melnenix.yibanyou.contract.BindPhoneContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class BindPhoneModel : BindPhoneContract.Model {
    /**
     * All seven strings go to the api in the order they arrive, so argument order must match
     * AppApi.bindPhone.
     */
    override fun bindPhone(type: String, openid: String, img: String, sex: String, nickname: String, phone: String, code: String, httpObserver: XxBaseHttpObserver<BindPhoneBean>) {
        AppApi.api().bindPhone(type, openid, img, sex, nickname, phone, code)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * The observer is typed Any, so callers get no typed result bean from this request.
     */
    override fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().getVerifyCode(phone, type)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
