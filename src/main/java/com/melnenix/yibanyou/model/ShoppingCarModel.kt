/*
 * Issues the shopping cart requests: loading the cart as a ShoppingCarBean, plus handle, collect
 * and delete calls whose payload is typed Any. Each builds a chain on AppApi.api(), composes
 * io_main and then start_finish with the same observer, and subscribes it. That observer therefore
 * gets the start and finish callbacks as well as the result. The model keeps no state between
 * calls.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.ShoppingCarBean
import com.melnenix.yibanyou.contract.ShoppingCarContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * No method returns anything; results arrive only through httpObserver.
 */
class ShoppingCarModel : ShoppingCarContract.Model {

    override fun getShoppingCar(httpObserver: XxBaseHttpObserver<ShoppingCarBean>) {
        AppApi.api().getShoppingCar()
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * id and num are both Strings, so a swapped pair still compiles; their order must match
     * AppApi.handleShoppingCar.
     */
    override fun handleShoppingCar(id: String, num: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().handleShoppingCar(id, num)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * ids is one String, so the caller must join several ids first in the form the server accepts.
     */
    override fun collectShoppingCar(ids: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().collectShoppingCar(ids)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * ids is again a single String, built by the caller the same way as for collectShoppingCar.
     */
    override fun delShoppingCar(ids: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().delShoppingCar(ids)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
