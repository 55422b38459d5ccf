/*
 * Shows the pictures picked for an order review as image tiles, with a null entry drawn as the add
 * icon.
 */
package com.melnenix.yibanyou.adapter

import android.net.Uri
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R

class OrderEvaluateAdapter(layoutId: Int) : BaseQuickAdapter<Uri, BaseViewHolder>(layoutId) {
    override fun convert(helper: BaseViewHolder, item: Uri?) {

        val iv = helper.getView<ImageView>(R.id.iv_thum)
        if (item == null) {
            iv.setImageResource(R.mipmap.ic_add_to)
        } else {

            // The picked image is set directly from its Uri, without Glide.
            iv.setImageURI(item)

        }

    }
}
