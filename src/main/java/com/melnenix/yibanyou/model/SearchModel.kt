package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.SearchBean
import com.melnenix.yibanyou.contract.SearchContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SearchModel : SearchContract.Model {

    /**
     * page is a String forwarded unparsed. httpObserver must implement RxHelper.OnLoadingListener,
     * or the cast throws ClassCastException.
     */
    override fun search(keyword: String, page: String, httpObserver: XxBaseHttpObserver<SearchBean>) {
        AppApi.api().search(keyword, page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver as RxHelper.OnLoadingListener))
                .subscribe(httpObserver)
    }
}
