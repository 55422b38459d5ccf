/*
 * Connects the shopping-cart view to its model through four requests: loading the cart, updating
 * one entry by id and num, and collect and delete calls that each take an ids string. Only the
 * load can show the loading dialog. The other three leave onStart and onFinish empty, so they run
 * with no dialog and report back only through a toast on error or the matching success call on the
 * view.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.ShoppingCarBean
import com.melnenix.yibanyou.contract.ShoppingCarContract
import com.melnenix.yibanyou.model.ShoppingCarModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class ShoppingCarPresenter : BaseMvpPresenter<ShoppingCarContract.Model, ShoppingCarContract.View>(), ShoppingCarContract.Presenter {
    override fun createModel(): ShoppingCarContract.Model = ShoppingCarModel()

    override fun getShoppingCar(isShowdialog: Boolean) {
        model.getShoppingCar(object : XxBaseHttpObserver<ShoppingCarBean>() {
            override fun onStart() {
                // When isShowdialog is false, the load runs with no dialog, though onFinish still
                // calls dismissLoadingDialog.
                if (isShowdialog) {
                    view?.showLoadingDialog()
                }
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: ShoppingCarBean?) {
                // A null cart entity skips getShoppingCarSuccess entirely, so the view is never
                // given null.
                view?.getShoppingCarSuccess(entity ?: return)
            }
        })
    }

    override fun handleShoppingCar(id: String, num: String) {
        model.handleShoppingCar(id, num, object : XxBaseHttpObserver<Any>() {
            // No loading dialog is shown or dismissed for this update. The view learns the outcome
            // only from showToast or handleShoppingCarSuccess.
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.handleShoppingCarSuccess()
            }
        })
    }

    override fun collectShoppingCar(ids: String) {
        model.collectShoppingCar(ids, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.collectShoppingCarSuccess()
            }
        })
    }

    override fun delShoppingCar(ids: String) {
        model.delShoppingCar(ids, object : XxBaseHttpObserver<Any>() {
            override fun onStart() {
            }

            override fun onFinish() {
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }

            override fun onCompleted(msg: String?, entity: Any?) {
                view?.delShoppingCarSuccess()
            }
        })
    }
}
