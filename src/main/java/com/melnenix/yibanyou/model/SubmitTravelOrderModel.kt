/*
 * Submits a travel order in one request and hands the SubmitTravelOrderBean to the caller's
 * observer, composing io_main before start_finish.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.SubmitTravelOrderBean
import com.melnenix.yibanyou.contract.SubmitTravelOrderContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SubmitTravelOrderModel : SubmitTravelOrderContract.Model {

    /**
     * All eleven values are Strings passed by position to AppApi.submitTravelOrder, so a swap such
     * as price with num still compiles but sends wrong data.
     */
    override fun submitTravelOrder(id: String, date: String, num: String, isChildren: String, price: String, gId: String, contactName: String, contactPhone: String, couponId: String, sureId: String, remarks: String, httpObserver: XxBaseHttpObserver<SubmitTravelOrderBean>) {
        AppApi.api().submitTravelOrder(id, date, num, isChildren, price, gId, contactName, contactPhone, couponId, sureId, remarks)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
