/*
 * Holds a list of addresses whose entries are Parcelable through @Parcelize, so they fit into an
 * Intent or Bundle.
 */
package com.melnenix.yibanyou.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

class AddressBean {
    var list: List<ListBean> = java.util.ArrayList()

    @Parcelize
    class ListBean(var id: String = "", var consignee: String = "", var phone: String = "", var province: String = "",
                   var city: String = "", var district: String = "", var address: String = "", var tag_id: String = "", var is_default: String = "") : Parcelable
}
