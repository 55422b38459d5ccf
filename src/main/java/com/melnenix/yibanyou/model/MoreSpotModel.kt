/*
 * Loads one page of further spots for an id and delivers the MoreSpotBean result to the observer
 * passed in.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MoreSpotBean
import com.melnenix.yibanyou.contract.MoreSpotContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 更多景点
 */
class MoreSpotModel : MoreSpotContract.Model {
    override fun getMoreSpot(id: String, page: String, httpObserver: XxBaseHttpObserver<MoreSpotBean>) {
        // Each page is a separate request, and the model does not track which pages were already
        // loaded.
        AppApi.api().getMoreSpot(id, page)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }
}
