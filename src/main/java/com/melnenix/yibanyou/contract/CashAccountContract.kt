/*
 * Contract for listing and deleting cash accounts, each Presenter call mirrored by a Model call
 * that adds an observer.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.CashAccountBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 现金账户 契约接口
 */

interface CashAccountContract {

    interface Presenter {
        fun getCashAccount()
        fun delCashAccount(id: String)
    }

    interface Model {
        fun getCashAccount(httpObserver: XxBaseHttpObserver<CashAccountBean>)
        /**
         * Deletion uses an observer of Any, so delCashAccountSuccess carries no updated list;
         * getCashAccount is the only call that returns a CashAccountBean.
         */
        fun delCashAccount(id: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getCashAccountSuccess(bean: CashAccountBean)
        fun delCashAccountSuccess()
    }
}
