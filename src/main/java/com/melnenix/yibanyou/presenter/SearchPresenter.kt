/*
 * Runs a keyword search for one page through the model and hands the resulting SearchBean to the
 * view, with errors shown as toasts.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.SearchBean
import com.melnenix.yibanyou.contract.SearchContract
import com.melnenix.yibanyou.model.SearchModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class SearchPresenter : BaseMvpPresenter<SearchContract.Model, SearchContract.View>(), SearchContract.Presenter {
    override fun createModel(): SearchContract.Model = SearchModel()

    override fun search(isShowdialog: Boolean, keyword: String, page: String) {
        model.search(keyword, page, object : XxBaseHttpObserver<SearchBean>() {
            override fun onStart() {
                // Passing false suppresses the dialog for this request, while onFinish below still
                // calls dismissLoadingDialog in both cases.
                if (isShowdialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: SearchBean?) {
                // A null entity ends onCompleted early, so searchSuccess only ever receives a
                // non-null result.
                view?.searchSuccess(entity ?: return)
            }
        })
    }
}
