/*
 * Declares the MVP contract for after-sales requests on a goods order, with three request
 * variants. orderGoodsRefundR takes a name and a number. orderGoodsRefundP and orderGoodsRefundU
 * each take a reason. Every result is typed Any.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 商品订单 售后申请
 */
interface OrderGoodsRefundContract {

    interface Model {
        fun orderGoodsRefundR(id: String, name: String, number: String, httpObserver: XxBaseHttpObserver<Any>)
        fun orderGoodsRefundP(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>)
        fun orderGoodsRefundU(id: String, reason: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        /**
         * All three variants report through this one callback, so the View cannot tell from it
         * which request succeeded.
         */
        fun orderGoodsRefundSuccess()
    }

    interface Presenter {
        fun orderGoodsRefundR(id: String, name: String, number: String)
        fun orderGoodsRefundP(id: String, reason: String)
        fun orderGoodsRefundU(id: String, reason: String)
    }

}
