/*
 * Wraps two calls used for recharging: submitBalanceRechargeOreder creates an order from a price,
 * and getPayParam fetches payment parameters for order ids and a pay type. Neither call depends on
 * the other inside this class, so any ordering between them is left to the caller.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.BalanceRechargeOrederBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.contract.BalanceRechargeContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class BalanceRechargeModel : BalanceRechargeContract.Model {

    override fun submitBalanceRechargeOreder(price: String, httpObserver: XxBaseHttpObserver<BalanceRechargeOrederBean>) {
        AppApi.api().submitBalanceRechargeOreder(price)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * oids and payType are forwarded as given, and the result arrives as a PayParamBean on the
     * observer.
     */
    override fun getPayParam(oids: String, payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>) {
        AppApi.api().getPayParam(oids, payType)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
