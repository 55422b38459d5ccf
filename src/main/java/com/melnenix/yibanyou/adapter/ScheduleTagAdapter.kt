/*
 * Lists the selectable dates of a trip, each with its remaining count shown after a fixed label.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.bean.TravelDetailsBean
import com.xx.baseuilibrary.R

class ScheduleTagAdapter(layoutResId: Int) : BaseQuickAdapter<TravelDetailsBean.ArrDateBean, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: TravelDetailsBean.ArrDateBean) {
        helper.setText(R.id.tv_date,item.date)
        helper.setText(R.id.tv_num,"剩余数量："+item.surplus_num)
    }
}
