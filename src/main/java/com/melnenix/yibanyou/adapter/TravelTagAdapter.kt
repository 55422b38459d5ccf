/*
 * Fills each tag row of a travel detail by writing the tag's name into tv_tag, using the layout
 * passed as layoutId.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.TravelDetailsBean

class TravelTagAdapter(layoutId: Int) : BaseQuickAdapter<TravelDetailsBean.DetailsBean.TagsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: TravelDetailsBean.DetailsBean.TagsBean) {
        helper.setText(R.id.tv_tag,item.name)

    }
}
