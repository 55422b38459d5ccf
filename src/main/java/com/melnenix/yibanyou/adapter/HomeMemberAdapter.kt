/*
 * Fills each membership card on the home page from the member list. Glide loads the item's image,
 * with a default image while loading and on failure, and vip_name is set as the title.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MemberBean

/**
 * 描    述：首页会员首页适配器
 */

class HomeMemberAdapter(layoutId: Int) : BaseQuickAdapter<MemberBean.ListsBean, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: MemberBean.ListsBean) {
        Glide.with(mContext)
                .load(item.image)
                .apply(RequestOptions().placeholder(R.mipmap.ic_img_default).error(R.mipmap.ic_img_default))
                .into(helper.getView<ImageView>(R.id.csi_date))
        helper.setText(R.id.tv_title, item.vip_name)
    }
}
