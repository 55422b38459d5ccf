/*
 * Fills each row with the item's thumb in iv_img through Glide, its title in tv_type and its
 * abstract in tv_content.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.TravelInfoBean

class TravelInfoAdapter(layoutId: Int) : BaseQuickAdapter<TravelInfoBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: TravelInfoBean.ListBean) {
        // The default mipmap shows while loading and also stays when the load fails.
        Glide.with(mContext).load(item.thumb).apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default)).into(helper.getView<ImageView>(R.id.iv_img))

        helper.setText(R.id.tv_type, item.title)
        helper.setText(R.id.tv_content, item.abstract)
    }
}
