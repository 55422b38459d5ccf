/*
 * Loads destination data for its view, with an optional loading dialog. getDestinationData passes
 * the model an observer that forwards a non-null DestinationBean to getDestinationDataSuccess and
 * shows any error as a toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.DestinationBean
import com.melnenix.yibanyou.contract.DestinationContract
import com.melnenix.yibanyou.model.DestinationModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class DestinationPresenter : BaseMvpPresenter<DestinationContract.Model, DestinationContract.View>(), DestinationContract.Presenter {

    override fun createModel(): DestinationContract.Model {
        return DestinationModel()
    }

    override fun getDestinationData(isShowDialog: Boolean) {
        model.getDestinationData(object : XxBaseHttpObserver<DestinationBean?>() {
            override fun onStart() {
                if (isShowDialog) {
                    view?.showLoadingDialog()
                }
            }

            // Dismisses unconditionally, so when isShowDialog is false the view still gets a
            // dismiss call for a dialog this request never showed.
            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            override fun onCompleted(msg: String?, entity: DestinationBean?) {
                entity?.let { view?.getDestinationDataSuccess(it) }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }

}
