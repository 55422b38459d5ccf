/*
 * Declares the MVP contract for submitting a travel order, which returns a SubmitTravelOrderBean
 * to the View.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.SubmitTravelOrderBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 提交旅游订单
 */
interface SubmitTravelOrderContract {

    interface Model {
        /**
         * All eleven parameters are Strings, so positional mix-ups such as price and num, or
         * couponId and sureId, compile silently. The Presenter must forward them to the Model in
         * this exact order.
         */
        fun submitTravelOrder(id: String, date: String, num: String, isChildren: String, price: String, gId: String,
                              contactName: String, contactPhone: String, couponId: String, sureId: String, remarks: String,
                              httpObserver: XxBaseHttpObserver<SubmitTravelOrderBean>)
    }

    interface View : BaseMvpView {
        fun submitTravelOrderSuccess(bean: SubmitTravelOrderBean)
    }

    interface Presenter {
        fun submitTravelOrder(id: String, date: String, num: String, isChildren: String, price: String, gId: String,
                              contactName: String, contactPhone: String, couponId: String, sureId: String, remarks: String)
    }

}
