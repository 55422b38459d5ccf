/*
 * Declares the MVP contract for the details screen of a single travel order. It has the same
 * payment, delete and cancel operations as TravelOrderContract, but loads one order by id and
 * status. Model methods report through the XxBaseHttpObserver passed in, and the View receives one
 * ...Success callback per operation. The Presenter mirrors the Model without the observer.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.bean.TravelOrderDetailsrBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

interface TravelOrderDetailsContract {
    interface Model {
        /**
         * getTravelOrderDetails and delOrder both take a status alongside the id, while
         * cancelOrder takes only the id.
         */
        fun getTravelOrderDetails(id: String, status: String, httpObserver: XxBaseHttpObserver<TravelOrderDetailsrBean>)

        fun getPayParam(oids: String, payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>)

        fun balancePay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<BalancePayBean>)

        fun pointPay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<PointPayBean>)

        fun delOrder(id: String, status: String, httpObserver: XxBaseHttpObserver<Any>)

        fun cancelOrder(id: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getTravelOrderDetailsSuccess(bean: TravelOrderDetailsrBean)

        fun getPayParamSuccess(bean: PayParamBean)

        /**
         * balancePaySuccess and pointPaySuccess receive different bean types, so the two payment
         * routes report different result shapes.
         */
        fun balancePaySuccess(bean: BalancePayBean)

        fun pointPaySuccess(bean: PointPayBean)

        fun delOrderSuccess()

        fun cancelOrderSuccess()
    }

    interface Presenter {
        fun getTravelOrderDetails(id: String, status: String)

        fun getPayParam(oids: String, payType: String)

        fun balancePay(orderNo: String, payPassword: String)

        fun pointPay(orderNo: String, payPassword: String)

        fun delOrder(id: String, status: String)

        fun cancelOrder(id: String)
    }
}
