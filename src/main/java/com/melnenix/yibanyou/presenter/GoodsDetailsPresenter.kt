/*
 * Backs the goods detail screen with three independent requests: loading details, collection and
 * adding to the cart. Each hands the model an anonymous observer with the same lifecycle: the
 * loading dialog is shown in onStart and hidden in onFinish, error text is toasted, and a view
 * method runs on completion. No state is kept between calls, so they can be issued in any order.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.GoodsDetailsBean
import com.melnenix.yibanyou.contract.GoodsDetailsContract
import com.melnenix.yibanyou.model.GoodsDetailsModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class GoodsDetailsPresenter : BaseMvpPresenter<GoodsDetailsContract.Model, GoodsDetailsContract.View>(), GoodsDetailsContract.Presenter {
    override fun createModel(): GoodsDetailsContract.Model = GoodsDetailsModel()

    override fun getGoodsDetails(id: String) {
        model.getGoodsDetails(id, object : XxBaseHttpObserver<GoodsDetailsBean>() {
            override fun onCompleted(msg: String?, entity: GoodsDetailsBean?) {
                // With a null body the elvis return leaves onCompleted early, so
                // getGoodsDetailsSuccess only ever receives a non-null bean and a null body
                // produces no view call at all.
                view?.getGoodsDetailsSuccess(entity ?: return)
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

    override fun collection(type: String, id: String) {
        model.collection(type,id, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // The server's message is toasted before collectionSuccess runs, unlike the other
                // two requests, which show no message on success.
                view?.showToast(msg)
                view?.collectionSuccess()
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

    override fun addCart(goodId: String) {
        // Only goodId is sent, and the response body is ignored.
        model.addCart(goodId, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.addCartSuccess()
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
