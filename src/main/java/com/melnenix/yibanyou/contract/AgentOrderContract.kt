/*
 * Agent order list contract. The Presenter passes type and page strings to the Model, and the
 * fetched AgentOrderBean goes to the View. Unlike the other paged contracts, it has no
 * isShowDialog flag.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AgentOrderBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Describe:代理订单接口协议
 */
interface AgentOrderContract {

    interface Model{
        fun getAgentOrder(type:String,page:String, httpObserver: XxBaseHttpObserver<AgentOrderBean>)
    }

    interface View: BaseMvpView {
        fun getAgentOrderSuccess(bean:AgentOrderBean)
    }

    interface Presenter{
        fun getAgentOrder(type:String,page:String)
    }
}
