/*
 * Fills one balance-detail row by copying the item's title, price, number and time into four text
 * views as they are, with no formatting, images or click handling.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.BalanceDetailBean

/**
 * 余额明细 adapter
 */

class BalanceDetailAdapter(layoutId: Int) : BaseQuickAdapter<BalanceDetailBean.ListsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: BalanceDetailBean.ListsBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_present_price, item.price)
        helper.setText(R.id.tv_number, item.number)
        helper.setText(R.id.tv_time, item.time)
    }
}
