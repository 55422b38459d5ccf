/*
 * Serves a list of travel orders: it loads one page of orders by type and page and offers the
 * cancel, delete, pay parameter, balance and points payment calls. Each method builds its request
 * from AppApi.api(), composes io_main and then start_finish with the caller's observer, and
 * subscribes that observer. The loading callbacks and the result therefore reach the same object.
 * No state is kept between calls, so the page number and any order of calls are left to the
 * caller.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.bean.TravelOrderBean
import com.melnenix.yibanyou.contract.TravelOrderContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * cancelOrder, delOrder, getPayParam, balancePay and pointPay match TravelOrderDetailsModel line
 * for line, so edits to one should be mirrored in the other.
 */
class TravelOrderModel : TravelOrderContract.Model {

    /**
     * type and page are both Strings passed by position, so swapping them compiles but sends each
     * value in the other's place.
     */
    override fun getTravelOrder(type: String, page: String, httpObserver: XxBaseHttpObserver<TravelOrderBean>) {
        AppApi.api().getTravelOrder(type, page)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * Only id is sent here, while delOrder below also needs the order's status.
     */
    override fun cancelOrder(id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().cancelOrder(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * The caller has to supply status together with id, as on the details screen.
     */
    override fun delOrder(id: String, status: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().delOrder(id, status)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * oids is a single String, so any list of order ids must be joined by the caller first.
     */
    override fun getPayParam(oids: String, payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>) {
        AppApi.api().getPayParam(oids, payType)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * orderNo and payPassword are both Strings, so their order must follow AppApi.balancePay; the
     * password is passed through unchecked.
     */
    override fun balancePay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<BalancePayBean>) {
        AppApi.api().balancePay(orderNo, payPassword)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * Takes the same arguments as balancePay but calls AppApi.pointPay and returns a PointPayBean.
     */
    override fun pointPay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<PointPayBean>) {
        AppApi.api().pointPay(orderNo, payPassword)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
