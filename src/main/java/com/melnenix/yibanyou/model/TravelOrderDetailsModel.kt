/*
 * Handles a single travel order: loading its details by id and status, cancelling or deleting it,
 * fetching pay parameters, and paying from balance or points. Results arrive typed as
 * TravelOrderDetailsrBean, PayParamBean, BalancePayBean and PointPayBean, or as Any for cancel and
 * delete. The model keeps nothing between calls, so any sequence across them is the caller's to
 * enforce.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.BalancePayBean
import com.melnenix.yibanyou.bean.PayParamBean
import com.melnenix.yibanyou.bean.PointPayBean
import com.melnenix.yibanyou.bean.TravelOrderDetailsrBean
import com.melnenix.yibanyou.contract.TravelOrderDetailsContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * Every method builds an AppApi call, applies io_main and then start_finish, and subscribes
 * httpObserver.
 */
class TravelOrderDetailsModel : TravelOrderDetailsContract.Model {

    /**
     * id and status are both Strings and go to AppApi in this order, so a swap compiles but sends
     * each value in the other's place.
     */
    override fun getTravelOrderDetails(id: String, status:String, httpObserver: XxBaseHttpObserver<TravelOrderDetailsrBean>) {
        AppApi.api().getTravelOrderDetails(id, status)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * Only id is sent here, unlike delOrder, which also needs status.
     */
    override fun cancelOrder(id: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().cancelOrder(id)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * status must be given along with id, so callers need the order's status in hand before
     * deleting.
     */
    override fun delOrder(id: String, status: String, httpObserver: XxBaseHttpObserver<Any>) {
        AppApi.api().delOrder(id, status)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * oids is one String, so several order ids must be combined by the caller before this call.
     */
    override fun getPayParam(oids: String, payType: String, httpObserver: XxBaseHttpObserver<PayParamBean>) {
        AppApi.api().getPayParam(oids, payType)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * payPassword is forwarded as given; nothing in the model checks, masks or keeps it.
     */
    override fun balancePay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<BalancePayBean>) {
        AppApi.api().balancePay(orderNo, payPassword)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * Same arguments as balancePay but a different AppApi method and a PointPayBean result.
     */
    override fun pointPay(orderNo: String, payPassword: String, httpObserver: XxBaseHttpObserver<PointPayBean>) {
        AppApi.api().pointPay(orderNo, payPassword)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }
}
