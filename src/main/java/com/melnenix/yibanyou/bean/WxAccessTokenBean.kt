package com.melnenix.yibanyou.bean

/**
 * 微信AccessToken
 *
 */
class WxAccessTokenBean {

    /**
     * access_token : ACCESS_TOKEN
     * expires_in : 7200
     * refresh_token : REFRESH_TOKEN
     * openid : o6_bmasdasdsad6_2sgVt7hMZOPfL
     * scope : SCOPE
     * unionid : o6_bmasdasdsad6_2sgVt7hMZOPfL
     */

    var expires_in: Int = 0
    /**
     * Field names match the keys listed above, so renaming a field stops it matching its key.
     */
    var access_token: String =""
    var refresh_token: String =""
    var openid: String =""
    var scope: String = ""
    var unionid: String = ""

}
