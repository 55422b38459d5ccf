/*
 * Connects the add-address screen to AddressAddModel. addAddress forwards every field unchanged
 * and maps the observer callbacks onto the view: start shows a loading dialog, finish hides it, an
 * error string becomes a toast, and completion calls addAddressSuccess. The response entity is
 * ignored.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.contract.AddressAddContract
import com.melnenix.yibanyou.model.AddressAddModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AddressAddPresenter : BaseMvpPresenter<AddressAddContract.Model, AddressAddContract.View>(), AddressAddContract.Presenter {
    override fun createModel(): AddressAddContract.Model {
        return AddressAddModel()
    }

    override fun addAddress(id: String, consignee: String, phone: String, province: String, city: String, district: String, address: String, is_default: String) {
        getModel().addAddress(id, consignee, phone, province, city, district, address, is_default, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                // view is nullable, so a callback that arrives when no view is attached does
                // nothing.
                view?.addAddressSuccess()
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
