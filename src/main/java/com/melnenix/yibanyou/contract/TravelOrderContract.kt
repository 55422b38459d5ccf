/*
 * Declares the MVP contract for a paged travel-order list with payment, delete and cancel actions.
 * Each Model method starts one request and reports back through the XxBaseHttpObserver it is
 * given. The View gets a matching ...Success callback for each request. Presenter methods take the
 * same arguments as the Model ones, minus the observer.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.bean.TravelOrderBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 功能：契约类
 *
 */

interface TravelOrderContract {
    /**
     * Requests typed as Any pair with View callbacks that take no argument, such as delOrder with
     * delOrderSuccess and cancelOrder with cancelOrderSuccess.
     */
    interface Model {
        fun getTravelOrder(type: String, page: String, httpObserver: XxBaseHttpObserver<TravelOrderBean>)

        fun getPayParam(oids: String, payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>)

        fun balancePay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<BalancePayBean>)

        fun pointPay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<PointPayBean>)

        fun delOrder(id: String, status: String, httpObserver: XxBaseHttpObserver<Any>)

        fun cancelOrder(id: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getTravelOrderSuccess(bean: TravelOrderBean)

        fun getPayParamSuccess(bean: PayParamBean)

        fun balancePaySuccess(bean: BalancePayBean)

        fun pointPaySuccess(bean: PointPayBean)

        fun delOrderSuccess()

        fun cancelOrderSuccess()
    }

    /**
     * delOrder takes a status as well as the id, but cancelOrder takes only the id; this holds in
     * both Presenter and Model.
     */
    interface Presenter {
        fun getTravelOrder(type: String, page: String)

        fun getPayParam(oids: String, payType: String)

        fun balancePay(orderNo: String, payPassword: String)

        fun pointPay(orderNo: String, payPassword: String)

        fun delOrder(id: String, status: String)

        fun cancelOrder(id: String)
    }
}
