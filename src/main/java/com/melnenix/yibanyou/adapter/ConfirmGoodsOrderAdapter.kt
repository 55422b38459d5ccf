/*
 * Binds one goods line of the order confirmation: the image, with a default picture while loading
 * or on failure, the name, slogan, ¥-prefixed price and x-prefixed quantity. Below these sits a
 * wrapping row of service tags. The item's service_ids go to the nested tag adapter, whose inner
 * list a flexbox manager lays out in rows.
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
import com.melnenix.yibanyou.bean.ConfirmGoodsOrderBean

/**
 * 确认订单（商品）
 */

class ConfirmGoodsOrderAdapter(layoutId: Int) :
        BaseQuickAdapter<ConfirmGoodsOrderBean.OrderInfoBean, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: ConfirmGoodsOrderBean.OrderInfoBean) {
        Glide.with(mContext).load(item.image).apply(RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)).into(helper.getView(R.id.iv_goods) as ImageView)

        helper.setText(R.id.tv_carName, item.name)
        helper.setText(R.id.tv_carDescribe, item.slogan)
        // A present_price of 58 shows as ¥58, and a num of 3 shows as x3.
        helper.setText(R.id.tv_car_price, "¥" + item.present_price)
        helper.setText(R.id.tv_car_num, "x" + item.num)

        // The tag adapter and manager are created again on each bind, so recycled rows show only
        // the current item's tags.
        val mConfirmGoodsOrderTagAdapter = ConfirmGoodsOrderTagAdapter(R.layout.item_confirm_goods_order_tag)
        mConfirmGoodsOrderTagAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        val mFlexboxLayoutManager = FlexboxLayoutManager(mContext)
        mFlexboxLayoutManager.flexDirection = FlexDirection.ROW//设置主轴排列方式
        // Row direction with wrapping lets tags of varied width fill each line and then break to
        // the next.
        mFlexboxLayoutManager.flexWrap = FlexWrap.WRAP//设置换行方式
        mFlexboxLayoutManager.alignItems = AlignItems.STRETCH//设置项目对齐方式

        val recyclerView = helper.getView<RecyclerView>(R.id.rv_tag)
        recyclerView.adapter = mConfirmGoodsOrderTagAdapter
        recyclerView.layoutManager = mFlexboxLayoutManager
        // Keeps the inner tag list from taking scroll gestures from the outer list.
        recyclerView.isNestedScrollingEnabled = false
        // 加载tag数据
        mConfirmGoodsOrderTagAdapter.setNewData(item.service_ids)
        mConfirmGoodsOrderTagAdapter.notifyDataSetChanged()

    }

    /**
     * Renders each service tag by putting its name into the tag text view.
     */
    class ConfirmGoodsOrderTagAdapter(layoutId: Int) :
            BaseQuickAdapter<ConfirmGoodsOrderBean.OrderInfoBean.ServiceIdsBean, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: ConfirmGoodsOrderBean.OrderInfoBean.ServiceIdsBean) {
            helper.setText(R.id.tv_goodsTag , item.name)
        }

    }
}
