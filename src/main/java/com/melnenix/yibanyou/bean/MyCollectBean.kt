/*
 * Holds collected items as a list of Lists records whose string fields default to empty.
 */
package com.melnenix.yibanyou.bean

class MyCollectBean {
    /**
     * id : 1
     * type : 1
     * title : 中式风格
     * present_price : 298.00
     * original_price : 380.00
     */
    var lists: List<Lists> = listOf()

    class Lists {

        var id: String = ""
        var type: String = ""
        var image: String = ""
        var title: String = ""
        // Present and original prices are separate decimal strings, for example 298.00 and 380.00.
        var present_price: String = ""
        var original_price: String = ""
        var tag: String = ""
        var bright_spot: String = ""
    }
}
