/*
 * Holds a list of entries with id, vip_name and image, each starting empty.
 */
package com.melnenix.yibanyou.bean

class MemberBean {
    var lists: List<ListsBean> = ArrayList()

    class ListsBean {
        var id: String = ""
        var vip_name: String = ""
        var image: String = ""
    }
}
