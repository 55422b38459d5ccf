/*
 * Fetches one page of comments for an id and a type, passing the request through two RxHelper
 * transformers before subscribing the caller's observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AllCommentBean
import com.melnenix.yibanyou.contract.AllCommentContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AllCommentModel : AllCommentContract.Model {
    /**
     * page arrives as a String and is forwarded unchanged with id and type.
     */
    override fun getAllComment(id: String, page: String, type: String, httpObserver: XxBaseHttpObserver<AllCommentBean>) {
        AppApi.api().getAllComment(id, page, type)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
