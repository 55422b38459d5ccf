/*
 * Partner state contract. The Presenter asks the Model for the AgentStateBean of an id, and the
 * View receives it on success.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AgentStateBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Describe:合伙人状态
 */
interface AgentStateContract {

    interface Model{
        fun getAgentState(id:String, httpObserver: XxBaseHttpObserver<AgentStateBean>)
    }

    interface View: BaseMvpView {
        fun getAgentStateSuccess(bean: AgentStateBean)
    }

    interface Presenter{
        fun getAgentState(id:String)
    }
}
