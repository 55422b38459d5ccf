/*
 * Fills each goods card in the home page's purchase section. Glide loads the image into csi_date,
 * showing a default image while loading and on failure, and then the name and price are set as
 * text.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.HomeDataBean

/**
 * 描    述：首页探好物内容适配器
 */

class HomeBuyAdapter(layoutId: Int) : BaseQuickAdapter<HomeDataBean.PurchaseGoodsBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: HomeDataBean.PurchaseGoodsBean.ListBean) {
        Glide.with(mContext)
                .load(item.image)
                .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(helper.getView<ImageView>(R.id.csi_date))
        helper.setText(R.id.tv_title, item.name)
        // The price text gets the 元 unit appended, so "39.9" is shown as "39.9元".
        helper.setText(R.id.tv_price, item.present_price + "元")
    }
}
