/*
 * Binds discounted offers into list rows. Each row loads the offer image with Glide and shows the
 * title, the current price and the original price struck through, with both prices followed by 元.
 */
package com.melnenix.yibanyou.adapter

import android.graphics.Paint
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MoreDiscounBean

class MoreDiscountAdapter(layoutId: Int) : BaseQuickAdapter<MoreDiscounBean.ListsBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: MoreDiscounBean.ListsBean) {

        // Glide shows the default thumbnail until the image URL loads, and keeps it if loading
        // fails.
        Glide.with(mContext)
                .load(item.image)
                .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(helper.getView<ImageView>(R.id.iv_thum))
        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_newPrice, item.present_price + "元")
        helper.getView<TextView>(R.id.tv_oldPrice).text = item.original_price + "元"
        // Assigning flags replaces every paint flag, so anti-aliasing has to be set again
        // alongside strike-through.
        helper.getView<TextView>(R.id.tv_oldPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
