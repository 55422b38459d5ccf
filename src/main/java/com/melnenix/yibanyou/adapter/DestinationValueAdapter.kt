/*
 * Binds one column entry per row: convert loads the entry image with Glide, with a default image
 * while loading or on failure. It then fills the title, highlight text, price and order-count
 * views from the same entry.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.DestinationBean

class DestinationValueAdapter(layoutId: Int) : BaseQuickAdapter<DestinationBean.ColumnListBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: DestinationBean.ColumnListBean.ListBean) {
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
        Glide.with(mContext)
                .load(item.image)
                .apply(options)
                .into(helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_content, item.bright_spot)
        // The price is shown with a currency suffix, and the next line wraps the order count in
        // the monthly-sales label.
        helper.setText(R.id.tv_price, item.present_price + "元")
        helper.setText(R.id.tv_sale, "月销" + item.order_num + "笔")

    }
}
