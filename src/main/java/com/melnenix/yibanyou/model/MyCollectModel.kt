/*
 * Fetches one page of MyCollectBean from getMyCollect and passes page through unchanged as a
 * String. The caller's observer both drives start_finish and receives the result, and nothing is
 * cached here.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MyCollectBean
import com.melnenix.yibanyou.contract.MyCollectContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyCollectModel : MyCollectContract.Model {
    override fun getMyCollect(page: String, httpObserver: XxBaseHttpObserver<MyCollectBean>) {
        AppApi.api().getMyCollect(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
