/*
 * Shows each tag of a guide in the travel details data as one text label. Only the tag's name is
 * written, into tv_tag.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.TravelDetailsBean

/**
 * 描    述：产品详情标签
 */

class GuideTagAdapter(layoutId: Int) : BaseQuickAdapter<TravelDetailsBean.GuideListBean.TagsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: TravelDetailsBean.GuideListBean.TagsBean) {
        helper.setText(R.id.tv_tag, item.name)
    }
}
