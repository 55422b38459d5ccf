/*
 * Submits a cash request with a password, an account id, a price and a type in one call, reporting
 * through the given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.CashContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class CashModel : CashContract.Model {
    /**
     * The arguments are passed positionally to AppApi.cash in exactly this order.
     */
    override fun cash(password: String, id: String, price: String, type: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().cash(password,id,price,type)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
