/*
 * Cancel contract with a reason. The Presenter forwards id, rId and reason to the Model, and the
 * View is told only that it succeeded.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

interface AgentCancelContract {

    interface Model{
        fun agentCancel(id:String,rId:String,reason:String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View: BaseMvpView {
        fun agentCancelSuccess()
    }

    interface Presenter{
        fun agentCancel(id:String,rId:String,reason:String)
    }
}
