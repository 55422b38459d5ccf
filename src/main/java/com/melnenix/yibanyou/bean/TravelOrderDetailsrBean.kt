/*
 * Pairs a top-level type string with a details object holding eighteen string fields, each
 * starting as an empty string; details itself is created eagerly, so reading it before any
 * assignment yields empty values rather than null.
 */
package com.melnenix.yibanyou.bean

class TravelOrderDetailsrBean {

    var type: String = ""
    var details: DetailsBean = DetailsBean()

    class DetailsBean {

        var id: String = ""
        var state_tips: String = ""
        var pay_status: String = ""
        var title: String = ""
        var image: String = ""
        var present_price: String = ""
        var date: String = ""
        var num: String = ""
        var is_children: String = ""
        var coupon_price: String = ""
        var sure_price: String = ""
        var place_agency: String = ""
        var remarks: String = ""
        var pay_price: String = ""
        var agency: String = ""
        var service_content: String = ""
        var service_time: String = ""
        var service_telephone: String = ""
    }
}
