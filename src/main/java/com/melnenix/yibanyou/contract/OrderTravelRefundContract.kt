/*
 * Declares the MVP contract for a travel-order refund request that sends an order id and a reason
 * and reports success to the View without data.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 旅游订单-退款申请
 */
interface OrderTravelRefundContract {

    interface Model {
        fun orderTravelRefund(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun orderTravelRefundSuccess()
    }

    interface Presenter {
        fun orderTravelRefund(id: String, reason:String)
    }

}
