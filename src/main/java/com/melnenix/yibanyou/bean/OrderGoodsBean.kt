/*
 * Holds a list of orders, each with its number, type and a set of status flags, plus its own list
 * of ordered items. Every field defaults to an empty string or an empty list, so a field that is
 * never set reads as empty rather than null. Flag values are compared as text, not parsed as
 * numbers or booleans.
 */
package com.melnenix.yibanyou.bean

import java.util.ArrayList

class OrderGoodsBean {
    /**
     * id :
     * order_no :
     * type :
     * pay_status :
     * is_purchase :
     * logistics_status :
     * is_collect :
     * is_comment :
     * purchase_status :
     * is_refund :
     * is_pre_sale :
     * after_sale_status :
     * refund_status :
     * reminder :
     * arr_order : [{"obj_id":"","image":"","num":"","name":"","bright_spot":"","present_price":"","total_price":""}]
     */

    var lists: List<ListsBean> = ArrayList()

    /**
     * One order; its keys are the ones listed in the doc comment on the outer lists field.
     */
    class ListsBean {
        var id: String = ""
        var order_no: String = ""
        var type: String = ""
        var pay_status: String = ""
        var is_purchase: String = ""
        var logistics_status: String = ""
        var is_collect: String = ""
        var is_comment: String = ""
        var purchase_status: String = ""
        var is_refund: String = ""
        var is_pre_sale: String = ""
        var after_sale_status: String = ""
        var refund_status: String = ""
        var reminder: String = ""
        var arr_order: List<ArrOrderBean> = ArrayList()

        // One item inside an order, carrying its own total_price alongside present_price and num.
        class ArrOrderBean {
            /**
             * obj_id :
             * image :
             * num :
             * name :
             * bright_spot :
             * present_price :
             * total_price :
             */

            var obj_id: String = ""
            var image: String = ""
            var num: String = ""
            var name: String = ""
            var bright_spot: String = ""
            var present_price: String = ""
            var total_price: String = ""
        }
    }
}
