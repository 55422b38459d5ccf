/*
 * Sends an agent application with the five form values through the model and maps the request onto
 * the view. The loading dialog shows on start and is dismissed on finish, an error becomes a
 * toast, and a successful answer calls agentApplySuccess while its payload is ignored.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.AgentApplyContract
import com.melnenix.yibanyou.model.AgentApplyModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentApplyPresenter : BaseMvpPresenter<AgentApplyContract.Model, AgentApplyContract.View>(),AgentApplyContract.Presenter {
    override fun agentApply(name: String, sex: String, birth: String, email: String, phone: String) {
        model.agentApply(name, sex, birth, email, phone, object: XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.agentApplySuccess()
            }

            override fun onError(error: String?) {
                // XxBaseHttpObserver routes every non-success code here too: code 410, for
                // example, arrives as the text BIND_CELL_PHONE and is passed to showToast as it
                // is.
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

    override fun createModel(): AgentApplyContract.Model = AgentApplyModel()
}
