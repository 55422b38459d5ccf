/*
 * Declares the MVP contract for the travel listing: a paged TravelInfoBean list and a
 * TravelInfoDetailsBean fetched by id. Each is delivered to its own View success callback.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.TravelInfoBean
import com.melnenix.yibanyou.bean.TravelInfoDetailsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 旅游展销列表
 */
interface TravelInfoContract {

    interface Model {
        fun getTravelInfo(page: String, httpObserver: XxBaseHttpObserver<TravelInfoBean>)
        fun getTravelInfoDetails(id: String, httpObserver: XxBaseHttpObserver<TravelInfoDetailsBean>)
    }

    interface View : BaseMvpView {
        fun getTravelInfoSuccess(bean: TravelInfoBean)
        fun getTravelInfoDetailsSuccess(bean: TravelInfoDetailsBean)
    }

    interface Presenter {
        fun getTravelInfo(isShowDialog: Boolean, page: String)
        /**
         * The details request has no dialog flag, unlike the paged list request above.
         */
        fun getTravelInfoDetails(id: String)
    }

}
