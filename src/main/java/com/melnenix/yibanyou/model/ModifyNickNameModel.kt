/*
 * Updates the user's nickname through AppApi.modifyUserInfo and returns the ModifyUserInfoBean
 * result to the observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.melnenix.yibanyou.contract.ModifyNickNameContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class ModifyNickNameModel : ModifyNickNameContract.Model {
    override fun modifyUserInfo(nickname: String, httpObserver: XxBaseHttpObserver<ModifyUserInfoBean>) {
        // null is passed as the second argument of modifyUserInfo, so this model supplies only the
        // nickname.
        AppApi.api().modifyUserInfo(nickname, null)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

}
