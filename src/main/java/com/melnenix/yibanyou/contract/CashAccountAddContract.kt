/*
 * Contract for adding a cash account: the Presenter passes number and name, the Model sends them
 * with an observer of Any, and the View gets a bare success callback.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 新增现金账户 契约接口
 */

interface CashAccountAddContract {

    interface Presenter {
        fun addCashAccount(number: String, name: String)
    }

    interface Model {
        fun addCashAccount(number: String, name: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun addCashAccountSuccess()
    }
}
