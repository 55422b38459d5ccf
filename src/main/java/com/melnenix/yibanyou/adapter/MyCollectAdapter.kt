/*
 * Binds favourites into rows that hold both a scenic-spot panel and a goods panel. The item's type
 * picks which panel is shown and filled, and Glide loads its image behind a default thumbnail.
 */
package com.melnenix.yibanyou.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MyCollectBean

class MyCollectAdapter(layoutId: Int) : BaseQuickAdapter<MyCollectBean.Lists, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: MyCollectBean.Lists) {
        // Type 1 is a spot and type 3 a goods item; other types set nothing, so a recycled row
        // keeps the panel and text it had before.
        when (item.type) {
            "1" -> {
                // Both visibilities are set in each branch because a recycled row may have been
                // showing the other panel.
                helper.getView<View>(R.id.ll_spot).visibility = View.VISIBLE
                helper.getView<View>(R.id.ll_goods).visibility = View.GONE
                Glide.with(mContext)
                        .load(item?.image)
                        .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                        .into(helper.getView<ImageView>(R.id.iv_spotThum))
                helper.setText(R.id.tv_spotName, item?.title)
                helper.setText(R.id.tv_spotContent, item?.bright_spot)
                helper.setText(R.id.tv_spotPrice, item.present_price + "元")
            }
            "3" -> {
                helper.getView<View>(R.id.ll_goods).visibility = View.VISIBLE
                helper.getView<View>(R.id.ll_spot).visibility = View.GONE
                Glide.with(mContext)
                        .load(item.image)
                        .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                        .into(helper.getView<ImageView>(R.id.iv_goodsThum))
                helper.setText(R.id.tv_goodsName, item.title)
                helper.setText(R.id.tv_goodsTag, item.tag)
                // Goods prices take a leading ￥ while spot prices take a trailing 元, so 88 becomes
                // ￥88 here and 88元 above.
                helper.setText(R.id.tv_goodsNewPrice, "￥" + item.present_price)
            }
        }
    }
}
