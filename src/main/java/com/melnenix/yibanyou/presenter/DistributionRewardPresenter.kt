/*
 * Loads a page of distribution rewards as a list for the view. getDistributionReward hands the
 * model an observer over an ArrayList of DistributionRewardBean. The loading dialog is shown on
 * start only when isShowLoadingDialog is true and dismissed on finish in every case. A non-null
 * list is sent to getDistributionRewardSuccess, and errors are shown as a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.DistributionRewardBean
import com.melnenix.yibanyou.contract.DistributionRewardContract
import com.melnenix.yibanyou.model.DistributionRewardModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.util.ArrayList

class DistributionRewardPresenter : BaseMvpPresenter<DistributionRewardContract.Model, DistributionRewardContract.View>(), DistributionRewardContract.Presenter {

    override fun createModel(): DistributionRewardContract.Model {
        return DistributionRewardModel()
    }

    override fun getDistributionReward(isShowLoadingDialog: Boolean, page: String) {
        // page is forwarded unchanged.
        model.getDistributionReward(page, object : XxBaseHttpObserver<ArrayList<DistributionRewardBean>?>() {
            override fun onStart() {
                if (isShowLoadingDialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            // An empty list still reaches the view; only null is skipped, so the view never
            // receives null.
            override fun onCompleted(msg: String?, entity: ArrayList<DistributionRewardBean>?) {
                entity?.let { view?.getDistributionRewardSuccess(it) }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }

}
