/*
 * Shows one logistics tracking entry per row: its time goes into tv_date and its status text
 * (context) goes into tv_logistics.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.LogisticsBean

/**
 * 描    述：物流信息适配器
 */

class LogisticsAdapter(layoutId: Int) : BaseQuickAdapter<LogisticsBean.LogisticsInfoBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: LogisticsBean.LogisticsInfoBean) {
        helper.setText(R.id.tv_date, item.time)
        helper.setText(R.id.tv_logistics, item.context)
    }
}
