/*
 * Holds a list of id and name pairs, each field starting empty.
 */
package com.melnenix.yibanyou.bean

import java.util.ArrayList

class GoodsTypeBean {
    var lists: ArrayList<ListsBean> = ArrayList()

    class ListsBean {
        var id: String = ""
        var name: String = ""
    }
}
