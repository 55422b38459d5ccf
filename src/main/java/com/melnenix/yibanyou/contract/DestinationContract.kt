/*
 * Contract for loading destination data into a DestinationBean, delivered through
 * getDestinationDataSuccess.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.DestinationBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 目的地 契约接口
 */

interface DestinationContract {

    interface Presenter {
        /**
         * isShowDialog stays with the Presenter; the Model signature omits it, so it never reaches
         * the request.
         */
        fun getDestinationData(isShowDialog: Boolean)
    }

    interface Model {
        fun getDestinationData(httpObserver: XxBaseHttpObserver<DestinationBean>)
    }

    interface View : BaseMvpView {
        fun getDestinationDataSuccess(bean: DestinationBean)
    }
}
