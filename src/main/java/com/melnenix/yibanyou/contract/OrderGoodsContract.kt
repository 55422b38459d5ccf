/*
 * Declares the MVP contract for the goods-order list and the actions on its orders: listing by
 * type and page, cancelling, fetching payment parameters, paying with points or with balance,
 * deleting, and orderCollect. Requests with no useful body are typed Any and pair with View
 * callbacks that take no argument. The other requests pair with callbacks that take the same bean.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.OrderGoodsBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 商品订单
 */
interface OrderGoodsContract {

    interface Model {
        fun getOrderGoods(type: String, page: String, httpObserver: XxBaseHttpObserver<OrderGoodsBean>)
        fun cancelOrder(id: String, httpObserver: XxBaseHttpObserver<Any>)
        /**
         * oids is a single String despite its plural name, so if several order ids are sent, the
         * caller has to join them.
         */
        fun getPayParam(oids: String, payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>)
        /**
         * Point and balance payment take the same arguments, the order number and the pay password
         * as Strings, but they return different beans.
         */
        fun pointPay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<PointPayBean>)
        fun balancePay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<BalancePayBean>)
        /**
         * Deletion needs the order's status as well as its id.
         */
        fun delOrder(id: String, status: String, httpObserver: XxBaseHttpObserver<Any>)
        fun orderCollect(id: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getOrderGoodsSuccess(bean: OrderGoodsBean)
        fun cancelOrderSuccess()
        fun getPayParamSuccess(bean: PayParamBean)
        fun pointPaySuccess(bean: PointPayBean)
        fun balancePaySuccess(bean: BalancePayBean)
        fun delOrderSuccess()
        fun orderCollectSuccess()
    }

    /**
     * The Presenter methods have no loading-dialog flag, unlike the paged list contracts in this
     * package.
     */
    interface Presenter {
        fun getOrderGoods(type: String, page: String)
        fun cancelOrder(id: String)
        fun getPayParam(oids: String, payType: String)
        fun pointPay(orderNo: String, payPassword: String)
        fun balancePay(orderNo: String, payPassword: String)
        fun delOrder(id: String, status: String)
        fun orderCollect(id: String)
    }

}
