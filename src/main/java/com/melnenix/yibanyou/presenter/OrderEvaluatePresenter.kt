/*
 * Supports reviewing an order in two separately exposed steps: uploading one image file, whose
 * result bean goes to the view, and submitting the review with id, score, content and pics as
 * strings. Neither call shows a dialog on start, but both call dismissLoadingDialog on finish.
 * Errors from either step surface only as a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.OrderEvaluateImageBean
import com.melnenix.yibanyou.contract.OrderEvaluateContract
import com.melnenix.yibanyou.model.OrderEvaluateModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver
import java.io.File

class OrderEvaluatePresenter : BaseMvpPresenter<OrderEvaluateContract.Model, OrderEvaluateContract.View>(), OrderEvaluateContract.Presenter {
    override fun createModel(): OrderEvaluateContract.Model {
        return OrderEvaluateModel()
    }

    /**
     * One call uploads one file. This presenter keeps no list of uploaded images, so building the
     * pics argument for orderEvaluate is up to the caller.
     */
    override fun orderEvaluateImage(file: File) {
        model.orderEvaluateImage(file, object : XxBaseHttpObserver<OrderEvaluateImageBean>() {
            override fun onStart() {

            }

            override fun onCompleted(msg: String?, entity: OrderEvaluateImageBean?) {
                view?.apply {
                    // A null entity stops here, so the view gets neither a success nor an error
                    // for that upload.
                    entity ?: return
                    orderEvaluateImageSuccess(entity)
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
     * All four values are forwarded unchanged, and success is reported for any completed response
     * regardless of its body.
     */
    override fun orderEvaluate(id: String, score: String, content: String, pics: String) {
        model.orderEvaluate(id, score, content, pics, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {

            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.orderEvaluateSuccess()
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
