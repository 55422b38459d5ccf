/*
 * Contract for a withdrawal request: password, id, price and type go to the Model with an observer
 * of Any, so the View's cashSuccess receives no payload.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 提现 取现 契约接口
 */

interface CashContract {

    interface Presenter {
        /**
         * price travels as a String, like every other argument here, so no numeric parsing happens
         * at this contract level.
         */
        fun cash(password: String, id: String, price: String,type: String)

    }

    interface Model {
        fun cash(password: String, id: String, price: String,type: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun cashSuccess()
    }
}
