/*
 * Holds a list of account entries with id, type, number and name.
 */
package com.melnenix.yibanyou.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

class CashAccountBean {
    var lists: List<ListsBean> = ArrayList()

    /**
     * Parcelize writes these four constructor properties into a Parcel.
     */
    @Parcelize
    class ListsBean(var id: String = "", var type: String = "", var number: String = "", var name: String = "") : Parcelable
}
