package com.melnenix.yibanyou.adapter

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.AgentOrderBean

/**
 * Renders agent order rows, choosing the status label and action buttons from a single type shared
 * by the whole list rather than from each item. Callers set the type with setType and then bind
 * data. Taps on cancel, state and logistics reach the owner through the child-click callback.
 */
class AgentOrderAdapter(layoutId: Int) :
    BaseQuickAdapter<AgentOrderBean.Lists, BaseViewHolder>(layoutId) {
    /**
     * Empty until setType is called; while it is empty, no when branch matches, so the status text
     * and buttons keep whatever the layout or a recycled row last showed.
     */
    private var mType = ""
    override fun convert(helper: BaseViewHolder, item: AgentOrderBean.Lists) {
        helper.setText(R.id.tv_time, item.add_time)
        // Type 1 shows cancel and state and hides logistics, type 2 shows only logistics, and type
        // 3 hides the whole menu row. Each branch sets ll_menu explicitly, so a recycled row left
        // hidden by type 3 becomes visible again.
        when (mType) {
            "1" -> {//代购中
                helper.setText(R.id.tv_state, "代购中")
                helper.getView<View>(R.id.ll_menu).visibility = View.VISIBLE
                helper.getView<View>(R.id.bt_cancel).visibility = View.VISIBLE
                helper.getView<View>(R.id.bt_state).visibility = View.VISIBLE
                helper.getView<View>(R.id.bt_logistics).visibility = View.GONE
            }
            "2" -> {//已发货
                helper.setText(R.id.tv_state, "已发货")
                helper.getView<View>(R.id.ll_menu).visibility = View.VISIBLE
                helper.getView<View>(R.id.bt_cancel).visibility = View.GONE
                helper.getView<View>(R.id.bt_state).visibility = View.GONE
                helper.getView<View>(R.id.bt_logistics).visibility = View.VISIBLE
            }
            "3" -> {//已完成
                helper.setText(R.id.tv_state, "已完成")
                helper.getView<View>(R.id.ll_menu).visibility = View.GONE
            }
        }
        Glide.with(mContext).load(item.image).apply(
            RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
        ).into(helper.getView<ImageView>(R.id.iv_pic))
        helper.setText(R.id.tv_productNme, item.name)
        helper.setText(R.id.tv_productText, item.slogan)
        helper.setText(R.id.tv_price, "￥${item.present_price}")
        // The quantity is shown with an x prefix, so a num of 3 displays as x3.
        helper.setText(R.id.tv_num, "x${item.num}")
        helper.addOnClickListener(R.id.bt_cancel)
        helper.addOnClickListener(R.id.bt_state)
        helper.addOnClickListener(R.id.bt_logistics)
    }

    /**
     * Changing the type does not rebind existing rows, so the caller must refresh the list for the
     * new labels and buttons to appear.
     */
    fun setType(type: String) {
        mType = type
    }
}
