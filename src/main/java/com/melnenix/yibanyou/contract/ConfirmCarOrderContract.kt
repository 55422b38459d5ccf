/*
 * Contract for confirming a car order. confirmCarOrder loads the order by cid, getReceivingAddress
 * supplies an AddressBean, and submitCarOrder sends cid with an addressId and remarks. Each Model
 * method mirrors its Presenter method with an observer typed to the bean its View callback
 * receives.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.bean.ConfirmCarOrderBean
import com.melnenix.yibanyou.bean.SubmitCarOrderBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 确认订单 契约接口
 */

interface ConfirmCarOrderContract {


    interface Presenter {
        fun confirmCarOrder(cid: String)
        /**
         * The interfaces keep no state, so the same cid used for confirmCarOrder has to be passed
         * again here.
         */
        fun submitCarOrder(cid: String, addressId: String, remarks: String)
        fun getReceivingAddress()

    }

    interface Model {
        fun confirmCarOrder(cid: String, httpObserver: XxBaseHttpObserver<ConfirmCarOrderBean>)
        fun submitCarOrder(cid: String, addressId: String, remarks: String, httpObserver: XxBaseHttpObserver<SubmitCarOrderBean>)
        fun getReceivingAddress(httpObserver: XxBaseHttpObserver<AddressBean>)

    }

    interface View : BaseMvpView {
        fun confirmCarOrderSuccess(bean: ConfirmCarOrderBean)
        fun submitCarOrderSuccess(bean: SubmitCarOrderBean)
        fun getReceivingAddressSuccess(bean: AddressBean)
    }
}
