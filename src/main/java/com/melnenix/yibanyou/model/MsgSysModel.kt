/*
 * Loads system messages: a paged list through getSysMsg and a single message by id through
 * getSysMsgDetails. Each call builds its request from AppApi.api(), applies io_main and then
 * start_finish with the caller's observer, and subscribes that same observer, which receives the
 * result or the error.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.SysMsgBean
import com.melnenix.yibanyou.bean.SysMsgDetailsBean
import com.melnenix.yibanyou.contract.MsgSysContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MsgSysModel : MsgSysContract.Model {
    override fun getSysMsgDetails(id: String, httpObserver: XxBaseHttpObserver<SysMsgDetailsBean>) {
        AppApi.api().getSysMsgDetails(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun getSysMsg(page: String, httpObserver: XxBaseHttpObserver<SysMsgBean>) {
        AppApi.api().getSysMsg(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
