/*
 * Binds goods rows, optionally as a ranked list. Each bind loads the image, numbers the row from
 * its adapter position, colours the first three ranks distinctly, and shows the rank only when
 * typeId is "rankings". Prices get a "￥" prefix, and the struck-through original price is hidden
 * when isPurchase is "1".
 */
package com.melnenix.yibanyou.adapter

import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.GoodsBean

class GoodsAdapter(layoutId: Int, typeId: String, isPurchase: String) : BaseQuickAdapter<GoodsBean.ListsBean, BaseViewHolder>(layoutId) {

    /**
     * Both flags are mutable and read on every bind, so a change appears on rows bound after it.
     */
    var typeId: String = typeId
    var isPurchase: String = isPurchase

    override fun convert(helper: BaseViewHolder, item: GoodsBean.ListsBean) {
        val options = RequestOptions()
                .placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default)
        Glide.with(mContext)
                .load(item.image)
                .apply(options)
                .into(helper.getView<ImageView>(R.id.iv_image))
        val rank = helper.getView<TextView>(R.id.tv_ranking)
        // Positions are zero-based, so position 0 shows "1".
        rank.text = (helper.adapterPosition + 1).toString()

        // The colour is set even when the rank is hidden; position 2 gets the third colour, and
        // position 3 or beyond gets the shared one.
        when (helper.adapterPosition) {
            0 -> rank.setTextColor(Color.parseColor("#FBD504"))
            1 -> rank.setTextColor(Color.parseColor("#B3AFAF"))
            2 -> rank.setTextColor(Color.parseColor("#BA8635"))
            else -> rank.setTextColor(Color.parseColor("#666666"))
        }
        if (typeId == "rankings") {
            rank.visibility = View.VISIBLE
        } else {
            rank.visibility = View.GONE
        }

        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_label, item.tag)
        helper.setText(R.id.tv_newPrice, "￥" + item.present_price)
        val price = helper.getView<TextView>(R.id.tv_oldPrice)
        price.text = "￥" + item.original_price
        price.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        if (isPurchase == "1") {
            price.visibility = View.GONE
        } else {
            price.visibility = View.VISIBLE
        }
    }
}
