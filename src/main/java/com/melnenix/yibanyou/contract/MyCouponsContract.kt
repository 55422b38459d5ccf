/*
 * Declares the MVP contract for the paged coupon list: the Model delivers a MyCouponsBean to its
 * observer, the View takes that bean, and the Presenter adds only a loading-dialog flag.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MyCouponsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 我的-优惠券
 */
interface MyCouponsContract {

    interface Model {
        fun getMyCoupons(page: String, httpObserver: XxBaseHttpObserver<MyCouponsBean>)
    }

    interface View : BaseMvpView {
        fun getMyCouponsSuccess(bean: MyCouponsBean)
    }

    interface Presenter {
        fun getMyCoupons(isShowLoadingDialog: Boolean, page: String)
    }

}
