/*
 * Shows distribution records grouped into sections: rows the base class treats as headers go
 * through convertHead and show the header text. Every other row goes through convert and shows
 * title, amount and time. The caller passes both layouts and the initial list.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.DistributionRecordBean

class DistributionRecordAdapter(layoutChild: Int, layoutGroup: Int, data: MutableList<DistributionRecordBean.DataBean>) : BaseSectionQuickAdapter<DistributionRecordBean.DataBean, BaseViewHolder>(layoutChild, layoutGroup, data) {

    override fun convertHead(helper: BaseViewHolder?, item: DistributionRecordBean.DataBean?) {
        helper?.setText(R.id.tv_header, item?.header)
    }

    /**
     * A null holder skips every call, and a null item passes null text to each view.
     */
    override fun convert(helper: BaseViewHolder?, item: DistributionRecordBean.DataBean?) {
        helper?.setText(R.id.tv_title, item?.title)
        helper?.setText(R.id.tv_price, item?.money)
        helper?.setText(R.id.tv_time, item?.add_time)
    }
}
