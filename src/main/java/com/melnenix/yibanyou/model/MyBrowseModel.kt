package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MyBrowseBean
import com.melnenix.yibanyou.contract.MyBrowseContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyBrowseModel : MyBrowseContract.Model {
    /**
     * httpObserver is both the loading listener and the subscriber, so it must implement
     * RxHelper.OnLoadingListener or the cast throws.
     */
    override fun getMyBrowse(page: String, httpObserver: XxBaseHttpObserver<MyBrowseBean>) {
        AppApi.api().getMyBrowse(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver as RxHelper.OnLoadingListener))
                .subscribe(httpObserver)
    }
}
