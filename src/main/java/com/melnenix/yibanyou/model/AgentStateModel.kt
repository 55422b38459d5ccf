/*
 * Implements the agent-state Model: getAgentState sends one id to AppApi.api() and reports the
 * AgentStateBean through the given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AgentStateBean
import com.melnenix.yibanyou.contract.AgentStateContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentStateModel : AgentStateContract.Model {
    override fun getAgentState(id: String, httpObserver: XxBaseHttpObserver<AgentStateBean>) {
        // The model stores nothing, so the request's lifetime is left to the observer it
        // subscribes.
        AppApi.api()
                .getAgentState(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
