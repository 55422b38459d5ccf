/*
 * Contract for sending a partner application. Five form strings go from the Presenter to the
 * Model, and the View gets only a success signal with no data.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Describe:合伙人申请
 */
interface AgentApplyContract {

    interface Model{
        fun agentApply(name:String, sex:String, birth:String, email:String, phone:String,httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View: BaseMvpView {
        fun agentApplySuccess()
    }

    interface Presenter{
        fun agentApply(name:String, sex:String, birth:String, email:String, phone:String)
    }
}
