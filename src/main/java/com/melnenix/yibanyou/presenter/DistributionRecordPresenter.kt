/*
 * Loads a page of distribution records for a given id and passes the list to the view.
 * getDistributionRecord gives the model an observer typed to an ArrayList of
 * DistributionRecordBean. Its onStart shows the loading dialog only when asked, and onFinish
 * always dismisses it. A non-null list goes to getDistributionRecordSuccess, and an error string
 * becomes a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.DistributionRecordBean
import com.melnenix.yibanyou.contract.DistributionRecordContract
import com.melnenix.yibanyou.model.DistributionRecordModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.util.ArrayList

class DistributionRecordPresenter : BaseMvpPresenter<DistributionRecordContract.Model, DistributionRecordContract.View>(), DistributionRecordContract.Presenter {

    override fun createModel(): DistributionRecordContract.Model {
        return DistributionRecordModel()
    }

    override fun getDistributionRecord(isShowLoadingDialog: Boolean, id: String, page: String) {
        // id and page are forwarded as given.
        model.getDistributionRecord(id, page, object : XxBaseHttpObserver<ArrayList<DistributionRecordBean>?>() {
            override fun onStart() {
                if (isShowLoadingDialog) {
                    view?.showLoadingDialog()
                }
            }

            // Runs whatever isShowLoadingDialog was, so a silent refresh still sends a dismiss
            // call to the view.
            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            // An empty list is non-null and still reaches the view; only a null list is dropped
            // here.
            override fun onCompleted(msg: String?, entity: ArrayList<DistributionRecordBean>?) {
                entity?.let { view?.getDistributionRecordSuccess(it) }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }

}
