/*
 * Fills message-centre rows by their position rather than by item content: the first row gets the
 * system-message icon and label, and the second gets the personal-message icon and label.
 */
package com.melnenix.yibanyou.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R

class MsgCenterAdapter(layoutId: Int) : BaseQuickAdapter<Any, BaseViewHolder>(layoutId) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // Rows at any other position set nothing, so they show the layout's defaults or a recycled
        // row's values.
        when (helper.adapterPosition) {
            0 -> {
                helper.setImageResource(R.id.iv_thum, R.mipmap.ic_message_center_service_notice)
                helper.setText(R.id.tv_type, "系统消息")
            }
            1 -> {
                helper.setImageResource(R.id.iv_thum, R.mipmap.ic_message_center_myservice_notice)
                helper.setText(R.id.tv_type, "我的消息")
            }
        }
    }


}
