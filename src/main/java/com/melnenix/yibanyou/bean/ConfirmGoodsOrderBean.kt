/*
 * Holds an order summary for a single product: order_info describes the item and its service
 * entries, goods_set holds the express delivery settings, and the two top-level totals are
 * doubles.
 */
package com.melnenix.yibanyou.bean

class ConfirmGoodsOrderBean {

    var order_info : OrderInfoBean = OrderInfoBean()

    class OrderInfoBean {
        /**
         * id :
         * slogan :
         * image :
         * name :
         * num :
         * present_price :
         * service_ids : [{"id":"","name":"","content":""}]
         */
        var id : String = ""
        var slogan : String = ""
        var image : String = ""
        var name : String = ""
        var num : String = ""
        var present_price : String = ""
        var service_ids : List<ServiceIdsBean> = ArrayList()

        class ServiceIdsBean {
            var id : String = ""
            var name : String = ""
            var content : String = ""
        }
    }

    var goods_set : GoodsSetBean = GoodsSetBean()

    class GoodsSetBean {
        /**
         * express_price :
         * id :
         * express_sure :
         * express_sure_notes :
         */
        var express_price : Double = 0.00
        var id : String = ""
        var express_sure : String = ""
        var express_sure_notes : String = ""
    }

    /**
     * Unlike the item fields, the amounts here are Double and start at 0.0, so an unset bean reads
     * as a zero-priced order.
     */
    var goods_total_price : Double = 0.00

    var total_price : Double = 0.00
}
