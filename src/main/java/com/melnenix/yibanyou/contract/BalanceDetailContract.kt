/*
 * Paged balance history contract. The Presenter takes isShowDialog and a page string, the Model
 * takes only the page, and the BalanceDetailBean goes to the View.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.BalanceDetailBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

interface BalanceDetailContract {

    interface Model{
        fun getBalanceDetail(page:String, httpObserver: XxBaseHttpObserver<BalanceDetailBean>)
    }

    interface View: BaseMvpView {
        fun getBalanceDetailSuccess(bean: BalanceDetailBean)
    }

    interface Presenter{
        fun getBalanceDetail(isShowDialog:Boolean,page:String)
    }
}
