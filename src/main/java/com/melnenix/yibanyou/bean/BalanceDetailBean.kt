/*
 * Holds a list of balance entries, each giving price, number, time and title as strings.
 */
package com.melnenix.yibanyou.bean

class BalanceDetailBean {

    var lists: List<ListsBean> = ArrayList()

    class ListsBean {

        var price: String = ""
        var number: String = ""
        var time: String = ""
        var title: String = ""
    }
}
