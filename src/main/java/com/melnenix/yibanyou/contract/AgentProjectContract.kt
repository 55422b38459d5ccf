/*
 * Agent project contract. It fetches goods types for the View and submits the chosen goods as one
 * goodsInfo string through agentGoodsApply. The two requests have separate success callbacks.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Describe:代理项目
 *
 */
interface AgentProjectContract {

    interface Model{
        fun getGoodsType(httpObserver: XxBaseHttpObserver<GoodsTypeBean>)
        fun agentGoodsApply(goodsInfo:String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View: BaseMvpView {
        fun getGoodsTypeSuccess(bean:GoodsTypeBean)
        fun agentGoodsApplySuccess()
    }

    interface Presenter{
        fun getGoodsType()
        fun agentGoodsApply(goodsInfo:String)
    }
}
