/*
 * Binds one search result to each row. Glide loads the item image, with ic_img_default as the
 * placeholder and the error picture, and the title, highlight and current price fill the text
 * views.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.SearchBean

class SearchAdapter(layoutResId: Int) : BaseQuickAdapter<SearchBean.ListsBean, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: SearchBean.ListsBean) {
        Glide.with(mContext)
            .load(item.image)
            .apply(RequestOptions().placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default))
            .into(helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_title,item.title)
        helper.setText(R.id.tv_content,item.bright_spot)
        // present_price is joined as it is, so 99 shows as 99元.
        helper.setText(R.id.tv_price,item.present_price+"元")
    }
}
