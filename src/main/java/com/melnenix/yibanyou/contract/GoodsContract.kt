/*
 * Contract for a paged goods list filtered by type and isPurchase, both passed as Strings; the
 * Model returns a GoodsBean to getGoodsSuccess.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.GoodsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 商品列表 契约接口
 */

interface GoodsContract {

    interface Presenter {
        /**
         * isShowDialog is the only Presenter argument the Model does not receive.
         */
        fun getGoods(isShowDialog: Boolean, type: String, isPurchase: String, page: String)
    }

    interface Model {
        fun getGoods(type: String, isPurchase: String, page: String, httpObserver: XxBaseHttpObserver<GoodsBean>)
    }

    interface View : BaseMvpView {
        fun getGoodsSuccess(bean: GoodsBean)
    }
}
