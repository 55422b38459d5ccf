/*
 * Groups browse-history records by day. Each Lists entry pairs a day label with its Data records.
 * Each Data is a SectionEntity, so a sectioned list can mix day headers with record rows.
 */
package com.melnenix.yibanyou.bean

import com.chad.library.adapter.base.entity.SectionEntity

class MyBrowseBean {

    var lists: List<Lists> = listOf()

    class Lists {
        /**
         * day : 8月31日
         * data : [{"id":"58","type":"1","obj_id":"1","add_time":"今天 16:02","title":"今天 16:02","present_price":"￥298.00","bright_spot":"第2款分销商品","tag":"分销"}]
         */

        var day: String = ""
        var data: ArrayList<Data> = arrayListOf()

        // The constructor flag marks this instance as a section header and passes the header text
        // to SectionEntity. Item rows still carry the record fields below, which stay empty
        // strings unless they are set.
        class Data(isHeader: Boolean, header: String) : SectionEntity<Any>(isHeader,header) {
            /**
             * id : 58
             * type : 1
             * obj_id : 1
             * add_time : 今天 16:02
             * title : 今天 16:02
             * present_price : ￥298.00
             * bright_spot : 第2款分销商品
             * tag : 分销
             */

            var id: String = ""
            var type: String = ""
            var obj_id: String = ""
            var add_time: String = ""
            var image: String = ""
            var title: String = ""
            // The sample shows this price already prefixed with a currency sign, so it is display
            // text rather than a bare number.
            var present_price: String = ""
            var bright_spot: String = ""
            var tag: String = ""
        }
    }
}
