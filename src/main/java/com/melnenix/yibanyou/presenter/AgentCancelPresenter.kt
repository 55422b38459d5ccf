/*
 * Submits an agent cancellation through AgentCancelModel. Callbacks map to the view as in the
 * other presenters: a loading dialog around the request, a toast on error, and agentCancelSuccess
 * on completion, with the response entity ignored.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.AgentCancelContract
import com.melnenix.yibanyou.model.AgentCancelModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentCancelPresenter : BaseMvpPresenter<AgentCancelContract.Model, AgentCancelContract.View>(), AgentCancelContract.Presenter {
    override fun createModel(): AgentCancelContract.Model {
        return AgentCancelModel()
    }

    override fun agentCancel(id: String, rId: String, reason: String) {
        // id, rId and reason are passed to the model unchanged and in that order.
        getModel().agentCancel(id, rId, reason, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.agentCancelSuccess()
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
