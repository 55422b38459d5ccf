/*
 * Fetches one page of distribution rewards as an ArrayList of DistributionRewardBean and takes no
 * id, unlike DistributionRecordModel.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.DistributionRewardBean
import com.melnenix.yibanyou.contract.DistributionRewardContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver
import java.util.ArrayList

class DistributionRewardModel : DistributionRewardContract.Model {
    /**
     * Only page is sent; the stream is composed with io_main before start_finish, the same order
     * every model here uses.
     */
    override fun getDistributionReward(page: String, httpObserver: XxBaseHttpObserver<ArrayList<DistributionRewardBean>>) {
        AppApi.api().getDistributionReward(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
