/*
 * Binds agent goods items into list rows: a selection icon, a product image, text fields and a
 * quantity. Taps on the choose, minus and plus controls are reported through the adapter's
 * child-click callback, so selection and quantity changes are handled by whoever owns the adapter.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AgentGoodsBean

class AgentGoodsAdapter(layoutId: Int) :
    BaseQuickAdapter<AgentGoodsBean.ListsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: AgentGoodsBean.ListsBean) {
        // The icon shows only the current choose flag; toggling the flag has no visible effect
        // until the row is rebound.
        helper.setImageResource(
            R.id.iv_choose,
            if (item.choose) R.mipmap.ic_member_recharge_selected else R.mipmap.ic_member_recharge_choose
        )
        // The default image is shown while loading and also when the load fails.
        Glide.with(mContext).load(item.image).apply(
            RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
        ).into(helper.getView<ImageView>(R.id.iv_pic))
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_slogan, item.slogan)
        helper.setText(R.id.tv_present_price, "￥${item.present_price}")
        // num is converted to text explicitly, because an Int passed to setText would be read as a
        // string resource id.
        helper.setText(R.id.tv_num, item.num.toString())
        helper.addOnClickListener(R.id.iv_choose)
        helper.addOnClickListener(R.id.tv_subtraction)
        helper.addOnClickListener(R.id.tv_add)
    }
}
