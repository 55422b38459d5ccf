/*
 * Groups distribution rewards by month; each ListBean can be a section header row or a reward row
 * carrying price, points, user and titled items.
 */
package com.melnenix.yibanyou.bean

import com.chad.library.adapter.base.entity.SectionEntity

class DistributionRewardBean {

    var month = ""
    var list: ArrayList<ListBean> = ArrayList()

    class ListBean(isHeader: Boolean, header: String) : SectionEntity<Any>(isHeader, header) {

        var id = ""
        var price = ""
        var get_point = ""
        var add_time = ""
        var username = ""
        var arr: List<ArrBean> = ArrayList()

        class ArrBean {

            var title = ""
        }

    }
}
