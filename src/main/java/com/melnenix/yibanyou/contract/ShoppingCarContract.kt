/*
 * Declares the MVP contract for the shopping cart: fetching the whole cart with no page, changing
 * one item's quantity, and moving items to the collection or deleting them. Only the fetch returns
 * data to the View.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.ShoppingCarBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 购物车
 */
interface ShoppingCarContract {

    interface Model {
        fun getShoppingCar(httpObserver: XxBaseHttpObserver<ShoppingCarBean>)
        /**
         * The quantity num is a String, so the caller formats the number before sending it.
         */
        fun handleShoppingCar(id: String, num: String, httpObserver: XxBaseHttpObserver<Any>)
        /**
         * ids is a single String for possibly several items, so the caller joins them; collect and
         * delete share this shape.
         */
        fun collectShoppingCar(ids: String, httpObserver: XxBaseHttpObserver<Any>)
        fun delShoppingCar(ids: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getShoppingCarSuccess(bean: ShoppingCarBean)
        fun handleShoppingCarSuccess()
        fun collectShoppingCarSuccess()
        fun delShoppingCarSuccess()
    }

    interface Presenter {
        /**
         * Only the fetch has a dialog flag; the mutating calls take none.
         */
        fun getShoppingCar(isShowdialog: Boolean)
        fun handleShoppingCar(id: String, num: String)
        fun collectShoppingCar(ids: String)
        fun delShoppingCar(ids: String)
    }

}
