/*
 * Holds goods entries, each with a choose flag, display strings and a num that starts at 1.
 */
package com.melnenix.yibanyou.bean

class AgentGoodsBean {
    var lists: List<ListsBean> = java.util.ArrayList()

    class ListsBean {
        var choose: Boolean = false
        var id: String = ""
        var name: String = ""
        var image: String = ""
        var present_price: String = ""
        var slogan: String = ""
        var num: Int = 1
    }
}
