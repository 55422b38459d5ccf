/*
 * Holds message entries whose string fields default to empty.
 */
package com.melnenix.yibanyou.bean

class MyMsgBean {
    /**
     * id : 3
     * title : 系统通知
     * abstract :
     * add_time : 06-08 12:38
     */

   var lists: MutableList<ListsBean> = mutableListOf()

    class ListsBean {
        var id: String = ""
        var image: String = ""
        var title: String = ""
        // Backticks let the soft keyword abstract serve as a property name.
        var `abstract`: String = ""
        var add_time: String = ""
    }
}
