/*
 * Contract for shipping an agent order. It loads the order details by id and submits a delivery
 * with a name and number, and each call has its own View callback. Nothing in the contract makes
 * the details load first.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AgentOrderDetailsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

interface AgentDeliveryContract {

    interface Model{
        fun getAgentOrderDetails(id:String, httpObserver: XxBaseHttpObserver<AgentOrderDetailsBean>)
        fun agentDelivery(id:String, name:String, number:String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View: BaseMvpView {
        fun getAgentOrderDetailsSuccess(bean: AgentOrderDetailsBean)
        fun agentDeliverySuccess()
    }

    interface Presenter{
        fun getAgentOrderDetails(id:String)
        fun agentDelivery(id:String, name:String, number:String)
    }
}
