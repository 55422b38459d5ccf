/*
 * Loads one page of MyCouponsBean from getMyCoupons. The same observer goes to start_finish and to
 * subscribe, so its callbacks are the only place the result or a request error shows up.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MyCouponsBean
import com.melnenix.yibanyou.contract.MyCouponsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyCouponsModel : MyCouponsContract.Model {
    override fun getMyCoupons(page: String, httpObserver: XxBaseHttpObserver<MyCouponsBean>) {
        AppApi.api().getMyCoupons(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
