/*
 * Requests one page from getMyBrowse and hands it to the given observer, which is also passed to
 * start_finish. The model keeps no state between pages, so the caller tracks which page to ask for
 * next.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MyBrowseBean
import com.melnenix.yibanyou.contract.MyBrowseContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyBrowseModel : MyBrowseContract.Model {
    override fun getMyBrowse(page: String, httpObserver: XxBaseHttpObserver<MyBrowseBean>) {
        AppApi.api().getMyBrowse(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
