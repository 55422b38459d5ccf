/*
 * Fetches one page of distribution records for an id, delivered as an ArrayList of
 * DistributionRecordBean rather than a single bean.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.DistributionRecordBean
import com.melnenix.yibanyou.contract.DistributionRecordContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver
import java.util.ArrayList

class DistributionRecordModel : DistributionRecordContract.Model {

    /**
     * id and page are forwarded unchanged, and an empty list is left for the caller to detect.
     */
    override fun getDistributionRecord(id: String, page: String, httpObserver: XxBaseHttpObserver<ArrayList<DistributionRecordBean>>) {
        AppApi.api().getDistributionRecord(id, page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
