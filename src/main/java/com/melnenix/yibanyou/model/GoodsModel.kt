/*
 * Loads a goods list from AppApi by type and isPurchase, one page at a time, and delivers the
 * GoodsBean result to the observer passed in.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.GoodsBean
import com.melnenix.yibanyou.contract.GoodsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 商品
 */
class GoodsModel : GoodsContract.Model {
    override fun getGoods(type: String, isPurchase: String, page: String, httpObserver: XxBaseHttpObserver<GoodsBean>) {
        // All three arguments are strings, so the caller formats the page number before calling.
        AppApi.api().getGoods(type, isPurchase, page)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }
}
