/*
 * Holds search results as a list of entries, each with id, title, image, bright_spot and current
 * and original prices, all strings that default to empty.
 */
package com.melnenix.yibanyou.bean

import java.util.ArrayList

class SearchBean {
    /**
     * id :
     * title :
     * image :
     * bright_spot :
     * present_price :
     * original_price :
     */

    var lists: List<ListsBean> = ArrayList()

    class ListsBean {
        var id: String = ""
        var title: String = ""
        var image: String = ""
        var bright_spot: String = ""
        var present_price: String = ""
        var original_price: String = ""
    }
}
