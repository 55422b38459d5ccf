/*
 * Holds two groups of listings: activity is a single time-bounded activity with its items, and
 * columnList is a list of named columns, each with its own items. Each group nests its own
 * ListBean, so the two item shapes stay separate types even though both share id, title, image and
 * present_price.
 */
package com.melnenix.yibanyou.bean

class DestinationBean {

    var activity : ActivityBean = ActivityBean()

    class ActivityBean {
        /**
         * id :
         * name :
         * start_time :
         * end_time :
         * list : [{"id":"","title":"","image":"","present_price":"","original_price":""}]
         */
        var id : String = ""
        var name : String = ""
        var start_time : String = ""
        var end_time : String = ""
        // The items of this activity use ActivityBean.ListBean, which adds original_price
        // alongside present_price.
        var list : List<ListBean> = ArrayList()

        class ListBean {
            /**
             * id :
             * title :
             * image :
             * present_price :
             * original_price :
             */
            var id : String = ""
            var title : String = ""
            var image : String = ""
            var present_price : String = ""
            var original_price : String = ""
        }
    }

    var columnList : List<ColumnListBean> = ArrayList()

    class ColumnListBean {
        /**
         * id :
         * name :
         * list : [{"id":"","title":"","image":"","present_price":"","bright_spot":"","order_num":""}]
         */
        var id : String = ""
        var name : String = ""
        // Column items use ColumnListBean.ListBean, which carries bright_spot and order_num
        // instead of original_price.
        var list : List<ListBean> = ArrayList()

        class ListBean {
            /**
             * id :
             * title :
             * image :
             * present_price :
             * bright_spot :
             * order_num :
             */
            var id : String = ""
            var title : String = ""
            var image : String = ""
            var present_price : String = ""
            var bright_spot : String = ""
            var order_num : String = ""
        }
    }
}
