/*
 * Holds a list of items that can be passed through an Android Parcel.
 */
package com.melnenix.yibanyou.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class InsuranceBean {
    var lists: List<ListsBean> = ArrayList()

    @Parcelize
    class ListsBean(
        var id: String = "",
        var name: String = "",
        var price: String = "0.0",
        var content: String = ""
    ) : Parcelable
}
