/*
 * Holds one month of spending. Its data holds SectionEntity rows that are either headers or
 * records.
 */
package com.melnenix.yibanyou.bean

import com.chad.library.adapter.base.entity.SectionEntity

class MyConsumeBean {

    var month: String = ""
    var data: ArrayList<Data> = arrayListOf()

    class Data(isHeader: Boolean, header: String) : SectionEntity<Any>(isHeader, header) {

        var money: String = ""
        var type: String = ""
        var obj_id: String = ""
        var title: String = ""
        var add_time: String = ""
    }
}
