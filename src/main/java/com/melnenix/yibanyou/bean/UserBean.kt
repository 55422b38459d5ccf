/*
 * Wraps one user's profile in a nested record whose fields are all mutable strings defaulting to
 * empty, so both classes can be built with no arguments and filled in later.
 */
package com.melnenix.yibanyou.bean

/**
 * copy() is shallow, so a copied UserBean shares the same mutable UserInfo unless a new one is
 * passed in.
 */
data class UserBean(var userInfo: UserInfo = UserInfo()) {
     /**
      * Amounts and counts such as balance and age are kept as text, so arithmetic must parse them
      * first.
      */
     data class UserInfo(
        var username:String = "",
        var password:String = "",
        var sex:String = "",
        var user_point:String = "",
        var nickname:String = "",
        var pay_password:String = "",
        var balance:String = "",
        var age:String = "",
        var vip_id:String = "",
        var headimg:String = "",
        var wx_headimg:String = "",
        var qq_headimg:String = "",
        var qq_openid:String = "",
        var invite_code:String = "",
        var user_type:String = "",
        var vip_image:String = "",
        var overdue:String = "",
        var collection_num:String = "",
        var browse_records_num:String = "",
        var scenic_coupon_num:String = "",
        var is_purchase:String = "")
}
