/*
 * Holds a single order id string, empty until it is filled.
 */
package com.melnenix.yibanyou.bean

/**会员充值订单生成
 *
 */
class MemberRechargeOrederBean {
    var order_id:String=""
}
