/*
 * Declares the MVP contract for the paged consumption records. Unlike the other list contracts,
 * the result is an ArrayList of MyConsumeBean rather than a wrapper bean, and it reaches the View
 * in that same form.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MyConsumeBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver
import java.util.ArrayList

/**
 *  Description : 我的-消费记录
 */
interface MyConsumeContract {

    interface Model {
        fun getMyConsume(page: String, httpObserver: XxBaseHttpObserver<ArrayList<MyConsumeBean>>)
    }

    interface View : BaseMvpView {
        fun getMyConsumeSuccess(beans: ArrayList<MyConsumeBean>)
    }

    interface Presenter {
        fun getMyConsume(isShowLoadingDialog: Boolean, page: String)
    }

}
