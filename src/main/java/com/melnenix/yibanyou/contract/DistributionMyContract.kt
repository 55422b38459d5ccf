/*
 * Contract for a paged distribution summary, returned as a DistributionMyBean to
 * getDistributionMySuccess.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.DistributionMyBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 我的分销 契约接口
 */

interface DistributionMyContract {

    interface Presenter {
        /**
         * page is the only value the Model receives, as a String; isShowDialog has no Model
         * counterpart.
         */
        fun getDistributionMy(isShowDialog: Boolean, page: String)
    }

    interface Model {
        fun getDistributionMy(page: String, httpObserver: XxBaseHttpObserver<DistributionMyBean>)
    }

    interface View : BaseMvpView {
        fun getDistributionMySuccess(bean: DistributionMyBean)
    }
}
