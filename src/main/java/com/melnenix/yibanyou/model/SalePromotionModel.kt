/*
 * Requests the goods type list from AppApi.api() and hands the GoodsTypeBean to the caller's
 * observer, applying io_main before start_finish.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.melnenix.yibanyou.contract.SalePromotionContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SalePromotionModel : SalePromotionContract.Model {


    /**
     * httpObserver also serves as the start_finish loading listener.
     */
    override fun getGoodsType(httpObserver: XxBaseHttpObserver<GoodsTypeBean>) {
        // Nothing is cached here, and each call subscribes anew, so the caller decides when to
        // refresh.
        AppApi.api().getGoodsType()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
