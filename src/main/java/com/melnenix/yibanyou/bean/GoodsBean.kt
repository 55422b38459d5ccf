/*
 * Holds a list of goods entries; @Parcelize makes each one Parcelable from its constructor
 * properties, which all default to empty strings.
 */
package com.melnenix.yibanyou.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class GoodsBean {
    var lists: List<ListsBean> = ArrayList()

    @Parcelize
    class ListsBean constructor(var id: String = "", var name: String = "", var image: String = "", var tag: String = "", var present_price: String = "", var original_price: String = "") : Parcelable
}
