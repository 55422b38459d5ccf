/*
 * Requests the distribution QR code data and reports it to the view. The model receives an
 * observer that shows the loading dialog on start and dismisses it on finish. The observer
 * forwards a non-null DistributionQrCodeBean to getDistributionQrCodeSuccess and shows errors as a
 * toast.
 */
package com.melnenix.yibanyou.presenter

import com.melnenix.yibanyou.bean.DistributionQrCodeBean
import com.melnenix.yibanyou.contract.DistributionQrCodeContract
import com.melnenix.yibanyou.model.DistributionQrCodeModel
import com.xx.baseuilibrary.mvp.BaseMvpPresenter
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class DistributionQrCodePresenter : BaseMvpPresenter<DistributionQrCodeContract.Model, DistributionQrCodeContract.View>(), DistributionQrCodeContract.Presenter {

    override fun createModel(): DistributionQrCodeContract.Model {
        return DistributionQrCodeModel()
    }

    override fun getDistributionQrCode() {
        model.getDistributionQrCode(object : XxBaseHttpObserver<DistributionQrCodeBean?>() {
            override fun onStart() {
                view?.showLoadingDialog()
            }

            override fun onFinish() {
                view?.dismissLoadingDialog()
            }

            // If the entity is null, neither a success call nor a toast reaches the view.
            override fun onCompleted(msg: String?, entity: DistributionQrCodeBean?) {
                entity?.let { view?.getDistributionQrCodeSuccess(it) }
            }

            override fun onError(error: String?) {
                view?.showToast(error)
            }
        })
    }

}
