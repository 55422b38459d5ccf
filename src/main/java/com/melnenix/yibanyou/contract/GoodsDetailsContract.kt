/*
 * Contract for a goods detail screen with three independent requests: load details by id, add
 * goodId to the cart, and collection by type and id. Only the detail load returns data; addCart
 * and collection use observers of Any, so their View callbacks take no arguments.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.GoodsDetailsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 商品详情 契约接口
 */

interface GoodsDetailsContract {

    interface Presenter {
        fun getGoodsDetails(id: String)
        fun addCart(goodId: String)
        fun collection(type: String, id: String)
    }

    interface Model {
        fun getGoodsDetails(id: String, httpObserver: XxBaseHttpObserver<GoodsDetailsBean>)
        fun addCart(goodId: String,httpObserver: XxBaseHttpObserver<Any>)
        fun collection(type: String,id: String,httpObserver: XxBaseHttpObserver<Any>)

    }

    interface View : BaseMvpView {
        fun getGoodsDetailsSuccess(bean: GoodsDetailsBean)
        fun addCartSuccess()
        fun collectionSuccess()
    }
}
