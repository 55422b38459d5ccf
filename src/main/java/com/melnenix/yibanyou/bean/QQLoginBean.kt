/*
 * Holds a login record: userInfo carries a phone and token, both empty by default.
 */
package com.melnenix.yibanyou.bean

class QQLoginBean {
    /**
     * userInfo : {"userPhone":"","token":""}
     */

    var userInfo: UserInfoBean = UserInfoBean()

    class UserInfoBean {
        /**
         * userPhone :
         * token :
         */

        var userPhone: String = ""
        var token: String = ""
    }
}
