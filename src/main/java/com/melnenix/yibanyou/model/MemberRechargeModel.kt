/*
 * Carries the member recharge requests: loading the details for a member id, submitting a recharge
 * order for an id, and requesting payment parameters for order ids and a pay type. The model keeps
 * no state between these calls, so the caller decides their order and carries values such as the
 * order ids from one result into the next call. Each result goes only to the observer passed to
 * that call.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MemberDetailsBean
import com.melnenix.yibanyou.bean.MemberRechargeOrederBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.contract.MemberRechargeContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 会员充值
 */
class MemberRechargeModel : MemberRechargeContract.Model {
    override fun getMemberDetails(id: String, httpObserver: XxBaseHttpObserver<MemberDetailsBean>) {
        AppApi.api().getMemberDetails(id)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    override fun submitMemberRechargeOreder(id: String, httpObserver: XxBaseHttpObserver<MemberRechargeOrederBean>) {
        AppApi.api().submitMemberRechargeOreder(id)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * oids and payType go to AppApi unchanged as single strings.
     */
    override fun getPayParam(oids: String, payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>) {
        AppApi.api().getPayParam(oids, payType)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

}
