/*
 * Contract for the home screen's two requests, one for AboutUsBean and one for HomeDataBean, each
 * answered by its own View callback.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AboutUsBean
import com.melnenix.yibanyou.bean.HomeDataBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 首页 契约接口
 */

interface HomeContract {

    interface Presenter {
        fun getAboutUs()
        fun getHomeData(isShowDialog: Boolean)
    }

    interface Model {
        fun getAboutUs(httpObserver: XxBaseHttpObserver<AboutUsBean>)
        fun getHomeData(httpObserver: XxBaseHttpObserver<HomeDataBean>)
    }

    interface View : BaseMvpView {
        /**
         * The callback for getAboutUs is named aboutUsSuccess, without the get prefix the other
         * callbacks use; getAboutUs also takes no isShowDialog flag.
         */
        fun aboutUsSuccess(bean: AboutUsBean)
        fun getHomeDataSuccess(bean: HomeDataBean)
    }
}
