/*
 * Shows each purchase tag from the goods details data as one text label. Only the tag's name is
 * written, into tv_tag.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.GoodsDetailsBean

/**
 * 描    述：详情标签
 */

class GuideTagGoodsAdapter(layoutId: Int) : BaseQuickAdapter<GoodsDetailsBean.PurchaseInfoBean.PurchaseTagsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: GoodsDetailsBean.PurchaseInfoBean.PurchaseTagsBean) {
        helper.setText(R.id.tv_tag, item.name)
    }
}
