/*
 * Groups distribution records under a month, with each entry able to act as either a section
 * header or a plain record row.
 */
package com.melnenix.yibanyou.bean

import com.chad.library.adapter.base.entity.SectionEntity

class DistributionRecordBean {

    var month = ""
    var data: ArrayList<DataBean> = ArrayList()

    class DataBean(isHeader: Boolean, header: String) : SectionEntity<Any>(isHeader, header) {

        var money = ""
        var add_time = ""
        var type = ""
        var obj_id = ""
        var title = ""

    }
}
