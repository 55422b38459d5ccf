/*
 * Sends user feedback to the server through AppApi and reports the outcome only through the
 * observer passed in. The model keeps no state between calls.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.FeedBackContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 反馈Model
 */
class FeedBackModel : FeedBackContract.Model {
    override fun feedBack(content: String, mailPhone: String, httpObserver: XxBaseHttpObserver<Any>) {
        // Content and mailPhone are forwarded unchanged, and empty text is not checked here.
        AppApi.api().feedBack(content,mailPhone)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)

    }
}
