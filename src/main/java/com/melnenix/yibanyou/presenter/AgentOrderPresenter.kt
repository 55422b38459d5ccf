/*
 * Fetches one page of agent orders filtered by type and delivers it to the attached view.
 * getAgentOrder passes both strings unchanged to the model with an observer. The observer turns
 * errors into toasts, passes a non-null result to getAgentOrderSuccess and calls
 * dismissLoadingDialog when it finishes.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AgentOrderBean
import com.melnenix.yibanyou.contract.AgentOrderContract
import com.melnenix.yibanyou.model.AgentOrderModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentOrderPresenter:BaseMvpPresenter<AgentOrderContract.Model,AgentOrderContract.View>(),AgentOrderContract.Presenter{

    override fun createModel(): AgentOrderContract.Model {
        return AgentOrderModel()
    }

    override fun getAgentOrder(type: String, page: String) {
        model.getAgentOrder(type,page,object : XxBaseHttpObserver<AgentOrderBean>(){
            override fun onStart() {
            }

            override fun onCompleted(msg: String?, entity: AgentOrderBean?) {
                view?.apply {
                    // A null entity returns from onCompleted, so the view receives nothing for
                    // that response.
                    entity?:return
                    getAgentOrderSuccess(entity)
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
