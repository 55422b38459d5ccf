/*
 * Fetches member data through the MemberModel built in createModel and relays the outcome to the
 * attached view. A loading dialog is shown on start and closed on finish, errors become a toast,
 * and a non-null MemberBean goes to getMemberSuccess.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.MemberBean
import com.melnenix.yibanyou.contract.MemberContract
import com.melnenix.yibanyou.model.MemberModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MemberPresenter : BaseMvpPresenter<MemberContract.Model, MemberContract.View>(),
    MemberContract.Presenter {
    override fun createModel(): MemberContract.Model {
        return MemberModel()
    }

    override fun getMember() {
        model.getMember(object : XxBaseHttpObserver<MemberBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: MemberBean?) {
                // Drops the result when no view is attached or the response carries no entity, so
                // getMemberSuccess never receives null and nothing is shown in that case.
                view ?: return
                entity ?: return
                view?.getMemberSuccess(entity)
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
