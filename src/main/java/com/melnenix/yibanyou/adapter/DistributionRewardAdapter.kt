/*
 * Shows reward entries grouped into sections: header rows show the header text through
 * convertHead. Other rows go through convert and show the username, price, the first arr entry's
 * title and the time. The caller passes both layouts and the initial list.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.DistributionRewardBean

class DistributionRewardAdapter(layoutChild: Int, layoutGroup: Int, data: MutableList<DistributionRewardBean.ListBean>) : BaseSectionQuickAdapter<DistributionRewardBean.ListBean, BaseViewHolder>(layoutChild, layoutGroup, data) {

    override fun convertHead(helper: BaseViewHolder?, item: DistributionRewardBean.ListBean?) {
        helper?.setText(R.id.tv_header, item?.header)
    }

    override fun convert(helper: BaseViewHolder?, item: DistributionRewardBean.ListBean?) {
        // The title view shows the username, not a title field.
        helper?.setText(R.id.tv_title, item?.username)
        helper?.setText(R.id.tv_price, item?.price)
        // Only the first entry of arr is shown; a null or empty arr leaves the title null.
        helper?.setText(R.id.tv_number, item?.arr?.getOrNull(0)?.title)
        helper?.setText(R.id.tv_time, item?.add_time)
    }
}
