/*
 * Contract for a paged list of records under an id, returned as a java.util.ArrayList of
 * DistributionRecordBean rather than a wrapper bean.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.DistributionRecordBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.util.ArrayList

/**
 * 下级会员 契约接口
 */

interface DistributionRecordContract {

    interface Presenter {
        /**
         * isShowLoadingDialog has no Model counterpart; id and page are handed to the Model as
         * Strings.
         */
        fun getDistributionRecord(isShowLoadingDialog: Boolean, id: String, page: String)
    }

    interface Model {
        fun getDistributionRecord(id: String, page: String, httpObserver: XxBaseHttpObserver<ArrayList<DistributionRecordBean>>)
    }

    interface View : BaseMvpView {
        fun getDistributionRecordSuccess(beans: ArrayList<DistributionRecordBean>)
    }
}
