/*
 * Carries a single order id string that starts empty, never null.
 */
package com.melnenix.yibanyou.bean

class BalanceRechargeOrederBean {

    var order_id: String = ""


}
