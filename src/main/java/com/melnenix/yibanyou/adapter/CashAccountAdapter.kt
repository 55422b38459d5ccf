/*
 * Shows a withdrawal account row's number and name.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.CashAccountBean

/**
 * 提现账号 adapter
 */

class CashAccountAdapter(layoutId: Int) : BaseQuickAdapter<CashAccountBean.ListsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: CashAccountBean.ListsBean) {
        helper.setText(R.id.tv_payphone, item.number)
        helper.setText(R.id.tv_payaccount, item.name)

        // Registers the delete icon for child clicks, so the tap goes to the item-child click
        // listener set on this adapter, which must do the removal.
        helper.addOnClickListener(R.id.iv_delete)
    }
}
