/*
 * Holds a list of coupons. Lists and Data are @Parcelize Parcelable classes, so a coupon and its
 * nested Data can go into a Bundle or Intent and be rebuilt on the other side.
 */
package com.melnenix.yibanyou.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

class MyCouponsBean {
    var lists: MutableList<Lists> = arrayListOf()

    @Parcelize
    class Lists(var id: String = "",
                var type: String = "",
                var obj_id: String = "",
                var is_overdue: String = "",
                var validity_date: String = "",
                var is_use: String = "",
                var data: Data = Data(),
    ) : Parcelable

    @Parcelize
    class Data(
            var type: String = "",
            var reduce_price: String = "0.0",
            var discount: String = "",
            var name: String = "",
            var background: String = "",
            var explain: String = "",
            var notes: String = "",
            var careful: String = "",
    ) : Parcelable
}
