/*
 * Sends an agent state update made of an id, text content and one file through the model, then
 * tells the attached view that it succeeded. A loading dialog is shown in onStart and dismissed in
 * onFinish, and failures become toasts.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.AgentStateUpdateContract
import com.melnenix.yibanyou.model.AgentStateUpdateModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.io.File

class AgentStateUpdatePresenter:BaseMvpPresenter<AgentStateUpdateContract.Model,AgentStateUpdateContract.View>(),AgentStateUpdateContract.Presenter{
    override fun createModel(): AgentStateUpdateContract.Model {
        return AgentStateUpdateModel()
    }

    /**
     * file is handed to the model as a File object; nothing here checks whether it exists or can
     * be read.
     */
    override fun updateAgentState(id: String, content: String,file: File) {
        model.updateAgentState(id,content,file,object : XxBaseHttpObserver<Any>(){
            override fun onStart() {
                view?.showLoadingDialog()
            }

            // entity is never read, so success is reported on any completion with a view attached,
            // including a null body.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.apply {
                    updateAgentStateSuccess()
                }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
