/*
 * Holds a single order_id string, empty until it is assigned.
 */
package com.melnenix.yibanyou.bean

class SubmitCarOrderBean {
    /**
     * order_id :
     */

    var order_id: String = ""
}
