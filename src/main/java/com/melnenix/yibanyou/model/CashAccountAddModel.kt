/*
 * Adds a cash account from a number and a name, sending both to the server and reporting through
 * the caller's observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.CashAccountAddContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class CashAccountAddModel : CashAccountAddContract.Model {

    /**
     * Its observer is typed Any, so no result bean is expected.
     */
    override fun addCashAccount(number: String, name: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().addCashAccount(number, name)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
