/*
 * Lists the user's messages page by page and deletes a message by id. These are two separate
 * AppApi requests that share no state.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MyMsgBean
import com.melnenix.yibanyou.contract.MsgMyContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 我的消息
 */
class MsgMyModel : MsgMyContract.Model {
    /**
     * The page is a string forwarded unchanged, so the caller keeps count of which page comes
     * next.
     */
    override fun getMyMsg(page: String, httpObserver: XxBaseHttpObserver<MyMsgBean>) {
        AppApi.api().getMyMsg(page)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * Deletion reports through an Any-typed observer, so the caller gets no typed payload, and
     * refreshing the list after a delete is up to the caller.
     */
    override fun delMyMsg(id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().delMyMsg(id)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }
}
