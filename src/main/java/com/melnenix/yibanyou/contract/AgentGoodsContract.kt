/*
 * Paged agent goods contract. isShowDialog stays in the Presenter, while id and page, both
 * strings, go to the Model, and the resulting AgentGoodsBean reaches the View.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AgentGoodsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

interface AgentGoodsContract {

    interface Model{
        fun getAgentGoods(id:String,page:String, httpObserver: XxBaseHttpObserver<AgentGoodsBean>)
    }

    interface View: BaseMvpView {
        fun getAgentGoodsSuccess(bean:AgentGoodsBean)
    }

    interface Presenter{
        fun getAgentGoods(isShowDialog:Boolean,id:String,page:String)
    }
}
