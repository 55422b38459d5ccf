/*
 * Loads one page of agent goods for an id and hands the result to the attached view. getAgentGoods
 * passes id and page to the model with an anonymous observer. The observer shows a loading dialog
 * when asked, turns errors into toasts, passes a non-null result to getAgentGoodsSuccess and
 * dismisses the dialog in onFinish.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AgentGoodsBean
import com.melnenix.yibanyou.contract.AgentGoodsContract
import com.melnenix.yibanyou.model.AgentGoodsModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AgentGoodsPresenter:BaseMvpPresenter<AgentGoodsContract.Model,AgentGoodsContract.View>(),AgentGoodsContract.Presenter{

    override fun createModel(): AgentGoodsContract.Model {
        return AgentGoodsModel()
    }

    /**
     * When isShowDialog is false, only the dialog in onStart is skipped; onFinish still calls
     * dismissLoadingDialog.
     */
    override fun getAgentGoods(isShowDialog: Boolean, id: String, page: String) {
        model.getAgentGoods(id,page,object : XxBaseHttpObserver<AgentGoodsBean>(){
            override fun onStart() {
                if (isShowDialog) view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: AgentGoodsBean?) {
                view?.apply {
                    // Because apply is inline, this return leaves onCompleted itself. A null
                    // entity, or a null view, therefore produces no callback and no toast.
                    entity?:return
                    getAgentGoodsSuccess(entity)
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
