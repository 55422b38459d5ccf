/*
 * Contract for fetching a distribution QR code with no input: the Presenter call takes no
 * arguments, the Model adds an observer typed to DistributionQrCodeBean, and the View gets that
 * bean on success.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.DistributionQrCodeBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 分销二维码 契约接口
 */

interface DistributionQrCodeContract {

    interface Presenter {
        fun getDistributionQrCode()
    }

    interface Model {
        fun getDistributionQrCode(httpObserver: XxBaseHttpObserver<DistributionQrCodeBean>)
    }

    interface View : BaseMvpView {
        fun getDistributionQrCodeSuccess(bean: DistributionQrCodeBean)
    }
}
