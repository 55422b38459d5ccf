/*
 * Contract for placing a product order. confirmGoodsOrder loads details by id, getReceivingAddress
 * fetches an AddressBean, and submitGoodsOrder sends objId, num, addressId and remarks. Each Model
 * method mirrors its Presenter method with an observer typed to the bean its View callback takes.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.bean.ConfirmGoodsOrderBean
import com.melnenix.yibanyou.bean.SubmitGoodsOrderBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 产品下单 契约接口
 */

interface ConfirmGoodsOrderContract {


    interface Presenter {
        fun confirmGoodsOrder(id: String)
        /**
         * The quantity num travels as a String; nothing is kept between calls, so objId and
         * addressId must be supplied again at submission.
         */
        fun submitGoodsOrder(objId: String, num: String, addressId: String, remarks: String)
        fun getReceivingAddress()

    }

    interface Model {
        fun confirmGoodsOrder(id: String, httpObserver: XxBaseHttpObserver<ConfirmGoodsOrderBean>)
        fun submitGoodsOrder(objId: String, num: String, addressId: String, remarks: String, httpObserver: XxBaseHttpObserver<SubmitGoodsOrderBean>)
        fun getReceivingAddress(httpObserver: XxBaseHttpObserver<AddressBean>)

    }

    interface View : BaseMvpView {
        fun confirmGoodsOrderSuccess(bean: ConfirmGoodsOrderBean)
        fun submitGoodsOrderSuccess(bean: SubmitGoodsOrderBean)
        fun getReceivingAddressSuccess(bean: AddressBean)
    }
}
