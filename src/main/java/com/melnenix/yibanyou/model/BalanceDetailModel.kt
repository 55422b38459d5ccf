/*
 * Requests one page of balance detail records and delivers the BalanceDetailBean result to the
 * caller's observer; nothing is returned or cached here.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.BalanceDetailBean
import com.melnenix.yibanyou.contract.BalanceDetailContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class BalanceDetailModel : BalanceDetailContract.Model {
    /**
     * The observer is handed to RxHelper.start_finish before it is subscribed to the stream.
     */
    override fun getBalanceDetail(page: String, httpObserver: XxBaseHttpObserver<BalanceDetailBean>) {
        AppApi.api().getBalanceDetail(page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
