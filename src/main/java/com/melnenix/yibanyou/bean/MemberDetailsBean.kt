/*
 * Wraps one record's string fields in a nested info object.
 */
package com.melnenix.yibanyou.bean

class MemberDetailsBean {
    /**
     * Pre-built, so info fields can be read without null checks.
     */
    var info: InfoBean = InfoBean()

    class InfoBean {
        var id: String = ""
        var vip_name: String = ""
        var price: String = ""
        var content: String = ""
        var image: String = ""
    }
}
