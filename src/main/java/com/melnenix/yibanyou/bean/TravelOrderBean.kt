/*
 * Describes a list of orders: lists holds the orders, and each order pairs string status flags
 * with arr_order, a nested list of item entries. Lists start empty rather than null.
 */
package com.melnenix.yibanyou.bean

class TravelOrderBean {


    var lists: List<ListsBean> = ArrayList()

    class ListsBean {

        var id: String = ""
        var order_no: String = ""
        var type: String = ""
        // Flags such as pay_status are strings, so any checks compare text values.
        var pay_status: String = ""

        /**
         * 旅游是否失效
         */
        var is_travel: String = ""

        var is_comment: String = ""

        var is_refund: String = ""

        var refund_status: String = ""

        var is_overdue: String = ""

        var reminder: String = ""

        var arr_order: List<ArrOrderBean> = ArrayList()

        class ArrOrderBean {
            /**
             * obj_id : 报班id
             * name : 需求名字
             * date_interval : 时间录入
             * num : 旅游人数
             * total_price : 价格
             */
            var obj_id: String = ""
            var name: String = ""
            var date_interval: String = ""
            var num: String = ""
            var total_price: String = ""

        }
    }

}
