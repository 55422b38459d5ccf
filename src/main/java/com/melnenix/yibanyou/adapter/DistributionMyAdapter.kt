/*
 * Shows a two-level list of distribution members in one RecyclerView: type 0 rows are members that
 * can be expanded, type 1 rows are their second-level entries. Tapping a member row expands or
 * collapses its children through the base adapter and rotates the arrow to match. The reward
 * button opens the record screen for that member's id. The adapter starts with no data; items are
 * supplied later.
 */
package com.melnenix.yibanyou.adapter

import android.content.Intent
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.DistributionMyBean
import com.melnenix.yibanyou.ui.distribution.DistributionRecordActivity

class DistributionMyAdapter : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null) {

    /**
     * Each view type is registered with its layout before any row is bound, because itemViewType
     * selects both the layout and the branch taken in convert.
     */
    init {
        addItemType(0, R.layout.item_distribution_my_lv0)
        addItemType(1, R.layout.item_distribution_my_lv1)
    }


    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        when (helper.itemViewType) {
            0 -> {
                // The cast assumes type-0 rows hold ListsBean items; any other item here throws
                // ClassCastException.
                val bean = item as DistributionMyBean.ListsBean
                val iv = helper.getView<View>(R.id.iv_collapse)
                // The arrow is set on every bind, at 90 when expanded and 270 when collapsed,
                // because the holder may come from a row in the other state.
                if (bean.isExpanded) {
                    iv.rotation = 90f
                } else {
                    iv.rotation = 270f
                }
                val options = RequestOptions()
                        .placeholder(R.mipmap.ic_img_default)
                        .error(R.mipmap.ic_img_default)
                Glide.with(mContext)
                        .load(bean.headimg)
                        .apply(options)
                        .into(helper.getView<ImageView>(R.id.civ_head))
                helper.setText(R.id.tv_nickname, bean.nickname)
                helper.setText(R.id.tv_username, bean.username)
                helper.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // The position is read at click time, not bind time, since expanding or
                        // collapsing a group above shifts this row.
                        val pos = helper.adapterPosition
                        if (bean.isExpanded) {
                            collapse(pos)
                        } else {
                            expand(pos)
                        }
                    }
                })
                helper.getView<View>(R.id.bt_reward).setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        val jump = Intent(mContext, DistributionRecordActivity::class.java)
                        // The member's id is passed under the "id" key.
                        jump.putExtra("id", bean.id)
                        mContext.startActivity(jump)
                    }
                })
            }
            1 -> {
                // Child rows set no listeners; RecyclerView recycles holders per view type, so
                // these never carry a member row's handlers.
                val bean = item as DistributionMyBean.ListsBean.TwoLevelBean
                val options = RequestOptions()
                        .placeholder(R.mipmap.ic_img_default)
                        .error(R.mipmap.ic_img_default)
                Glide.with(mContext)
                        .load(bean.headimg)
                        .apply(options)
                        .into(helper.getView<ImageView>(R.id.civ_head))
                helper.setText(R.id.tv_username, bean.username)
            }
        }
    }
}
