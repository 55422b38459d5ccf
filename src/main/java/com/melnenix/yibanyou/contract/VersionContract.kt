/*
 * Declares the MVP contract for fetching version information, which reaches the View as an
 * AboutUsBean through versionSuccess.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AboutUsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 功能：契约类
 *
 */
interface VersionContract {
    interface Model {
        fun getVersionMessage(httpObserver: XxBaseHttpObserver<AboutUsBean>)
    }

    interface View : BaseMvpView {
        fun versionSuccess(bean: AboutUsBean)
    }

    interface Presenter {
        /**
         * Mirrors the Model call minus the observer.
         */
        fun getVersionMessage()
    }
}
