/*
 * Drives a member recharge flow through the MemberRechargeModel from createModel: details are
 * loaded by id, an order is submitted by id, and payment parameters are requested for order ids
 * and a pay type. All three requests use the same observer shape: a loading dialog on start that
 * is dismissed on finish, errors shown as a toast, and a non-null entity forwarded to the matching
 * success method on the view. The three calls are independent here, and any order between them is
 * left to the view.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MemberDetailsBean
import com.melnenix.yibanyou.bean.MemberRechargeOrederBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.contract.MemberRechargeContract
import com.melnenix.yibanyou.model.MemberRechargeModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MemberRechargePresenter :
    BaseMvpPresenter<MemberRechargeContract.Model, MemberRechargeContract.View>(),
    MemberRechargeContract.Presenter {
    override fun createModel(): MemberRechargeContract.Model {
        return MemberRechargeModel()
    }

    override fun getMemberDetails(id: String) {
        model.getMemberDetails(id, object : XxBaseHttpObserver<MemberDetailsBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: MemberDetailsBean?) {
                // Returns without a callback when the view is gone or the entity is null, so the
                // view only ever sees a real MemberDetailsBean.
                view ?: return
                entity ?: return
                view?.getMemberDetailsSuccess(entity)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun submitMemberRechargeOreder(id: String) {
        model.submitMemberRechargeOreder(id, object : XxBaseHttpObserver<MemberRechargeOrederBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: MemberRechargeOrederBean?) {
                view ?: return
                // A null order entity means submitMemberRechargeOrederSuccess is skipped and no
                // toast is shown, so the view gets no signal at all for that case.
                entity ?: return
                view?.submitMemberRechargeOrederSuccess(entity)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun getPayParam(oids: String, payType: String) {
        // oids and payType are handed to the model unchanged; nothing here checks them for empty
        // values.
        model.getPayParam(oids, payType,object : XxBaseHttpObserver<PayParamBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: PayParamBean?) {
                view ?: return
                entity ?: return
                view?.getPayParamSuccess(entity)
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
