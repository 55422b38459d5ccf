/*
 * Requests one page of balance detail records and hands a non-null result to the attached view.
 * The model call takes only the page string, while isShowDialog stays in the presenter and
 * controls whether the loading dialog appears at start. The dialog is dismissed at finish whether
 * or not it was shown, and errors go to the view as toast text.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.BalanceDetailBean
import com.melnenix.yibanyou.contract.BalanceDetailContract
import com.melnenix.yibanyou.model.BalanceDetailModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class BalanceDetailPresenter : BaseMvpPresenter<BalanceDetailContract.Model, BalanceDetailContract.View>(), BalanceDetailContract.Presenter {
    override fun createModel(): BalanceDetailContract.Model {
        return BalanceDetailModel()
    }

    override fun getBalanceDetail(isShowDialog: Boolean, page: String) {
        model.getBalanceDetail(page, object : XxBaseHttpObserver<BalanceDetailBean>() {
            override fun onStart() {
                if (isShowDialog) view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: BalanceDetailBean?) {
                view?.apply {
                    // Returning here exits onCompleted, so a missing body or a null view results
                    // in no success call.
                    entity ?: return
                    getBalanceDetailSuccess(entity)
                }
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
