/*
 * Holds two lists that start empty, whose entries pair text with a time string.
 */
package com.melnenix.yibanyou.bean

class LogisticsBean {
    var logistics_info: List<LogisticsInfoBean> = ArrayList()
    var purchase_status: List<PurchaseStatusBean> = ArrayList()

    /**
     * Times stay as plain strings, so nothing here parses or orders them.
     */
    class LogisticsInfoBean {
        var time: String = ""
        var context: String = ""
    }

    class PurchaseStatusBean {
        var image: String = ""
        var content: String = ""
        var add_time: String = ""
    }
}
