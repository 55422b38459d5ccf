package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.OrderTravelRefundContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderTravelRefundModel : OrderTravelRefundContract.Model {
    /**
     * id and reason go to orderTravelRefund unchanged; the observer must also implement
     * RxHelper.OnLoadingListener or the cast throws.
     */
    override fun orderTravelRefund(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().orderTravelRefund(id, reason)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver as RxHelper.OnLoadingListener))
                .subscribe(httpObserver)
    }
}
