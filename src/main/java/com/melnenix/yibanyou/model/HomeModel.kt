/*
 * Fetches the home page data and the about-us content. These are two independent requests that
 * share no state and can be issued in any order. Each result reaches only the observer passed to
 * that call.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AboutUsBean
import com.melnenix.yibanyou.bean.HomeDataBean
import com.melnenix.yibanyou.contract.HomeContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 首页
 */
class HomeModel : HomeContract.Model {

    /**
     * Takes no parameters, so the request is fully defined by the AppApi endpoint.
     */
    override fun getHomeData(httpObserver: XxBaseHttpObserver<HomeDataBean>) {
        AppApi.api().getHomeData()
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    override fun getAboutUs(httpObserver: XxBaseHttpObserver<AboutUsBean>) {
        AppApi.api().getAboutUs()
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }
}
