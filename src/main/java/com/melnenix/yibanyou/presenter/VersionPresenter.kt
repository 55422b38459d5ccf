/*
 * Fetches the about/version data through VersionModel and hands it to the view. The model reports
 * back through the observer, which opens a loading dialog at start and closes it at finish. It
 * passes a non-null entity to versionSuccess and shows any error text as a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AboutUsBean
import com.melnenix.yibanyou.contract.VersionContract
import com.melnenix.yibanyou.model.VersionModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 关于
 *
 */
class VersionPresenter : BaseMvpPresenter<VersionContract .Model, VersionContract.View>(), VersionContract.Presenter {
    override fun createModel() = VersionModel()

    override fun getVersionMessage() {
        model.getVersionMessage(object : XxBaseHttpObserver<AboutUsBean>() {
            override fun onCompleted(msg: String?, entity: AboutUsBean?) {
                // A completed response without an entity is dropped: the view gets neither
                // versionSuccess nor an error toast.
                if(null==entity){
                    return
                }
                view?.versionSuccess(entity)
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onStart() {
                view?.showLoadingDialog()
            }

            // Closes the dialog opened in onStart; every view call here is skipped when no view is
            // attached.
            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

        })
    }
}
