/*
 * Binds one destination feature listing: its image through Glide, with a default picture for
 * loading and failure, then its title, selling point, price and monthly sales as text.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.DestinationBean

/**
 * 目的地 adapter
 */

class DestinationCharacteristicAdapter(layoutId: Int) : BaseQuickAdapter<DestinationBean.ColumnListBean.ListBean, BaseViewHolder>(layoutId) {
    /**
     * Price and sales are wrapped in fixed text: a present_price of 99 shows as 99元, and an
     * order_num of 12 shows as 月销12笔. Title and selling point are shown unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: DestinationBean.ColumnListBean.ListBean) {
        // 图片
        Glide.with(mContext).load(item.image).apply(RequestOptions().placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)).into(helper.getView(R.id.iv_goods) as ImageView)
        // 标题
        helper.setText(R.id.tv_name, item.title)
        // 卖点
        helper.setText(R.id.tv_content, item.bright_spot)
        // 现价
        helper.setText(R.id.tv_present_price, item.present_price + "元")
        // 月销笔数
        helper.setText(R.id.tv_sale, "月销" + item.order_num + "笔")
    }

}
