/*
 * Contract for a member recharge flow in three requests: getMemberDetails loads a
 * MemberDetailsBean by id, submitMemberRechargeOreder creates an order from an id, and getPayParam
 * fetches a PayParamBean for oids and payType. Each Model method mirrors its Presenter method with
 * an observer typed to the bean its View callback receives.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MemberDetailsBean
import com.melnenix.yibanyou.bean.MemberRechargeOrederBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 会员充值 契约接口
 */

interface MemberRechargeContract {

    interface Presenter {
        fun getMemberDetails(id: String)
        fun submitMemberRechargeOreder(id: String)
        /**
         * The contract keeps nothing from submitMemberRechargeOreder, so oids and payType must be
         * supplied by the caller as plain Strings.
         */
        fun getPayParam(oids: String, payType: String)
    }

    interface Model {
        fun getMemberDetails(id: String, httpObserver: XxBaseHttpObserver<MemberDetailsBean>)
        fun submitMemberRechargeOreder(id: String,httpObserver: XxBaseHttpObserver<MemberRechargeOrederBean>)
        fun getPayParam(oids: String, payType: String,httpObserver: XxBaseHttpObserver<PayParamBean>)
    }

    interface View : BaseMvpView {
        fun getMemberDetailsSuccess(bean: MemberDetailsBean)
        fun submitMemberRechargeOrederSuccess(bean: MemberRechargeOrederBean)
        fun getPayParamSuccess(bean: PayParamBean)
    }
}
