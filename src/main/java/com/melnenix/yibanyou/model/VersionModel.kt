/*
 * Reads the version information from the about-us endpoint, AppApi.getAboutUs, and delivers the
 * AboutUsBean to the caller's observer through the same io_main and start_finish chain the other
 * models use.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AboutUsBean
import com.melnenix.yibanyou.contract.VersionContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 关于我们
 */
class VersionModel : VersionContract.Model {
    /**
     * 获取版本信息
     */
    override fun getVersionMessage(httpObserver: XxBaseHttpObserver<AboutUsBean>) {
        AppApi.api().getAboutUs()
                .compose(RxHelper.io_main<AboutUsBean>())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
