/*
 * Declares the MVP contract for a travel item's detail screen: fetching a TravelDetailsBean by id,
 * and the collection request, which takes a type and an id and returns nothing the View receives.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.TravelDetailsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 旅游展销详情
 */
interface TravelDetailsContract {

    interface Model {
        fun getTravelDetails(id: String, httpObserver: XxBaseHttpObserver<TravelDetailsBean>)
        /**
         * type is a free String beside id, so the caller chooses which kind of target the
         * collection refers to.
         */
        fun collection(type: String, id: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getTravelDetailsSuccess(bean: TravelDetailsBean)
        fun collectionSuccess()
    }

    interface Presenter {
        fun getTravelDetails(id: String)
        fun collection(type: String, id: String)
    }

}
