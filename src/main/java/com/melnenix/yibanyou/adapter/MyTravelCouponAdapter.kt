/*
 * Binds owned travel coupons. Each row loads the coupon's background image, falling back to the
 * blue card, and shows the reduction amount, name and explanation from the nested data, plus the
 * validity period.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MyCouponsBean

class MyTravelCouponAdapter(layoutId: Int) : BaseQuickAdapter<MyCouponsBean.Lists, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: MyCouponsBean.Lists) {
        Glide.with(mContext).load(item.data.background)
                .apply(RequestOptions().placeholder(R.mipmap.blue_card).error(R.mipmap.blue_card))
                .into(helper.getView<ImageView>(R.id.iv_thum))
        helper.setText(R.id.tv_reduce_price,item.data.reduce_price)
        helper.setText(R.id.tv_name,item.data.name)
        helper.setText(R.id.tv_explain,item.data.explain)
        // The validity text is prefixed with 有效期 and a space.
        helper.setText(R.id.tv_validity_date,"有效期 " + item.validity_date)
    }
}
