/*
 * Loads the receiving addresses for the address-picking screen through AddressSelectModel. The
 * observer shows a loading dialog on start, hides it on finish, shows errors as a toast, and
 * passes a non-null AddressBean to getReceivingAddressSuccess.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.contract.AddressSelectContract
import com.melnenix.yibanyou.model.AddressSelectModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AddressSelectPresenter : BaseMvpPresenter<AddressSelectContract.Model, AddressSelectContract.View>(), AddressSelectContract.Presenter {
    override fun createModel(): AddressSelectContract.Model {
        return AddressSelectModel()
    }

    override fun getReceivingAddress() {
        getModel().getReceivingAddress(object : XxBaseHttpObserver<AddressBean>() {
            override fun onCompleted(msg: String?, entity: AddressBean?) {
                // A null entity returns early, so the view is not notified of success, nor is any
                // toast shown.
                view?.getReceivingAddressSuccess(entity?:return)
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
