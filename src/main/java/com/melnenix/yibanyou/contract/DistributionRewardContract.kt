/*
 * Contract for paged distribution rewards, delivered as an ArrayList of DistributionRewardBean
 * rather than a single wrapper bean.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.DistributionRewardBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.util.ArrayList

/**
 * 分销奖励 契约接口
 */

interface DistributionRewardContract {

    interface Presenter {
        /**
         * Unlike DistributionRecordContract there is no id, only the page; isShowLoadingDialog
         * never reaches the Model.
         */
        fun getDistributionReward(isShowLoadingDialog: Boolean, page: String)
    }

    interface Model {
        fun getDistributionReward(page: String, httpObserver: XxBaseHttpObserver<ArrayList<DistributionRewardBean>>)
    }

    interface View : BaseMvpView {
        fun getDistributionRewardSuccess(beans: ArrayList<DistributionRewardBean>)
    }
}
