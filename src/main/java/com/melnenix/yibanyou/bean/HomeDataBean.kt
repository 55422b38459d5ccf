/*
 * Groups several nested holders of strings and lists into one object. Every property starts as an
 * empty string, a new empty list or a new nested instance, so reading a fresh object never meets
 * null.
 */
package com.melnenix.yibanyou.bean

import java.util.ArrayList

class HomeDataBean {
    var vipColumn: VipColumnBean = VipColumnBean()
    var purchaseGoods: PurchaseGoodsBean = PurchaseGoodsBean()
    /**
     * Typed as Kotlin's read-only List although an ArrayList is created, so changing the contents
     * through this property means assigning a new list.
     */
    var bannerList: List<BannerListBean> = ArrayList()
    var columnList: List<ColumnListBean> = ArrayList()
    var service_image: String = ""

    class VipColumnBean {
        var id: String = ""
        var name: String = ""
        var start_time: String = ""
        var end_time: String = ""
        var list: List<ListBean> = ArrayList()

        class ListBean {
            var id: String = ""
            var title: String = ""
            var image: String = ""
            var present_price: String = ""
            var original_price: String = ""
        }
    }

    class PurchaseGoodsBean {
        var name: String = ""
        var list: List<ListBean> = ArrayList()

        class ListBean {
            var id: String = ""
            var name: String = ""
            var image: String = ""
            var present_price: String = ""
        }
    }

    class BannerListBean {
        var b_id: String = ""
        var obj_id: String = ""
        var type: String = ""
        var image: String = ""
    }

    class ColumnListBean {
        var id: String = ""
        var name: String = ""
        var list: List<ListBean> = ArrayList()

        /**
         * There are three separate ListBean classes, one per enclosing class, and they share only
         * id, image and present_price. References must name the enclosing class to pick the right
         * one.
         */
        class ListBean {
            var id: String = ""
            var title: String = ""
            var image: String = ""
            var present_price: String = ""
            var bright_spot: String = ""
            var order_num: String = ""
        }
    }
}
