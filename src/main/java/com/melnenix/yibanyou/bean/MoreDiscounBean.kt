/*
 * Holds a list of items whose current and original prices are kept as text.
 */
package com.melnenix.yibanyou.bean

class MoreDiscounBean {
    /**
     * Starts as an empty list, not null.
     */
    var lists: List<ListsBean> = ArrayList()

    class ListsBean {
        var id: String = ""
        var title: String = ""
        var image: String = ""
        var present_price: String = ""
        var original_price: String = ""
    }
}
