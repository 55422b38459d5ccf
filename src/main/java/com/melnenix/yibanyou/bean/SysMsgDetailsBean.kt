/*
 * Wraps one details object holding a single content string, empty by default.
 */
package com.melnenix.yibanyou.bean

class SysMsgDetailsBean {
    var details: DetailsBean = DetailsBean()

    class DetailsBean {
        var content: String = ""
    }
}
