/*
 * MVP contract for adding a shipping address. The Presenter takes the form fields and the Model
 * sends them along with an observer. On success the View gets a callback with no data.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Describe:新增收货地址
 */
interface AddressAddContract {

    interface Model{
        /**
         * The response is typed Any because only success is used.
         */
        fun addAddress(id:String, consignee:String, phone:String, province:String, city:String, district:String, address:String,is_default:String,httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View: BaseMvpView {
        fun addAddressSuccess()
    }

    interface Presenter{
        fun addAddress(id:String, consignee:String, phone:String, province:String, city:String, district:String, address:String,is_default:String)
    }
}
