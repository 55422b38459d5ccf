/*
 * Holds the login result: a user token and phone number, both defaulting to empty.
 */
package com.melnenix.yibanyou.bean

/**
 * 微信登录信息
 *
 */
class WXLoginBean {

    var userInfo: UserInfoBean = UserInfoBean()

    class UserInfoBean {

        var token: String = ""
        var userPhone: String = ""

    }
}
