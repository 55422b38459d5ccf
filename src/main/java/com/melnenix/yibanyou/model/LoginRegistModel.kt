/*
 * Fetches image data from AppApi for the login and register screen and passes the ImageBean to the
 * observer passed in.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.ImageBean
import com.melnenix.yibanyou.contract.LoginRegistContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  登录注册
 */
class LoginRegistModel : LoginRegistContract.Model {

    override fun getImage(httpObserver: XxBaseHttpObserver<ImageBean>) {
        // No input is sent, so repeated calls hit the same endpoint each time.
        AppApi.api().getImage()
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

}
