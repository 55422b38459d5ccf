/*
 * Requests one page from getMyConsume and delivers it to the caller's observer after io_main and
 * start_finish. No state is kept, so each call issues a fresh request.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MyConsumeBean
import com.melnenix.yibanyou.contract.MyConsumeContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.util.ArrayList

class MyConsumeModel : MyConsumeContract.Model {
    /**
     * The result arrives as an ArrayList of MyConsumeBean, not a wrapper bean.
     */
    override fun getMyConsume(
        page: String,
        httpObserver: XxBaseHttpObserver<ArrayList<MyConsumeBean>>
    ) {
        // The observer's ArrayList type has to match what getMyConsume emits, or the subscribe
        // call will not compile.
        AppApi.api().getMyConsume(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
