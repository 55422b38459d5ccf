package com.melnenix.yibanyou.bean

class TravelInfoBean {
    /**
     * Starts empty; as a MutableList, holders may add or remove items in place.
     */
    var list: MutableList<ListBean> = arrayListOf()

    class ListBean {
        var id: String = ""
        var title: String = ""
        var abstract: String = ""
        var thumb: String = ""
        var add_time: String = ""
    }

}
