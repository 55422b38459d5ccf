/*
 * Contract for looking up logistics by an id String; the Model takes the same id plus an observer
 * typed to LogisticsBean, the type getLogisticsSuccess receives.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.LogisticsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 物流 契约接口
 */

interface LogisticsContract {

    interface Presenter {
        fun getLogistics(id: String)
    }

    interface Model {
        fun getLogistics(id: String, httpObserver: XxBaseHttpObserver<LogisticsBean>)
    }

    interface View : BaseMvpView {
        fun getLogisticsSuccess(bean: LogisticsBean)
    }
}
