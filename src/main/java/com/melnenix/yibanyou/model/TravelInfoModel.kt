/*
 * Fetches one page of travel info and the details of one entry by id, composing io_main then
 * start_finish on each AppApi.api() chain. The two requests share no state, and this class sets no
 * order between them.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.TravelInfoBean
import com.melnenix.yibanyou.bean.TravelInfoDetailsBean
import com.melnenix.yibanyou.contract.TravelInfoContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Both requests report only through httpObserver.
 */
class TravelInfoModel : TravelInfoContract.Model {


    /**
     * page is forwarded as a String without parsing, so any paging arithmetic stays with the
     * caller.
     */
    override fun getTravelInfo(page: String, httpObserver: XxBaseHttpObserver<TravelInfoBean>) {
        AppApi.api().getTravelInfo(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * The id is sent unchanged, with no check here, so an empty id reaches the server as is.
     */
    override fun getTravelInfoDetails(id: String, httpObserver: XxBaseHttpObserver<TravelInfoDetailsBean>) {
        AppApi.api().getTravelInfoDetails(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
