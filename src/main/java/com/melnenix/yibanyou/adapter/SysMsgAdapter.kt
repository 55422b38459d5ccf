/*
 * Binds one system message to each row. Glide loads its image, with ic_img_default shown while
 * loading and on failure, and title, add_time and abstract fill the text views as they are.
 */
package com.melnenix.yibanyou.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.SysMsgBean

class SysMsgAdapter(layoutResId: Int) : BaseQuickAdapter<SysMsgBean.ListsBean, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: SysMsgBean.ListsBean) {
        Glide.with(mContext)
            .load(item.image)
            .apply(RequestOptions().placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default))
            .into(helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_title,item.title)
        // add_time is shown exactly as the bean holds it; nothing here formats the date.
        helper.setText(R.id.tv_time,item.add_time)
        helper.setText(R.id.tv_content,item.abstract)
    }
}
