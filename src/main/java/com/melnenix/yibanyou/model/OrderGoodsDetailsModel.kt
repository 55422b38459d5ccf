/*
 * Serves order-details actions with one network call each: loading the order, cancelling,
 * deleting, collecting, fetching payment parameters, and paying by balance or by points. Each
 * method forwards its string arguments unchanged to the matching AppApi.api() call and shares no
 * state with the others, so any sequence of calls is left to the caller. The same six action calls
 * also appear in OrderInsteadbuyModel.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.GoodsOrderDetailsBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.contract.OrderGoodsDetailsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Every call below passes httpObserver to both start_finish and subscribe.
 */
class OrderGoodsDetailsModel : OrderGoodsDetailsContract.Model {
    /**
     * status travels alongside id, so the same id can be requested with different status values;
     * the model checks neither one.
     */
    override fun getGoodsOrderDetails(
        id: String,
        status: String,
        httpObserver: XxBaseHttpObserver<GoodsOrderDetailsBean>
    ) {
        AppApi.api().getGoodsOrderDetails(
            id,
            status
        )
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * The observer is typed Any, so it learns success or failure but gets no typed payload;
     * delOrder and orderCollect below work the same way.
     */
    override fun cancelOrder(id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().cancelOrder(id)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    /**
     * delOrder needs status as well as id, and both go straight through.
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
     * oids and payType are sent as given, and this class does not validate either one.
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
     * payPassword reaches balancePay exactly as received, since nothing here transforms it;
     * pointPay below does the same.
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
