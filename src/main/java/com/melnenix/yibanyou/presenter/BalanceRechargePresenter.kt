/*
 * Drives a balance recharge in two requests: submitBalanceRechargeOreder creates a recharge order
 * for a price, and getPayParam fetches payment parameters for order ids and a pay type. Both pass
 * their arguments to the model unchanged and report through the attached view in the same way.
 * Each shows the loading dialog on start, a toast on error, dismisses the dialog on finish and
 * makes its success call only for a non-null body. The presenter keeps no order state between the
 * two calls.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.BalanceRechargeOrederBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.contract.BalanceRechargeContract
import com.melnenix.yibanyou.model.BalanceRechargeModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class BalanceRechargePresenter : BaseMvpPresenter<BalanceRechargeContract.Model, BalanceRechargeContract.View>(), BalanceRechargeContract.Presenter {
    override fun createModel(): BalanceRechargeContract.Model {
        return BalanceRechargeModel()
    }

    /**
     * price is a string forwarded as given; no parsing or range check happens here.
     */
    override fun submitBalanceRechargeOreder(price: String) {
        model.submitBalanceRechargeOreder(price, object : XxBaseHttpObserver<BalanceRechargeOrederBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: BalanceRechargeOrederBean?) {
                view?.apply {
                    entity ?: return
                    submitBalanceRechargeOrederSuccess(entity)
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

    /**
     * oids and payType go to the model as given. Since nothing from the first request is stored
     * here, the ids come entirely from the caller.
     */
    override fun getPayParam(oids: String, payType: String) {
        model.getPayParam(oids, payType, object : XxBaseHttpObserver<PayParamBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: PayParamBean?) {
                view?.apply {
                    entity?:return
                    // Only a non-null PayParamBean reaches getPayParamSuccess; a null body makes
                    // onCompleted return with no callback.
                    getPayParamSuccess(entity)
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
