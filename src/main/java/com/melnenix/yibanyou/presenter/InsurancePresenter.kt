/*
 * Fetches insurance data on each getInsurance call and passes the non-null InsuranceBean to the
 * view. A loading dialog is shown in onStart and hidden in onFinish.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.InsuranceBean
import com.melnenix.yibanyou.contract.InsuranceContract
import com.melnenix.yibanyou.model.InsuranceModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class InsurancePresenter : BaseMvpPresenter<InsuranceContract.Model, InsuranceContract.View>(), InsuranceContract.Presenter {
    override fun createModel(): InsuranceContract.Model = InsuranceModel()

    override fun getInsurance() {
        model.getInsurance(object : XxBaseHttpObserver<InsuranceBean>() {
            override fun onCompleted(msg: String?, entity: InsuranceBean?) {
                // If the body is null, the elvis return exits early, so the view gets neither a
                // success call nor a toast.
                view?.getInsuranceSuccess(entity ?: return)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }
}
