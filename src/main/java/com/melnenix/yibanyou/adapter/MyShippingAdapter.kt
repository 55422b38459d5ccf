/*
 * Binds shipping addresses into rows showing the consignee, the phone number and one address line.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AddressBean

class MyShippingAdapter(layoutId: Int) : BaseQuickAdapter<AddressBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: AddressBean.ListBean) {

        helper.setText(R.id.tv_name, item.consignee)
        helper.setText(R.id.tv_phone, item.phone)
        // The parts join with no separator, so province, city, district and street run together in
        // that order.
        helper.setText(R.id.tv_shpping, item.province + item.city + item.district + item.address)

    }
}
