/*
 * Binds one activity entry per row: convert loads the entry image with Glide, then shows the
 * title, the current price and the original price, with the original price struck through. The
 * caller supplies the row layout, which must hold all the view ids used here.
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
import com.melnenix.yibanyou.bean.DestinationBean

class DestinationTravelAdapter(layoutId: Int) : BaseQuickAdapter<DestinationBean.ActivityBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: DestinationBean.ActivityBean.ListBean) {
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
        Glide.with(mContext)
                .load(item.image)
                .apply(options)
                .into(helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.tv_name, item.title)

        helper.setText(R.id.tv_newPrice, item.present_price + "元")
        val price = helper.getView<TextView>(R.id.tv_oldPrice)
        price.text = item.original_price + "元"
        // Assigning flags replaces every paint flag the view had, so anti-aliasing is listed again
        // to keep it alongside strike-through.
        price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
    }
}
