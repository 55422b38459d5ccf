/*
 * Contract for a paged discount list under an id, returned as a MoreDiscounBean.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MoreDiscounBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 更多优惠 契约接口
 */

interface MoreDiscountContract {

    interface Presenter {
        /**
         * isShowDialog stays in the Presenter; id and page go to the Model as Strings.
         */
        fun getMoreDiscount(isShowDialog: Boolean, id: String, page: String)
    }

    interface Model {
        fun getMoreDiscount(id: String, page: String,httpObserver: XxBaseHttpObserver<MoreDiscounBean>)
    }

    interface View : BaseMvpView {
        fun getMoreDiscountSuccess(bean: MoreDiscounBean)
    }
}
