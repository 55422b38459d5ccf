/*
 * Implements OrderGoodsContract.Model. It lists orders by type and page and carries out per-order
 * actions: cancel, delete, collect, get payment parameters, and pay by balance or by points. Each
 * method is a single pass-through to AppApi.api(), composed with io_main and start_finish and
 * subscribed with the caller's observer, and no state is kept between calls.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.OrderGoodsBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.contract.OrderGoodsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * The bodies of cancelOrder, delOrder, orderCollect, getPayParam, balancePay and pointPay match
 * those in OrderGoodsDetailsModel, so a change to those AppApi signatures has to be made in both
 * classes.
 */
class OrderInsteadbuyModel : OrderGoodsContract.Model {
    /**
     * type and page are forwarded unchanged.
     */
    override fun getOrderGoods(
        type: String,
        page: String,
        httpObserver: XxBaseHttpObserver<OrderGoodsBean>
    ) {
        AppApi.api().getOrderGoods(
            type,
            page
        )
            .compose(RxHelper.io_main())
            .compose(
                RxHelper.start_finish(httpObserver)
            )
            .subscribe(httpObserver)
    }

    /**
     * The observers for cancel, delete and collect are typed Any, so a caller gets a success or
     * error callback but no typed result.
     */
    override fun cancelOrder(id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().cancelOrder(id)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * status is sent together with id, and the model does not check it.
     */
    override fun delOrder(id: String, status: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().delOrder(id, status)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    override fun orderCollect(id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().orderCollect(id)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * oids and payType reach getPayParam as given, without any validation here.
     */
    override fun getPayParam(
        oids: String,
        payType: String,
        httpObserver: XxBaseHttpObserver<PayParamBean>
    ) {
        AppApi.api().getPayParam(
            oids,
            payType
        )
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * balancePay and pointPay take the same two strings, and payPassword is forwarded untouched in
     * both.
     */
    override fun balancePay(
        orderNo: String,
        payPassword: String,
        httpObserver: XxBaseHttpObserver<BalancePayBean>
    ) {
        AppApi.api().balancePay(
            orderNo,
            payPassword
        )
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    override fun pointPay(
        orderNo: String,
        payPassword: String,
        httpObserver: XxBaseHttpObserver<PointPayBean>
    ) {
        AppApi.api().pointPay(
            orderNo,
            payPassword
        )
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

}
