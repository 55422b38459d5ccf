/*
 * Sends a single orderService request with id and reason, then subscribes the caller's Any-typed
 * observer after io_main and start_finish, so callers learn only success or failure.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.OrderServiceContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderServiceModel : OrderServiceContract.Model {
    override fun orderService(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().orderService(id, reason)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
