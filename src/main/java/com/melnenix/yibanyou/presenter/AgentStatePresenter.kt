/*
 * Fetches the state record of one agent by id and shows it on the attached view. The loading
 * dialog is opened in onStart and dismissed in onFinish, and errors appear as toasts. A null
 * result is dropped without any call to the view.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AgentStateBean
import com.melnenix.yibanyou.contract.AgentStateContract
import com.melnenix.yibanyou.model.AgentStateModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentStatePresenter:BaseMvpPresenter<AgentStateContract.Model,AgentStateContract.View>(),AgentStateContract.Presenter{
    override fun createModel(): AgentStateContract.Model {
        return AgentStateModel()
    }

    override fun getAgentState(id: String) {
        model.getAgentState(id,object : XxBaseHttpObserver<AgentStateBean>(){
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, bean: AgentStateBean?) {
                view?.apply {
                    // The result parameter is named bean here. This return exits onCompleted, so
                    // getAgentStateSuccess only runs with a non-null bean.
                    bean?:return
                    getAgentStateSuccess(bean)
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
