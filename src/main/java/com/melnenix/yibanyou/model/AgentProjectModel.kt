/*
 * Implements the agent-project Model with two requests: one loads the goods types and the other
 * submits an application described by a single goodsInfo string.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.melnenix.yibanyou.contract.AgentProjectContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentProjectModel : AgentProjectContract.Model {
    override fun agentGoodsApply(goodsInfo: String, httpObserver: XxBaseHttpObserver<Any>) {
        // goodsInfo goes to the API as one string, so any combining of several goods must already
        // be done by the caller.
        AppApi.api()
                .agentGoodsApply(goodsInfo)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun getGoodsType(httpObserver: XxBaseHttpObserver<GoodsTypeBean>) {
        AppApi.api()
                .getGoodsType()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
