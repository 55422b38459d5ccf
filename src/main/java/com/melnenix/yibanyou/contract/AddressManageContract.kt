/*
 * Address management contract covering list, add and delete. Each Presenter method mirrors a Model
 * method without the observer parameter, and each success maps to exactly one View callback.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AddressBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Describe:地址管理
 */
interface AddressManageContract {

    interface Model{
        fun getAddress(httpObserver: XxBaseHttpObserver<AddressBean>)
        /**
         * Same signature as AddressAddContract.Model.addAddress, so one model class could
         * implement both.
         */
        fun addAddress(id:String, consignee:String, phone:String, province:String, city:String, district:String, address:String,is_default:String,httpObserver: XxBaseHttpObserver<Any>)
        fun delAddress(id:String,httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View: BaseMvpView {
        fun getAddressSuccess(bean:AddressBean)
        fun addAddressSuccess()
        fun delAddressSuccess()
    }

    interface Presenter{
        fun getAddress()
        fun addAddress(id:String, consignee:String, phone:String, province:String, city:String, district:String, address:String,is_default:String)
        fun delAddress(id:String)
    }
}
