/*
 * Fetches one page of the user's browse history through MyBrowseModel and forwards a non-null
 * MyBrowseBean to the view, with an optional loading dialog and a toast on error.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MyBrowseBean
import com.melnenix.yibanyou.contract.MyBrowseContract
import com.melnenix.yibanyou.model.MyBrowseModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyBrowsePresenter : BaseMvpPresenter<MyBrowseContract.Model, MyBrowseContract.View>(),
    MyBrowseContract.Presenter {
    override fun createModel(): MyBrowseContract.Model {
        return MyBrowseModel()
    }

    override fun getMyBrowse(isShowLoadingDialog: Boolean, page: String) {
        model.getMyBrowse(page, object : XxBaseHttpObserver<MyBrowseBean>() {
            override fun onStart() {
                // The dialog is shown only on request, but onFinish dismisses it unconditionally,
                // whether or not this call showed it.
                if(isShowLoadingDialog){
                    view?.showLoadingDialog()
                }
            }

            override fun onCompleted(msg: String?, entity: MyBrowseBean?) {
                view ?: return
                // A missing entity or view ends the callback quietly, so getMyBrowseSuccess never
                // gets null.
                entity ?: return
                view?.getMyBrowseSuccess(entity)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
