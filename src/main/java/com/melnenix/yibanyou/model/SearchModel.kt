/*
 * Runs a keyword search through AppApi.api() and passes the SearchBean result to the given
 * observer, composing io_main and then start_finish.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.SearchBean
import com.melnenix.yibanyou.contract.SearchContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SearchModel : SearchContract.Model {

    /**
     * page is a String forwarded unparsed.
     */
    override fun search(keyword: String, page: String, httpObserver: XxBaseHttpObserver<SearchBean>) {
        // keyword is forwarded as given, so an empty keyword goes to the server unchanged.
        AppApi.api().search(keyword, page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
