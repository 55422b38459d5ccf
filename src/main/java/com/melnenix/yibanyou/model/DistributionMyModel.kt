/*
 * Fetches one page of DistributionMyBean data and reports it through the supplied observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.DistributionMyBean
import com.melnenix.yibanyou.contract.DistributionMyContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class DistributionMyModel : DistributionMyContract.Model {
    /**
     * The page number is a String, and this class keeps no paging state, so callers paging forward
     * must build the value themselves.
     */
    override fun getDistributionMy(page: String, httpObserver: XxBaseHttpObserver<DistributionMyBean>) {
        AppApi.api().getDistributionMy(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
