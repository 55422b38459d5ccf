/*
 * Handles two requests for the agent project screen: loading the goods type list and submitting an
 * agent goods application. Each method makes one model call with its own observer. Both observers
 * show the loading dialog on start, toast the error text on failure and dismiss the dialog on
 * finish. The two calls are independent and share nothing beyond the view and model.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.melnenix.yibanyou.contract.AgentProjectContract
import com.melnenix.yibanyou.model.AgentProjectModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentProjectPresenter : BaseMvpPresenter<AgentProjectContract.Model, AgentProjectContract.View>(), AgentProjectContract.Presenter {
    override fun createModel(): AgentProjectContract.Model {
        return AgentProjectModel()
    }

    override fun getGoodsType() {
        model.getGoodsType(object : XxBaseHttpObserver<GoodsTypeBean>(){
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: GoodsTypeBean?) {
                view?.apply {
                    // Returning here exits onCompleted, so getGoodsTypeSuccess only ever receives
                    // a non-null GoodsTypeBean.
                    entity?:return
                    getGoodsTypeSuccess(entity)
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

    /**
     * goodsInfo goes to the model unchanged as a single string; nothing here checks its content.
     */
    override fun agentGoodsApply(goodsInfo: String) {
        model.agentGoodsApply(goodsInfo,object : XxBaseHttpObserver<Any>(){
            override fun onStart() {
                view?.showLoadingDialog()
            }

            // The response body is typed Any and never read. agentGoodsApplySuccess runs whenever
            // onCompleted is reached with a view attached, even when entity is null.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.apply {
                    agentGoodsApplySuccess()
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
