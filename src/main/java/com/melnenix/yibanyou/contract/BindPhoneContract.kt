/*
 * Contract for binding a phone: the Presenter takes form values, each Model method repeats them
 * with an observer typed to the result, and the View gets one success callback per request.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.BindPhoneBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 绑定手机 契约接口
 */

interface BindPhoneContract {

    interface Presenter {
        fun getVerifyCode(phone: String, type: String)
        /**
         * bindPhone needs the code alongside the phone; its Model twin's observer is typed to
         * BindPhoneBean, the bean bindPhoneSuccess receives.
         */
        fun bindPhone(type: String, openid: String, img: String, sex: String, nickname: String, phone: String,code: String)

    }

    interface Model {
        fun getVerifyCode(phone: String, type: String, httpObserver: XxBaseHttpObserver<Any>)
        fun bindPhone(type: String, openid: String, img: String, sex: String, nickname: String, phone: String,code: String, httpObserver: XxBaseHttpObserver<BindPhoneBean>)
    }

    interface View : BaseMvpView {
        fun getVerifyCodeSuccess()
        fun bindPhoneSuccess(bean: BindPhoneBean)
    }
}
