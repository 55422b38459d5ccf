/*
 * Binds browsing history in sections. Header rows show each section's header text, and child rows
 * show either a scenic-spot panel or a goods panel, picked by type, with Glide loading the image
 * behind a default thumbnail.
 */
package com.melnenix.yibanyou.adapter

import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MyBrowseBean

/**
 * The base section adapter picks layoutGroup or layoutChild for each entry and calls convertHead
 * or convert to match.
 */
class MyBrowseAdapter(layoutChild: Int, layoutGroup: Int,
                      data: List<MyBrowseBean.Lists.Data>) : BaseSectionQuickAdapter<MyBrowseBean.Lists.Data, BaseViewHolder>(layoutChild, layoutGroup, data) {

    override fun convertHead(helper: BaseViewHolder?, item: MyBrowseBean.Lists.Data?) {
        helper?.setText(R.id.tv_header, item?.header)
    }

    override fun convert(helper: BaseViewHolder?, item: MyBrowseBean.Lists.Data?) {
        // Type 1 is a spot and type 3 a goods item; any other type, or a null item, sets nothing,
        // so a recycled row keeps its old panel and content.
        when (item?.type) {
            "1" -> {
                // Both panels sit in one row layout, so each branch shows its own panel and hides
                // the other.
                helper?.getView<View>(R.id.ll_spot)?.visibility = View.VISIBLE
                helper?.getView<View>(R.id.ll_goods)?.visibility = View.GONE
                Glide.with(mContext)
                        .load(item?.image)
                        .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                        .into(helper?.getView<View>(R.id.iv_spotThum) as ImageView)
                helper?.setText(R.id.tv_spotName, item?.title)
                helper?.setText(R.id.tv_spotContent, item?.bright_spot)
                helper?.setText(R.id.tv_spotPrice, item?.present_price + "元")
            }
            "3" -> {
                helper?.getView<View>(R.id.ll_goods)?.visibility = View.VISIBLE
                helper?.getView<View>(R.id.ll_spot)?.visibility = View.GONE
                Glide.with(mContext)
                        .load(item?.image)
                        .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                        .into(helper?.getView<View>(R.id.iv_goodsThum) as ImageView)
                helper?.setText(R.id.tv_goodsName, item?.title)
                helper?.setText(R.id.tv_goodsTag, item?.tag)
                // Goods prices get a leading ￥ where spot prices get a trailing 元, so 88 shows as
                // ￥88 here and as 88元 above.
                helper?.setText(R.id.tv_goodsNewPrice, "￥" + item?.present_price)
            }
        }
    }
}
