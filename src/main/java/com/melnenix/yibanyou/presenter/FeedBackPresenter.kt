/*
 * Sends feedback text and a contact field to the model and reports the outcome to the view.
 * feedBack shows the loading dialog on start and dismisses it on finish. It shows any error as a
 * toast and calls feedBackSuccess on completion.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.FeedBackContract
import com.melnenix.yibanyou.model.FeedBackModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class FeedBackPresenter : BaseMvpPresenter<FeedBackContract.Model, FeedBackContract.View>(), FeedBackContract.Presenter {
    override fun createModel(): FeedBackContract.Model {
        return FeedBackModel()
    }

    override fun feedBack(content: String, mailPhone: String) {
        // The response body is typed Any? and never read.
        model.feedBack(content, mailPhone, object : XxBaseHttpObserver<Any?>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            // Success depends on completion alone, even when the entity is null, since no result
            // data is passed on.
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.feedBackSuccess()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }
}
