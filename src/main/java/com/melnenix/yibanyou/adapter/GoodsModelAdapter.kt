/*
 * Renders each model option from the goods attribute data as a tag. The selected background is
 * used when isChoose is set, otherwise the plain one.
 */
package com.melnenix.yibanyou.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.GoodsDetailsBean

/**
 * 描    述：活动详情类型适配器
 */

class GoodsModelAdapter(layoutId: Int) : BaseQuickAdapter<GoodsDetailsBean.GoodsAttrBean.ModelBean.ListsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: GoodsDetailsBean.GoodsAttrBean.ModelBean.ListsBean) {
        helper.setText(R.id.tv_tag, item.name)
        // Both branches set a background, so a recycled tag never keeps a stale selected look.
        helper.getView<TextView>(R.id.tv_tag)
                .setBackgroundResource(if (item.isChoose) R.drawable.shap_tag_s else R.drawable.shap_tag)
    }

}
