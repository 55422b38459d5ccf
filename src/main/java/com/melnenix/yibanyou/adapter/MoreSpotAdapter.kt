/*
 * Binds scenic-spot offers into list rows. Each row loads the spot image with Glide behind a
 * default thumbnail and shows the title, the highlight text, the current price with 元 and the
 * order count as monthly sales.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MoreSpotBean

class MoreSpotAdapter(layoutId: Int) : BaseQuickAdapter<MoreSpotBean.ListsBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: MoreSpotBean.ListsBean) {
        Glide.with(mContext)
                .load(item.image)
                .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(helper.getView<ImageView>(R.id.iv_thum))
        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_content, item.bright_spot)
        helper.setText(R.id.tv_money, item.present_price + "元")
        // An order_num of 12 reads 月销12笔.
        helper.setText(R.id.tv_sale, "月销" + item.order_num + "笔")
    }
}
