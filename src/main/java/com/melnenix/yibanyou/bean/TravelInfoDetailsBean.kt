/*
 * Groups five string fields inside des; each defaults to an empty string rather than null.
 */
package com.melnenix.yibanyou.bean

class TravelInfoDetailsBean {

    var des: DesBean = DesBean()

    class DesBean {
        var id: String = ""
        var title: String = ""
        var add_time: String = ""
        var content: String = ""
        var read_num: String = ""
    }
}
