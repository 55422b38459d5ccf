/*
 * Balance top-up in two steps. First a recharge order is submitted for a price, then payment
 * parameters are requested for the order ids and a pay type. Each step has its own View callback,
 * and the contract itself does not chain the two steps.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.BalanceRechargeOrederBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Describe:余额充值
 */
interface BalanceRechargeContract {

    interface Model{
        fun submitBalanceRechargeOreder(price:String, httpObserver: XxBaseHttpObserver<BalanceRechargeOrederBean>)
        fun getPayParam(oids: String,payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>)
    }

    interface View: BaseMvpView {
        fun submitBalanceRechargeOrederSuccess(bean:BalanceRechargeOrederBean)
        fun getPayParamSuccess(bean: PayParamBean)
    }

    interface Presenter{
        fun submitBalanceRechargeOreder(price:String)
        fun getPayParam(oids: String,payType: String)
    }
}
