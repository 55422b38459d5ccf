/*
 * Shows each insurance option's name, price and description as text. The price is given a currency
 * sign, so a price of 20 is shown as "￥20".
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.InsuranceBean

/**
 * 描    述：保险适配器
 */

class InsuranceAdapter(layoutId: Int) : BaseQuickAdapter<InsuranceBean.ListsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: InsuranceBean.ListsBean) {
        helper.setText(R.id.tv_title, item.name)
        helper.setText(R.id.tv_price, "￥${item.price}")
        helper.setText(R.id.tv_content, item.content)
    }
}
