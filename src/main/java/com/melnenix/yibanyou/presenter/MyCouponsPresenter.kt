/*
 * Fetches one page of the user's coupons through the model built in createModel and hands the
 * result to the attached view. The page value is passed through unchanged as a string. Every
 * callback reaches the view through a null check, so a detached view receives no calls.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MyCouponsBean
import com.melnenix.yibanyou.contract.MyCouponsContract
import com.melnenix.yibanyou.model.MyCouponsModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyCouponsPresenter : BaseMvpPresenter<MyCouponsContract.Model, MyCouponsContract.View>(), MyCouponsContract.Presenter {
    override fun createModel(): MyCouponsContract.Model {
        return MyCouponsModel()
    }

    /**
     * When isShowLoadingDialog is false, no dialog is shown on start, yet onFinish still calls
     * dismissLoadingDialog.
     */
    override fun getMyCoupons(isShowLoadingDialog: Boolean, page: String) {
        model.getMyCoupons(page, object : XxBaseHttpObserver<MyCouponsBean>() {
            override fun onStart() {
                if (isShowLoadingDialog)
                    view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: MyCouponsBean?) {
                view?.apply {
                    // Because apply is inline, this return leaves onCompleted itself, so a null
                    // entity reaches neither getMyCouponsSuccess nor showToast.
                    entity ?: return
                    getMyCouponsSuccess(entity)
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
