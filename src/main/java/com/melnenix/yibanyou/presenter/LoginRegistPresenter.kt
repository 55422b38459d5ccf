/*
 * Fetches an image record for the login and register screen without any loading dialog.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.ImageBean
import com.melnenix.yibanyou.contract.LoginRegistContract
import com.melnenix.yibanyou.model.LoginRegistModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class LoginRegistPresenter : BaseMvpPresenter<LoginRegistContract.Model, LoginRegistContract.View>(), LoginRegistContract.Presenter {
    override fun createModel(): LoginRegistContract.Model = LoginRegistModel()

    override fun getImage() {
        model.getImage(object : XxBaseHttpObserver<ImageBean>() {
            override fun onCompleted(msg: String?, entity: ImageBean?) {
                // A null body or a failed request both yield a fresh ImageBean(), so the view must
                // cope with an empty bean rather than a missing one. Errors are never toasted.
                view?.getImageSuccess(entity?: ImageBean())
            }

            override fun onError(error: String?) {
                view?.getImageSuccess(ImageBean())
            }

            // Left empty, so this request runs without any loading dialog.
            override fun onStart() {

            }

            override fun onFinish() {

            }

        })
    }

}
