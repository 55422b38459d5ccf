/*
 * Drives the address-management screen. It loads addresses, adds an address and deletes one, each
 * by passing an anonymous XxBaseHttpObserver to AddressManageModel. All three share the same
 * handling: a loading dialog on start, hidden on finish, and errors shown as a toast. Only the
 * fetch passes its entity to the view; add and delete report success without data.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.contract.AddressManageContract
import com.melnenix.yibanyou.model.AddressManageModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class AddressManagePresenter : BaseMvpPresenter<AddressManageContract.Model, AddressManageContract.View>(), AddressManageContract.Presenter {
    override fun createModel(): AddressManageContract.Model {
        return AddressManageModel()
    }

    override fun getAddress() {
        getModel().getAddress(object : XxBaseHttpObserver<AddressBean>() {
            override fun onCompleted(msg: String?, entity: AddressBean?) {
                // When the entity is null, the elvis return leaves onCompleted early, so the view
                // gets no success call and no error toast.
                view?.getAddressSuccess(entity?:return)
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

    /**
     * The same request and callback mapping as AddressAddPresenter.addAddress, with all eight
     * fields passed through in the same order.
     */
    override fun addAddress(id: String, consignee: String, phone: String, province: String, city: String, district: String, address: String, is_default: String) {
        getModel().addAddress(id, consignee, phone, province, city, district, address, is_default, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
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

    /**
     * Deletion only signals success; the view receives no updated list from this call.
     */
    override fun delAddress(id: String) {
        getModel().delAddress(id, object : XxBaseHttpObserver<Any>() {
            override fun onCompleted(msg: String?, entity: Any?) {
                view?.delAddressSuccess()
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
