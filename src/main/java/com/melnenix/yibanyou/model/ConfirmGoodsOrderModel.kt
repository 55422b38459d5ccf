/*
 * Handles the goods version of the order flow. confirmGoodsOrder loads confirmation data for an
 * id, and getReceivingAddress loads addresses. submitGoodsOrder sends objId, num, an address id
 * and remarks. The calls are independent inside this class, and each reports only to the observer
 * it is given.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.bean.ConfirmGoodsOrderBean
import com.melnenix.yibanyou.bean.SubmitGoodsOrderBean
import com.melnenix.yibanyou.contract.ConfirmGoodsOrderContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class ConfirmGoodsOrderModel : ConfirmGoodsOrderContract.Model {

    /**
     * num travels as a String and is not parsed or range-checked here, so a zero or non-numeric
     * value reaches the server unchanged.
     */
    override fun submitGoodsOrder(objId: String, num: String, addressId: String, remarks: String, httpObserver: XxBaseHttpObserver<SubmitGoodsOrderBean>) {
        AppApi.api().submitGoodsOrder(objId, num, addressId, remarks)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * This takes id while submitGoodsOrder takes objId; they are separate parameters and nothing
     * here ties them together.
     */
    override fun confirmGoodsOrder(id: String, httpObserver: XxBaseHttpObserver<ConfirmGoodsOrderBean>) {
        AppApi.api().confirmGoodsOrder(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun getReceivingAddress(httpObserver: XxBaseHttpObserver<AddressBean>) {
        AppApi.api().getAddress()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
