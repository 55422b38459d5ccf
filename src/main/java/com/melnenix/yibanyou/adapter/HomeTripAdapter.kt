/*
 * Fills each home trip card with the same fields, from the same column item type, as
 * HomeSpotAdapter: image, title, highlight text, price and monthly sales.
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
 * 描    述：首页行程首页适配器
 */

class HomeTripAdapter(layoutId: Int) : BaseQuickAdapter<HomeDataBean.ColumnListBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: HomeDataBean.ColumnListBean.ListBean) {
        Glide.with(mContext)
                .load(item.image)
                .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(helper.getView<ImageView>(R.id.csi_date))
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.bright_spot)
        helper.setText(R.id.tv_price, item.present_price + "元")
        // The sales count is wrapped in a fixed phrase, so order_num 12 becomes "月销12笔".
        helper.setText(R.id.tv_sale, "月销${item.order_num}笔")
    }
}
