/*
 * Binds editable shipping addresses. Each row shows the consignee, the phone number and the joined
 * address, marks the default address with the selected icon, and registers the default icon, edit
 * and delete views for child clicks.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AddressBean

class MyShippingManageAdapter(layoutId: Int) : BaseQuickAdapter<AddressBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: AddressBean.ListBean) {
            helper.setText(R.id.tv_name, item.consignee)
            helper.setText(R.id.tv_phone, item.phone)
            helper.setText(R.id.tv_address, item.province + item.city + item.district + item.address)

          // Only an is_default value of exactly "1" shows the selected icon; any other value,
          // including null, shows the unselected one.
          helper.setImageResource(R.id.iv_default,
                   if (item.is_default=="1")
                      R.mipmap.ic_member_recharge_selected
                  else
                      R.mipmap.ic_member_recharge_choose
          )
        // These ids are routed to the adapter's item-child click listener, which receives the view
        // and position and decides what each tap does.
        helper.addOnClickListener(R.id.iv_default)
        helper.addOnClickListener(R.id.tv_compile)
        helper.addOnClickListener(R.id.tv_delete)

    }
}
