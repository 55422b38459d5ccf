package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.OrderServiceContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class OrderServiceModel : OrderServiceContract.Model {
    /**
     * httpObserver must implement RxHelper.OnLoadingListener, since it is cast for start_finish
     * and then subscribed; otherwise ClassCastException.
     */
    override fun orderService(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().orderService(id, reason)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver as RxHelper.OnLoadingListener))
                .subscribe(httpObserver)
    }
}
