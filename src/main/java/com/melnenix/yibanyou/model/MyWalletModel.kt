package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.contract.MyWalletContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyWalletModel : MyWalletContract.Model {
    /**
     * Takes no parameters; httpObserver must also be an RxHelper.OnLoadingListener, since
     * otherwise the cast throws and nothing is subscribed.
     */
    override fun getUserInfo(httpObserver: XxBaseHttpObserver<UserBean>) {
        AppApi.api().getUserInfo()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver as RxHelper.OnLoadingListener))
                .subscribe(httpObserver)
    }
}
