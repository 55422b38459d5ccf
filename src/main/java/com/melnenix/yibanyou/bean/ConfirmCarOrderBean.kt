/*
 * Holds an order summary: the top level carries totals and a goods count, goods_set holds the
 * express delivery settings, and goods_arr holds one entry per item with its nested service
 * entries.
 */
package com.melnenix.yibanyou.bean

class ConfirmCarOrderBean {

    var cid: String = ""

    var goods_set: GoodsSetBean = GoodsSetBean()

    class GoodsSetBean {
        /**
         * id :
         * express_price :
         *
         */
        var id: String = ""
        var express_price: String = ""
        var express_sure: String = ""
        var express_sure_notes: String = ""
    }

    var total_goods_count: String = ""

    var goods_total_price: String = ""

    var total_price: String = ""

    /**
     * This defaults to an empty list. In each entry, num is the only Int field; every price stays
     * a string.
     */
    var goods_arr: List<GoodsArrBean> = ArrayList()

    class GoodsArrBean {
        /**
         * id :
         * name :
         * present_price :
         * slogan :
         */
        var num: Int = 0
        var id: String = ""
        var name: String = ""
        var image: String = ""
        var present_price: String = ""
        var slogan: String = ""
        var service_ids: List<ServiceIdsBean> = ArrayList()

        class ServiceIdsBean {
            var id: String = ""
            var name: String = ""
            var content: String = ""
        }
    }
}
