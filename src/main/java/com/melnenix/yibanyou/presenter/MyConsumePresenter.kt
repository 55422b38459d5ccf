/*
 * Fetches one page of consumption records as an ArrayList of MyConsumeBean through MyConsumeModel
 * and passes the list to the view, showing the loading dialog only when the caller asks.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MyConsumeBean
import com.melnenix.yibanyou.contract.MyConsumeContract
import com.melnenix.yibanyou.model.MyConsumeModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.util.ArrayList

class MyConsumePresenter : BaseMvpPresenter<MyConsumeContract.Model, MyConsumeContract.View>(),
    MyConsumeContract.Presenter {
    override fun createModel(): MyConsumeContract.Model {
        return MyConsumeModel()
    }

    override fun getMyConsume(isShowLoadingDialog: Boolean, page: String) {
        model.getMyConsume(page, object : XxBaseHttpObserver<ArrayList<MyConsumeBean>>() {
            override fun onStart() {
                if (isShowLoadingDialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onCompleted(msg: String?, entity: ArrayList<MyConsumeBean>?) {
                view ?: return
                // Only a null list is dropped; an empty list still reaches getMyConsumeSuccess, so
                // the view must handle a page with no records.
                entity ?: return
                view?.getMyConsumeSuccess(entity)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            // Dismisses unconditionally, even when isShowLoadingDialog was false and this call
            // showed no dialog.
            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
