/*
 * Declares the MVP contract for the promotion screen, which fetches a GoodsTypeBean with no
 * parameters and hands it to the View.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.GoodsTypeBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 促销
 */
interface SalePromotionContract {

    interface Model {
        fun getGoodsType(httpObserver: XxBaseHttpObserver<GoodsTypeBean>)
    }

    interface View : BaseMvpView {
        fun getGoodsTypeSuccess(bean: GoodsTypeBean)
    }

    interface Presenter {
        fun getGoodsType()
    }

}
