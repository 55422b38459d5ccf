/*
 * Binds agent state items into rows with an image, a time and a content text; unlike the other
 * agent adapters it has no child click listeners.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AgentStateBean

class AgentStateAdapter(layoutId: Int) :
    BaseQuickAdapter<AgentStateBean.ListsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: AgentStateBean.ListsBean) {
        Glide.with(mContext).load(item.image).apply(
            RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
        ).into(helper.getView<ImageView>(R.id.iv_pic))
        helper.setText(R.id.tv_time, item.add_time)
        // The row's tv_logistics view shows the item's content field.
        helper.setText(R.id.tv_logistics, item.content)
    }
}
