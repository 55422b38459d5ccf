/*
 * Loads one page of further discounts for an id from AppApi and passes the MoreDiscounBean to the
 * given observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.MoreDiscounBean
import com.melnenix.yibanyou.contract.MoreDiscountContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 更多优惠
 */
class MoreDiscountModel : MoreDiscountContract.Model {
    override fun getMoreDiscount(id: String, page: String, httpObserver: XxBaseHttpObserver<MoreDiscounBean>) {
        // Both id and page are strings forwarded as given, and the caller drives the paging.
        AppApi.api().getMoreDiscount(id, page)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }
}
