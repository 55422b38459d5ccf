/*
 * Declares the MVP contract for an after-sales request that sends an order id and a reason and
 * reports success to the View without data.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 售后申请
 */
interface OrderServiceContract {

    interface Model {
        fun orderService(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun orderServiceSuccess()
    }

    interface Presenter {
        fun orderService(id: String, reason:String)
    }

}
