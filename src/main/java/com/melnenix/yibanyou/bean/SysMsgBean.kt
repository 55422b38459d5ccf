/*
 * Holds a list of entries, each carrying id, image, title, abstract and add_time strings.
 */
package com.melnenix.yibanyou.bean

class SysMsgBean {
    var lists: List<ListsBean> = arrayListOf()

    class ListsBean {
        var id: String = ""
        var image: String = ""
        var title: String = ""
        var abstract: String = ""
        var add_time: String = ""
    }
}
