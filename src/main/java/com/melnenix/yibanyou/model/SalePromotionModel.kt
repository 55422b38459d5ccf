package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.melnenix.yibanyou.contract.SalePromotionContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SalePromotionModel : SalePromotionContract.Model {


    /**
     * httpObserver also serves as the start_finish loading listener, so it must implement
     * RxHelper.OnLoadingListener, or the cast throws.
     */
    override fun getGoodsType(httpObserver: XxBaseHttpObserver<GoodsTypeBean>) {
        AppApi.api().getGoodsType()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver as RxHelper.OnLoadingListener))
                .subscribe(httpObserver)
    }
}
