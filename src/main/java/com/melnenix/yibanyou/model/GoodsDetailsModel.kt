/*
 * Issues the goods-detail requests: loading one item by id, sending a collection request for a
 * type and id, and adding an item to the cart. Every method builds the same chain, AppApi call,
 * RxHelper.io_main(), RxHelper.start_finish with the observer, then subscribe, so nothing is
 * returned and no state is shared.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.GoodsDetailsBean
import com.melnenix.yibanyou.contract.GoodsDetailsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  商品详情
 */
class GoodsDetailsModel : GoodsDetailsContract.Model {
    override fun getGoodsDetails(id: String, httpObserver: XxBaseHttpObserver<GoodsDetailsBean>) {
        AppApi.api().getGoodsDetails(id)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * Unlike getGoodsDetails, the result type is Any, so callers get no typed payload back.
     */
    override fun collection(type: String, id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().collection(type, id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    override fun addCart(goodId: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().addCart(goodId)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
