package com.melnenix.yibanyou.bean

import java.util.ArrayList

class ShoppingCarBean {
    /**
     * id : 购物车ID
     * good_id : 普通商品ID
     * name : 商品名称
     * slogan : 商品亮点描述
     * image : 属性图
     * present_price : 现价
     * num : 数量
     */

    var cart_lists: List<CartListsBean> = ArrayList()

    class CartListsBean {
        var id: String = ""
        var good_id: String = ""
        var num: String = ""
        var image: String = ""
        var name: String = ""
        var slogan: String = ""
        var present_price: String = ""
        // choose is not among the keys listed above; it starts false on every item.
        var choose: Boolean = false
    }
}
