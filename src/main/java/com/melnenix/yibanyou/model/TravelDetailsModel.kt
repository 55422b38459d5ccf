/*
 * Loads the details of a travel item and sends a collection request for an item, each through an
 * AppApi.api() chain with io_main then start_finish before the caller's observer subscribes.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.TravelDetailsBean
import com.melnenix.yibanyou.contract.TravelDetailsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * httpObserver is both the result observer and the start_finish listener.
 */
class TravelDetailsModel : TravelDetailsContract.Model {

    /**
     * Nothing is cached, so each call sends a fresh request for the id.
     */
    override fun getTravelDetails(id: String, httpObserver: XxBaseHttpObserver<TravelDetailsBean>) {
        AppApi.api().getTravelDetails(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * type comes before id, and both are Strings, so their order must follow AppApi.collection or
     * the values are sent swapped.
     */
    override fun collection(type: String, id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().collection(type, id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
