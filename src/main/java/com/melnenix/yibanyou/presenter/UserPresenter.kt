/*
 * Loads and edits the signed-in user's profile. Each method calls UserModel through an
 * XxBaseHttpObserver that sends errors to a toast and the result to a view callback, with a
 * loading dialog around the request.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.contract.UserContract
import com.melnenix.yibanyou.model.UserModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.io.File

class UserPresenter : BaseMvpPresenter<UserContract.Model, UserContract.View>(),
    UserContract.Presenter {

    override fun createModel(): UserContract.Model = UserModel()

    override fun getUserInfo(isShowDialog: Boolean) {
        model.getUserInfo(object : XxBaseHttpObserver<UserBean>() {
            override fun onCompleted(msg: String?, entity: UserBean?) {
                view?.getUserInfoSuccess(entity ?: return)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                // The dialog is optional here, yet onFinish still calls dismissLoadingDialog
                // whether or not one was shown.
                if (isShowDialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }
        })
    }

    override fun modifyUserInfo(nickname: String?, sex: String?, file: File?) {
        model.modifyUserInfo(nickname, sex, file, object : XxBaseHttpObserver<ModifyUserInfoBean>() {
            override fun onCompleted(msg: String?, entity: ModifyUserInfoBean?) {
                // Unlike the other calls, a null body does not stop the flow: the view receives a
                // default-constructed ModifyUserInfoBean instead, so modifyUserInfoSuccess runs on
                // every completion.
                view?.modifyUserInfoSuccess(entity ?: ModifyUserInfoBean())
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
