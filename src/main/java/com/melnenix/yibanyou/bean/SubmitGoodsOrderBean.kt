/*
 * Holds one order_id string, which defaults to empty until set.
 */
package com.melnenix.yibanyou.bean

class SubmitGoodsOrderBean {
    /**
     * order_id :
     */

    var order_id: String = ""
}
