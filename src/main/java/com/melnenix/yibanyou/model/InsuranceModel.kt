/*
 * Requests the insurance data from AppApi with no parameters and delivers the InsuranceBean to the
 * given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.InsuranceBean
import com.melnenix.yibanyou.contract.InsuranceContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 保险
 */
class InsuranceModel : InsuranceContract.Model {
    override fun getInsurance(httpObserver: XxBaseHttpObserver<InsuranceBean>) {
        // The same observer instance is passed both to RxHelper.start_finish and to subscribe, so
        // that one object receives every callback of this chain.
        AppApi.api().getInsurance()
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }
}
