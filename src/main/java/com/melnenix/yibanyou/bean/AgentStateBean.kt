/*
 * Holds a read-only list of entries, each with ids, image, content and time as strings defaulting
 * to empty.
 */
package com.melnenix.yibanyou.bean

class AgentStateBean{

    var lists: List<ListsBean> = ArrayList()

    class ListsBean {
        var id: String = ""
        var user_id: String = ""
        var oi_id: String = ""
        var good_id: String = ""
        var image: String = ""
        var content: String = ""
        var add_time: String = ""
    }
}
