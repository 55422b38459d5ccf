/*
 * Supports confirming and placing an order keyed by cid. confirmCarOrder loads the confirmation
 * data for cid, and getReceivingAddress loads addresses. submitCarOrder then sends cid, an address
 * id and remarks. The three calls are independent inside this class, and each result goes only to
 * its observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.bean.ConfirmCarOrderBean
import com.melnenix.yibanyou.bean.SubmitCarOrderBean
import com.melnenix.yibanyou.contract.ConfirmCarOrderContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class ConfirmCarOrderModel : ConfirmCarOrderContract.Model {

    /**
     * All three strings are forwarded unchanged; nothing here checks that cid or addressId is
     * non-empty.
     */
    override fun submitCarOrder(cid: String, addressId: String, remarks: String, httpObserver: XxBaseHttpObserver<SubmitCarOrderBean>) {
        AppApi.api().submitCarOrder(cid, addressId, remarks)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun confirmCarOrder(cid: String, httpObserver: XxBaseHttpObserver<ConfirmCarOrderBean>) {
        AppApi.api().confirmCarOrder(cid)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * Calls AppApi.getAddress, the same endpoint that ConfirmGoodsOrderModel.getReceivingAddress
     * calls.
     */
    override fun getReceivingAddress(httpObserver: XxBaseHttpObserver<AddressBean>) {
        AppApi.api().getAddress()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
