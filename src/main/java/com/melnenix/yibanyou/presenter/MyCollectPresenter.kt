/*
 * Fetches one page of the user's collected items through MyCollectModel and forwards a non-null
 * MyCollectBean to the view, with an optional loading dialog and a toast on error.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MyCollectBean
import com.melnenix.yibanyou.contract.MyCollectContract
import com.melnenix.yibanyou.model.MyCollectModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyCollectPresenter : BaseMvpPresenter<MyCollectContract.Model, MyCollectContract.View>(),
    MyCollectContract.Presenter {
    override fun createModel(): MyCollectContract.Model {
        return MyCollectModel()
    }

    override fun getMyCollect(isShowLoadingDialog: Boolean, page: String) {
        model.getMyCollect(page, object : XxBaseHttpObserver<MyCollectBean>() {
            override fun onStart() {
                // With isShowLoadingDialog false no dialog opens, though onFinish still calls
                // dismissLoadingDialog without checking the flag.
                if(isShowLoadingDialog){
                    view?.showLoadingDialog()
                }
            }

            override fun onCompleted(msg: String?, entity: MyCollectBean?) {
                view ?: return
                // Returns early on a null entity or detached view, so no success callback and no
                // toast happen.
                entity ?: return
                view?.getMyCollectSuccess(entity)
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
