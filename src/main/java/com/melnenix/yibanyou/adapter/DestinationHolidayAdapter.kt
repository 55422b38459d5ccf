/*
 * Binds one column entry per row of a BaseQuickAdapter: each time a row is bound, convert loads
 * the entry's image with Glide and fills the title, highlight text, price and order-count views.
 * The caller supplies the row layout, which must contain every view id used here.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.DestinationBean

class DestinationHolidayAdapter(layoutId: Int) : BaseQuickAdapter<DestinationBean.ColumnListBean.ListBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: DestinationBean.ColumnListBean.ListBean) {
        // The same default image is the placeholder while loading and the fallback on failure, so
        // a recycled row shows it rather than the previous row's picture.
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
        Glide.with(mContext)
                .load(item.image)
                .apply(options)
                .into(helper.getView<ImageView>(R.id.iv_image))
        helper.setText(R.id.tv_name, item.title)
        helper.setText(R.id.tv_content, item.bright_spot)
        // The price gets a currency suffix; the order count on the next line is wrapped in the
        // monthly-sales label.
        helper.setText(R.id.tv_price, item.present_price + "元")
        helper.setText(R.id.tv_sale, "月销" + item.order_num + "笔")
    }
}
