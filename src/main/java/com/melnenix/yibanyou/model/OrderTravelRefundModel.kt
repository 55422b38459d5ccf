/*
 * Submits one orderTravelRefund request, composing io_main and start_finish with the caller's
 * observer and then subscribing it. The observer is typed Any, so a caller gets completion or an
 * error but no typed result.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.OrderTravelRefundContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderTravelRefundModel : OrderTravelRefundContract.Model {
    /**
     * id and reason go to orderTravelRefund unchanged.
     */
    override fun orderTravelRefund(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().orderTravelRefund(id, reason)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
