/*
 * Requests the member data from AppApi with no arguments and delivers the MemberBean to the
 * observer passed in.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MemberBean
import com.melnenix.yibanyou.contract.MemberContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 会员
 */
class MemberModel : MemberContract.Model {
    override fun getMember(httpObserver: XxBaseHttpObserver<MemberBean>) {
        // Nothing is cached here, so every call makes a new request.
        AppApi.api().getMember()
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

}
