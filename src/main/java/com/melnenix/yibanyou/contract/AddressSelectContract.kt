/*
 * Contract for picking a receiving address. The Presenter asks the Model to fetch an AddressBean,
 * which is passed to the View on success.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.AddressBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

interface AddressSelectContract {

    interface Model{
        fun getReceivingAddress(httpObserver: XxBaseHttpObserver<AddressBean>)
    }

    interface View: BaseMvpView {
        fun getReceivingAddressSuccess(bean: AddressBean)
    }

    interface Presenter{
        fun getReceivingAddress()
    }
}
