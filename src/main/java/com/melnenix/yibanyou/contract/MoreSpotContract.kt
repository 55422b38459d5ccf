/*
 * Contract for a paged list of spots under an id, returned as a MoreSpotBean.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MoreSpotBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 更多景点 契约接口
 */

interface MoreSpotContract {

    interface Presenter {
        /**
         * Same shape as MoreDiscountContract: isShowDialog has no Model counterpart, and page is
         * passed as a String.
         */
        fun getMoreSpot(isShowDialog: Boolean, id: String, page: String)
    }

    interface Model {
        fun getMoreSpot(id: String, page: String,httpObserver: XxBaseHttpObserver<MoreSpotBean>)
    }

    interface View : BaseMvpView {
        fun getMoreSpotSuccess(bean: MoreSpotBean)
    }
}
