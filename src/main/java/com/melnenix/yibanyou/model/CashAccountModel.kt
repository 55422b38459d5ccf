/*
 * Lists cash accounts and deletes one by id; both calls share the same Rx pipeline shape and hand
 * their result to the observer passed in.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.CashAccountBean
import com.melnenix.yibanyou.contract.CashAccountContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class CashAccountModel : CashAccountContract.Model {
    override fun getCashAccount(httpObserver: XxBaseHttpObserver<CashAccountBean>) {
        AppApi.api().getCashAccount()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * Deletion takes only the id and does not reload the list, so a caller that needs the current
     * list must call getCashAccount again.
     */
    override fun delCashAccount(id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().delCashAccount(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
