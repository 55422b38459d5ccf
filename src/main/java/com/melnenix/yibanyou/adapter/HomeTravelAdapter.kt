/*
 * Fills each card in the home VIP column with its image, title, current price and original price.
 * The original price is drawn struck through so it reads as the price before the discount.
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
import com.melnenix.yibanyou.bean.HomeDataBean

/**
 * 描    述：精彩游玩
 */

class HomeTravelAdapter(layoutId: Int) : BaseQuickAdapter<HomeDataBean.VipColumnBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: HomeDataBean.VipColumnBean.ListBean) {
        Glide.with(mContext)
                .load(item.image)
                .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(helper.getView<ImageView>(R.id.csi_date))
        helper.setText(R.id.tv_title, item.title)
        // Both prices get the 元 unit appended, so "199" becomes "199元".
        helper.setText(R.id.tv_newPrice, item.present_price + "元")
        helper.getView<TextView>(R.id.tv_oldPrice).apply {
            text = item.original_price + "元"
            // Assigning flags replaces every paint flag, so anti-aliasing must be set again
            // together with strike-through. Setting them on each bind keeps every reused row
            // consistent.
            paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG //中划线
        }

    }
}
