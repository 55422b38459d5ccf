/*
 * Implements the agent-order Model as one paged request that takes type and page strings and
 * delivers the AgentOrderBean through the caller's XxBaseHttpObserver.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AgentOrderBean
import com.melnenix.yibanyou.contract.AgentOrderContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentOrderModel : AgentOrderContract.Model {
    override fun getAgentOrder(type: String, page: String, httpObserver: XxBaseHttpObserver<AgentOrderBean>) {
        // Both strings are forwarded unchanged; the model keeps no paging state, so the caller
        // tracks the page.
        AppApi.api()
                .getAgentOrder(type,page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
