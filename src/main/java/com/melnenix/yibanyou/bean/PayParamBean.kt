/*
 * Holds a payment record in two parts: prepay_order, a set of signing fields, and order_info, the
 * order number, price, body and pay type. Both start as new empty objects, so neither is null
 * before assignment.
 */
package com.melnenix.yibanyou.bean

import com.google.gson.annotations.SerializedName

class PayParamBean {
    /**
     * prepay_order : {"data":"","appid":"","noncestr":"","package":"","partnerid":"","prepayid":"","timestamp":"","sign":""}
     * order_info : {"order_no":"","price":"","body":"","pay_type":""}
     */

    var prepay_order: PrepayOrderBean = PrepayOrderBean()
    var order_info: OrderInfoBean = OrderInfoBean()

    class PrepayOrderBean {
        /**
         * data :
         * appid :
         * noncestr :
         * package :
         * partnerid :
         * prepayid :
         * timestamp :
         * sign :
         */

        var data: String = ""
        var appid: String = ""
        var noncestr: String = ""
        // package is a Kotlin keyword, so the field is named packageX, and Gson maps the JSON key
        // package onto it.
        @SerializedName("package")
        var packageX: String = ""
        var partnerid: String = ""
        var prepayid: String = ""
        var timestamp: String = ""
        var sign: String = ""
    }

    class OrderInfoBean {
        /**
         * order_no :
         * price :
         * body :
         * pay_type :
         */

        var order_no: String = ""
        var price: String = ""
        var body: String = ""
        var pay_type: String = ""
    }
}
