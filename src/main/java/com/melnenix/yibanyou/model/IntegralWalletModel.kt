/*
 * Issues the getUserInfo request under the integral wallet contract and passes the UserBean result
 * to the caller's observer. The model holds no state.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.contract.IntegralWalletContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  积分钱包
 */
class IntegralWalletModel : IntegralWalletContract.Model {
    override fun getUserInfo(httpObserver: XxBaseHttpObserver<UserBean>) {
        // Each call subscribes anew, so calling this twice sends two requests.
        AppApi.api()
            .getUserInfo()
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

}
