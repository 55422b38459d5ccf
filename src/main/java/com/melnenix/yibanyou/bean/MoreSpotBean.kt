/*
 * Holds a list of spot entries for display, each with string fields defaulting to empty.
 */
package com.melnenix.yibanyou.bean

class MoreSpotBean {

    var lists: MutableList<ListsBean> = mutableListOf()

    class ListsBean {

        /**
         * id : 1
         * title : 起鸟
         * present_price : 228.0
         * bright_spot : 酱爆猪颈肉
         * order_num : 13
         */

        var id: String = ""
        var title: String = ""
        var image: String = ""
        // The price is kept as a string (228.0 in the sample above), so any arithmetic or sorting
        // must parse it first.
        var present_price: String = ""
        var bright_spot: String = ""
        var order_num: String = ""
    }
}
