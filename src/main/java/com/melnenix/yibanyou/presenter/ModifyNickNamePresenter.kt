/*
 * Sends a new nickname to the server via ModifyNickNameModel and reports back to the view, with a
 * loading dialog while the request runs and a toast on error.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.melnenix.yibanyou.contract.ModifyNickNameContract
import com.melnenix.yibanyou.model.ModifyNickNameModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class ModifyNickNamePresenter : BaseMvpPresenter<ModifyNickNameContract.Model, ModifyNickNameContract.View>(),
        ModifyNickNameContract.Presenter {

    override fun createModel(): ModifyNickNameContract.Model {
        return ModifyNickNameModel()
    }

    override fun modifyUserInfo(nickname: String) {
        model.modifyUserInfo(nickname, object : XxBaseHttpObserver<ModifyUserInfoBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: ModifyUserInfoBean?) {
                view ?: return
                // A null entity still counts as success here: an empty ModifyUserInfoBean is
                // passed instead, so the view hears the change worked even when the response
                // carries no data.
                view?.modifyUserInfoSuccess(entity ?: ModifyUserInfoBean())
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
