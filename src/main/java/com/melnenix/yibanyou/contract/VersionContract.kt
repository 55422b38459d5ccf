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
        /**
         * VersionSuccess starts with a capital V, so implementers must match that exact name.
         */
        fun VersionSuccess(bean: AboutUsBean)
    }

    interface Presenter {
        fun getVersionMessage()
    }
}
