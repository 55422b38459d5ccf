/*
 * Holds a mutable list of order rows, and every row field is a string that defaults to empty, so
 * unfilled values read as blank, not null.
 */
package com.melnenix.yibanyou.bean

class AgentOrderBean {
    var lists:ArrayList<Lists> =ArrayList()
    class Lists {

        var id: String = ""
        var num: String = ""
        var obj_id: String = ""
        var logistics_status: String = ""
        var is_collect: String = ""
        var purchase_status: String = ""
        var add_time: String = ""
        var name: String = ""
        var present_price: String = ""
        var slogan: String = ""
        var image: String = ""
    }
}
