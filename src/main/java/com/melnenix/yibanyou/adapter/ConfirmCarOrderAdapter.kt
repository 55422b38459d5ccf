/*
 * Binds one car line of the order confirmation: the image, name, slogan, price with a ¥ prefix and
 * quantity with an x prefix. It also adds a wrapping row of service tags from service_ids. The
 * tags go through the nested tag adapter into the row's inner list, which a flexbox manager lays
 * out.
 */
package com.melnenix.yibanyou.adapter

import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.ConfirmCarOrderBean

/**
 * 确认订单（车）
 */

class ConfirmCarOrderAdapter(layoutId: Int) :
        BaseQuickAdapter<ConfirmCarOrderBean.GoodsArrBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: ConfirmCarOrderBean.GoodsArrBean) {
        Glide.with(mContext).load(item.image).apply(RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)).into(helper.getView(R.id.iv_goods) as ImageView)

        helper.setText(R.id.tv_carName, item.name)
        helper.setText(R.id.tv_carDescribe, item.slogan)
        // A present_price of 1200 shows as ¥1200, and a num of 2 shows as x2.
        helper.setText(R.id.tv_car_price, "¥" + item.present_price)
        helper.setText(R.id.tv_car_num, "x" + item.num)

        // A new tag adapter and layout manager are built on every bind, so a reused row never
        // keeps the previous item's tags.
        val mConfirmCarOrderTagAdapter = ConfirmCarOrderTagAdapter(R.layout.item_confirm_car_order_tag)
        mConfirmCarOrderTagAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        val mFlexboxLayoutManager = FlexboxLayoutManager(mContext)
        mFlexboxLayoutManager.flexDirection = FlexDirection.ROW//设置主轴排列方式
        // Tags flow left to right and wrap to a new line when full, so any number of tags fits the
        // width.
        mFlexboxLayoutManager.flexWrap = FlexWrap.WRAP//设置换行方式
        mFlexboxLayoutManager.alignItems = AlignItems.STRETCH//设置项目对齐方式

        val recyclerView = helper.getView<RecyclerView>(R.id.rv_tag)
        recyclerView.adapter = mConfirmCarOrderTagAdapter
        recyclerView.layoutManager = mFlexboxLayoutManager
        // Turned off so the inner list does not scroll on its own inside the outer list.
        recyclerView.isNestedScrollingEnabled = false
        // 加载tag数据
        mConfirmCarOrderTagAdapter.setNewData(item.service_ids)
        mConfirmCarOrderTagAdapter.notifyDataSetChanged()

    }

    /**
     * Shows one service tag as its name text.
     */
    class ConfirmCarOrderTagAdapter(layoutId: Int) :
            BaseQuickAdapter<ConfirmCarOrderBean.GoodsArrBean.ServiceIdsBean, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: ConfirmCarOrderBean.GoodsArrBean.ServiceIdsBean) {
            helper.setText(R.id.tv_goodsTag , item.name)
        }

    }
}
