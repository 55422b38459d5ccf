/*
 * Implements the address-management Model with three independent requests: add, delete and list.
 * Each request is built on AppApi.api() and delivered to the caller's XxBaseHttpObserver, and the
 * model holds no state between calls.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.contract.AddressManageContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AddressManageModel : AddressManageContract.Model {
    override fun addAddress(id: String, consignee: String, phone: String, province: String, city: String, district: String, address: String, is_default: String, httpObserver: XxBaseHttpObserver<Any>) {
        // Uses the same call chain as AddressAddModel.addAddress, with the arguments forwarded
        // unchanged.
        AppApi.api()
                .addAddress(id, consignee, phone, province, city, district, address, is_default)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun delAddress(id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api()
                .delAddress(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun getAddress(httpObserver: XxBaseHttpObserver<AddressBean>) {
        // Uses the same getAddress endpoint as AddressSelectModel.getReceivingAddress.
        AppApi.api()
                .getAddress()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
