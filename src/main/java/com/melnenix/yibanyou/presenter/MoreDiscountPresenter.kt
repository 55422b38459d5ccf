/*
 * Loads one page of discount entries for an id through MoreDiscountModel and hands a non-null
 * MoreDiscounBean to the view, with the loading dialog optional per call.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MoreDiscounBean
import com.melnenix.yibanyou.contract.MoreDiscountContract
import com.melnenix.yibanyou.model.MoreDiscountModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MoreDiscountPresenter : BaseMvpPresenter<MoreDiscountContract.Model, MoreDiscountContract.View>(),
    MoreDiscountContract.Presenter {
    override fun createModel(): MoreDiscountContract.Model {
        return MoreDiscountModel()
    }

    override fun getMoreDiscount(isShowDialog: Boolean, id: String, page: String) {
        model.getMoreDiscount(id, page, object : XxBaseHttpObserver<MoreDiscounBean>() {
            override fun onStart() {
                // When isShowDialog is false, the request runs without a dialog, yet onFinish
                // still calls dismissLoadingDialog because it does not check the flag.
                if (isShowDialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onCompleted(msg: String?, entity: MoreDiscounBean?) {
                view ?: return
                // A null entity leaves the view unchanged and shows no toast.
                entity ?: return
                view?.getMoreDiscountSuccess(entity)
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
