/*
 * Fetches one page of distribution data for the view. getDistributionMy sends the page to the
 * model with an observer that shows the loading dialog only when asked and dismisses it in every
 * case. The observer passes a non-null DistributionMyBean to getDistributionMySuccess and shows
 * any error as a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.DistributionMyBean
import com.melnenix.yibanyou.contract.DistributionMyContract
import com.melnenix.yibanyou.model.DistributionMyModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Des:我的分销Presenter
 */

class DistributionMyPresenter : BaseMvpPresenter<DistributionMyContract.Model, DistributionMyContract.View>(), DistributionMyContract.Presenter {

    override fun createModel(): DistributionMyContract.Model {
        return DistributionMyModel()
    }

    /**
     * page is a String passed through untouched, so any paging arithmetic lives with the caller;
     * isShowDialog only affects onStart.
     */
    override fun getDistributionMy(isShowDialog: Boolean, page: String) {
        model.getDistributionMy(page, object : XxBaseHttpObserver<DistributionMyBean?>() {
            override fun onStart() {
                if (isShowDialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: DistributionMyBean?) {
                entity?.let { view?.getDistributionMySuccess(it) }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }

}
