/*
 * Holds one order's detail data as mutable holders: a type string, logistics info, status and
 * totals, and the ordered items. Each field starts as a non-null empty string, an empty list or a
 * fresh instance.
 */
package com.melnenix.yibanyou.bean

class GoodsOrderDetailsBean {
    var type: String = ""
    var logistics_info: LogisticsInfoBean = LogisticsInfoBean()
    var details: DetailsBean = DetailsBean()
    var arr_order: MutableList<ArrOrderBean> = mutableListOf()

    class LogisticsInfoBean {
        var consignee: String = ""
        var phone: String = ""
        var address: String = ""
    }

    class DetailsBean {
        var order_status_code: String = ""
        var order_status: String = ""
        var is_purchase: String = ""
        /**
         * Prices here are strings, so adding totals needs parsing, and the empty defaults won't
         * parse.
         */
        var good_total_price: String = ""
        var express_price: String = ""
        var total_price: String = ""
        var order_number: String = ""
        var add_order_time: String = ""
        var pay_time: String = ""
    }

    class ArrOrderBean {
        var obj_id: String = ""
        var image: String = ""
        var num: String = ""
        var name: String = ""
        var bright_spot: String = ""
        var present_price: String = ""
    }
}
