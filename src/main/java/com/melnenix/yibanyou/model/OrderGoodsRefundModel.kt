/*
 * Submits refund requests through three AppApi calls: orderGoodsRefundU, orderGoodsRefundP and
 * orderGoodsRefundR. Each one runs through io_main and start_finish to an observer typed Any, so
 * callers see only success or failure. Which variant to call is decided outside this class.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.OrderGoodsRefundContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderGoodsRefundModel : OrderGoodsRefundContract.Model {
    override fun orderGoodsRefundU(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().orderGoodsRefundU(id, reason)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun orderGoodsRefundP(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().orderGoodsRefundP(id, reason)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * Unlike the U and P variants, this one sends name and number instead of a reason.
     */
    override fun orderGoodsRefundR(id: String, name: String, number: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().orderGoodsRefundR(id, name, number)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
