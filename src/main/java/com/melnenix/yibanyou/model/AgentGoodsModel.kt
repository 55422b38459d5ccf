/*
 * Implements the agent-goods Model: getAgentGoods passes id and page, both strings, to
 * AppApi.api() and delivers the AgentGoodsBean to the given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AgentGoodsBean
import com.melnenix.yibanyou.contract.AgentGoodsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentGoodsModel : AgentGoodsContract.Model {
    override fun getAgentGoods(id: String, page: String, httpObserver: XxBaseHttpObserver<AgentGoodsBean>) {
        // page is passed through as given, with no numeric parsing here.
        AppApi.api()
                .getAgentGoods(id,page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
