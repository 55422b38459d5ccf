/*
 * State update contract. The Presenter passes an id, text content and a File through to the Model.
 * On success the View gets updateAgentStateSuccess with no data.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.io.File

/**
 * Describe:更新状态
 */
interface AgentStateUpdateContract {

    interface Model{
        fun updateAgentState(id:String, content: String, file:File, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View: BaseMvpView {
        fun updateAgentStateSuccess()
    }

    interface Presenter{
        fun updateAgentState(id:String, content: String, file:File)
    }
}
