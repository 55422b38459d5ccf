/*
 * Data classes wrapping one token string, so equals, hashCode and copy work by value.
 */
package com.melnenix.yibanyou.bean

data class LoginBean(var userInfo: UserInfo = UserInfo()) {
    data class UserInfo(var token: String = "")
}
