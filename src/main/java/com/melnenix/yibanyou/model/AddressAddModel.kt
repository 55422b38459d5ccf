/*
 * Implements the address-add Model as a single request that passes every field unchanged to
 * AppApi.api().addAddress and hands the result to the caller's observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.AddressAddContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AddressAddModel : AddressAddContract.Model {
    override fun addAddress(id: String, consignee: String, phone: String, province: String, city: String, district: String, address: String, is_default: String, httpObserver: XxBaseHttpObserver<Any>) {
        // The same observer is given to RxHelper.start_finish and then subscribed, with io_main
        // composed before it; the model keeps no state.
        AppApi.api()
                .addAddress(id, consignee, phone, province, city, district, address, is_default)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
