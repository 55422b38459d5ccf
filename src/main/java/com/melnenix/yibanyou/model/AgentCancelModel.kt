/*
 * Implements the agent-cancel Model: a single request passes id, rId and reason straight to
 * AppApi.api().agentCancel, and the outcome goes to the given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.AgentCancelContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentCancelModel : AgentCancelContract.Model {
    override fun agentCancel(id: String, rId: String, reason: String, httpObserver: XxBaseHttpObserver<Any>) {
        // The reason string is not validated here.
        AppApi.api()
                .agentCancel(id, rId, reason)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
