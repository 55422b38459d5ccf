/*
 * Implements the agent-delivery Model with two independent requests: one submits delivery data for
 * an order id and the other loads that order's details. Each builds an AppApi.api() call, composes
 * RxHelper.io_main() and start_finish, and subscribes the caller's observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AgentOrderDetailsBean
import com.melnenix.yibanyou.contract.AgentDeliveryContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentDeliveryModel : AgentDeliveryContract.Model {
    override fun agentDelivery(id: String, name: String, number: String,httpObserver: XxBaseHttpObserver<Any>) {
        // id, name and number are forwarded in that order, with no checks.
        AppApi.api().agentDelivery(id,name,number)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun getAgentOrderDetails(id: String, httpObserver: XxBaseHttpObserver<AgentOrderDetailsBean>) {
        AppApi.api()
                .getAgentOrderDetails(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
