/*
 * Implements the address-selection Model: getReceivingAddress forwards to
 * AppApi.api().getAddress() and delivers the AddressBean to the given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.contract.AddressSelectContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AddressSelectModel : AddressSelectContract.Model {
    override fun getReceivingAddress(httpObserver: XxBaseHttpObserver<AddressBean>) {
        // The chain composes RxHelper.io_main() first, then RxHelper.start_finish with the same
        // observer, before subscribing that observer.
        AppApi.api()
                .getAddress()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
