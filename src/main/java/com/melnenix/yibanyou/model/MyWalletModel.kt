/*
 * Fetches a UserBean through the parameterless getUserInfo, composing io_main and start_finish
 * before subscribing the caller's observer. Nothing is stored, so every call makes a new request.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.contract.MyWalletContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyWalletModel : MyWalletContract.Model {
    /**
     * Takes no parameters.
     */
    override fun getUserInfo(httpObserver: XxBaseHttpObserver<UserBean>) {
        AppApi.api().getUserInfo()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
