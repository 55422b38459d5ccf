/*
 * Holds only an order_id string, initialized empty until it is assigned.
 */
package com.melnenix.yibanyou.bean

class SubmitTravelOrderBean {
    var order_id: String = ""
}
