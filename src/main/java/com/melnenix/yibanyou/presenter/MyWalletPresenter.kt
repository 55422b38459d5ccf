/*
 * Requests the current user's information and passes it to the view, showing the loading dialog on
 * start and dismissing it on finish.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.contract.MyWalletContract
import com.melnenix.yibanyou.model.MyWalletModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class MyWalletPresenter : BaseMvpPresenter<MyWalletContract.Model, MyWalletContract.View>(), MyWalletContract.Presenter {
    override fun createModel(): MyWalletContract.Model {
        return MyWalletModel()
    }

    /**
     * Takes no arguments, so which user is fetched is decided by the model. A null view drops
     * every callback. A null entity on completion skips getUserInfoSuccess and shows no toast.
     */
    override fun getUserInfo() {
        model.getUserInfo(object : XxBaseHttpObserver<UserBean>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: UserBean?) {
                view?.apply {
                    entity ?: return
                    getUserInfoSuccess(entity)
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
}
