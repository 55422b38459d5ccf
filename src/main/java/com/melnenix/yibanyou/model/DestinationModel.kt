/*
 * Loads destination data with no arguments and hands the DestinationBean result to the caller's
 * observer, after passing the request through RxHelper's io_main and start_finish transformers.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.DestinationBean
import com.melnenix.yibanyou.contract.DestinationContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class DestinationModel : DestinationContract.Model {
    override fun getDestinationData(httpObserver: XxBaseHttpObserver<DestinationBean>) {
        AppApi.api().getDestinationData()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
