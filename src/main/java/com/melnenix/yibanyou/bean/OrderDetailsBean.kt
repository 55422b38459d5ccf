/*
 * Holds an order-detail record in three parts: recipient contact data, an order summary with
 * status, number, time and prices, and the list of ordered items, following the JSON shape in the
 * comment below. Every field is nullable and starts as null, so each level must be null-checked
 * before use. Prices and quantities are kept as text and must be parsed before any arithmetic.
 */
package com.melnenix.yibanyou.bean

class OrderDetailsBean {
    /**
     * logistics_info : {"consignee":"","phone":"","address":""}
     * details : {"order_status":"","order_number":"","add_order_time":"","express_price":"","total_price":"","order_status_code":""}
     * arr_order : [{"obj_id":"","image":"","name":"","present_price":"","num":"","bright_spot":""}]
     */

    var logistics_info: LogisticsInfo? = null
    var details: Details? = null
    /**
     * Each entry is one ordered item; a null list and an empty list are different states here and
     * may need separate handling.
     */
    var arr_order: List<ArrOrder>? = null

    class LogisticsInfo {
        /**
         * consignee :
         * phone :
         * address :
         */

        var consignee: String? = null
        var phone: String? = null
        var address: String? = null
    }

    class Details {
        /**
         * order_status :
         * order_number :
         * add_order_time :
         * express_price :
         * total_price :
         * order_status_code :
         */

        var order_status: String? = null
        var order_number: String? = null
        var add_order_time: String? = null
        var express_price: String? = null
        var total_price: String? = null
        var order_status_code: String? = null
    }

    class ArrOrder {
        /**
         * obj_id :
         * image :
         * name :
         * present_price :
         * num :
         * bright_spot :
         */

        var obj_id: String? = null
        var image: String? = null
        var name: String? = null
        var present_price: String? = null
        var num: String? = null
        var bright_spot: String? = null
    }
}
