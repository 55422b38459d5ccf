/*
 * Looks up logistics data for one id through AppApi and hands the LogisticsBean result to the
 * caller's observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.LogisticsBean
import com.melnenix.yibanyou.contract.LogisticsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 物流
 */
class LogisticsModel : LogisticsContract.Model {
    override fun getLogistics(id: String, httpObserver: XxBaseHttpObserver<LogisticsBean>) {
        // The id is passed on without checks, so an empty id still sends a request.
        AppApi.api().getLogistics(id)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

}
