/*
 * Declares the MVP contract for a single goods order's detail screen. It offers the same cancel,
 * pay-parameter, point-pay, balance-pay, delete and orderCollect requests as the order list. Only
 * the fetch differs: it loads a GoodsOrderDetailsBean by id and status instead of a page. Requests
 * typed Any pair with View callbacks that take no argument.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.GoodsOrderDetailsBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 商品订单详情
 */
interface OrderGoodsDetailsContract {

    interface Model {
        /**
         * Both the details fetch and delOrder take the order's status alongside its id, so the
         * screen must keep the status it was opened with.
         */
        fun getGoodsOrderDetails(id: String, status: String, httpObserver: XxBaseHttpObserver<GoodsOrderDetailsBean>)
        fun cancelOrder(id: String, httpObserver: XxBaseHttpObserver<Any>)
        /**
         * oids is one String even for the detail screen, matching the list contract's signature.
         */
        fun getPayParam(oids: String, payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>)
        fun pointPay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<PointPayBean>)
        /**
         * The pay password is passed as a plain String to both payment requests.
         */
        fun balancePay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<BalancePayBean>)
        fun delOrder(id: String, status: String, httpObserver: XxBaseHttpObserver<Any>)
        fun orderCollect(id: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getGoodsOrderDetailsSuccess(bean: GoodsOrderDetailsBean)
        fun cancelOrderSuccess()
        fun getPayParamSuccess(bean: PayParamBean)
        fun pointPaySuccess(bean: PointPayBean)
        fun balancePaySuccess(bean: BalancePayBean)
        fun delOrderSuccess()
        fun orderCollectSuccess()
    }

    /**
     * The Presenter mirrors each Model request without the observer and without a loading-dialog
     * flag.
     */
    interface Presenter {
        fun getGoodsOrderDetails(id: String, status: String)
        fun cancelOrder(id: String)
        fun getPayParam(oids: String, payType: String)
        fun pointPay(orderNo: String, payPassword: String)
        fun balancePay(orderNo: String, payPassword: String)
        fun delOrder(id: String, status: String)
        fun orderCollect(id: String)
    }

}
