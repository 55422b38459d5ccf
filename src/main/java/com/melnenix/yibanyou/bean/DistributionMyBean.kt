/*
 * Models a two-level expandable list of people: each ListsBean is a first-level row with item type
 * 0, and its two_level entries are second-level rows.
 */
package com.melnenix.yibanyou.bean

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import com.chad.library.adapter.base.entity.MultiItemEntity

class DistributionMyBean {

    var lists : List<ListsBean> = ArrayList()

    class ListsBean : AbstractExpandableItem<ListsBean.TwoLevelBean>(), MultiItemEntity {

        var id : String = ""
        var username : String = ""
        var headimg : String = ""
        var nickname : String = ""
        
        var two_level : ArrayList<TwoLevelBean> = ArrayList()

        class TwoLevelBean : MultiItemEntity {

            var username : String = ""
            var headimg : String = ""
            var nickname : String = ""

            // Item type 1 marks a second-level row.
            override fun getItemType(): Int {
                return 1
            }
        }

        override fun getItemType(): Int {
            return 0
        }

        // Level 0 puts these rows at the top of the expand hierarchy.
        override fun getLevel(): Int {
            return 0
        }

    }
}
