/*
 * Wraps a nested user info object holding only a token string, empty by default.
 */
package com.melnenix.yibanyou.bean

class BindPhoneBean{

    var userInfo: UserInfoBean = UserInfoBean()

    class UserInfoBean {

        var token: String = ""
    }
}
