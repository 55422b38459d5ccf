/*
 * Backs the agent delivery screen. getAgentOrderDetails fetches one order's details and hands a
 * non-null AgentOrderDetailsBean to the view, while agentDelivery submits the name and number for
 * an order id and reports only success. Both wrap their request in a loading dialog and show
 * errors as a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AgentOrderDetailsBean
import com.melnenix.yibanyou.contract.AgentDeliveryContract
import com.melnenix.yibanyou.model.AgentDeliveryModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentDeliveryPresenter : BaseMvpPresenter<AgentDeliveryContract.Model, AgentDeliveryContract.View>(), AgentDeliveryContract.Presenter {
    override fun createModel(): AgentDeliveryContract.Model {
        return AgentDeliveryModel()
    }

    override fun getAgentOrderDetails(id: String) {
        getModel().getAgentOrderDetails(id, object : XxBaseHttpObserver<AgentOrderDetailsBean>() {
            override fun onCompleted(msg: String?, entity: AgentOrderDetailsBean?) {
                // A null entity returns early, so the view receives nothing.
                view?.getAgentOrderDetailsSuccess(entity ?: return)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun agentDelivery(id: String, name: String, number: String) {
        // name and number are forwarded without checks, and the Any-typed response body is not
        // read.
        getModel().agentDelivery(id, name, number, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.agentDeliverySuccess()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
