/*
 * Contract for a single parameterless request: the Model's observer is typed to InsuranceBean, the
 * type getInsuranceSuccess receives.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.InsuranceBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 保险 契约接口
 */

interface InsuranceContract {


    interface Presenter {
        fun getInsurance()

    }

    interface Model {
        fun getInsurance(httpObserver: XxBaseHttpObserver<InsuranceBean>)

    }

    interface View : BaseMvpView {
        fun getInsuranceSuccess(bean: InsuranceBean)
    }
}
