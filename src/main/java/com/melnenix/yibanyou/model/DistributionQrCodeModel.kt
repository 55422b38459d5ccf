/*
 * Requests distribution QR code data with no arguments; the DistributionQrCodeBean arrives only
 * through the observer, because the method returns nothing.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.DistributionQrCodeBean
import com.melnenix.yibanyou.contract.DistributionQrCodeContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

class DistributionQrCodeModel : DistributionQrCodeContract.Model {
    /**
     * Nothing is cached here, so each call goes back to AppApi.
     */
    override fun getDistributionQrCode(httpObserver: XxBaseHttpObserver<DistributionQrCodeBean>) {
        AppApi.api().getDistributionQrCode()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
