/*
 * Binds one cart line to each row, with image, name, slogan, price and quantity, and keeps the row
 * checkbox in step with the item's choose flag. The minus and plus buttons are reported through
 * the adapter's child-click listener. Checkbox changes go through OnCheckedChangeCallBack, which
 * the hosting screen registers with setOnCheckedChangeCallBack.
 */
package com.melnenix.yibanyou.adapter

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.ShoppingCarBean

class ShoppingCarAdapter(layoutResId: Int) : BaseQuickAdapter<ShoppingCarBean.CartListsBean, BaseViewHolder>(layoutResId){

    override fun convert(helper: BaseViewHolder, item: ShoppingCarBean.CartListsBean) {
        Glide.with(mContext)
            .load(item.image)
            .apply(RequestOptions().placeholder(R.mipmap.ic_img_default)
                .error(R.mipmap.ic_img_default))
            .into(helper.getView<ImageView>(R.id.iv_img))
        helper.setText(R.id.tv_title,item.name)
        helper.setText(R.id.tv_content,item.slogan)
        helper.setText(R.id.tv_price,"￥"+item.present_price)
        helper.setText(R.id.tv_num,item.num)
        helper.addOnClickListener(R.id.tv_subtraction)
        helper.addOnClickListener(R.id.tv_add)
        // A recycled row still holds the last item's listener, which must not hear this item's state.
        helper.setOnCheckedChangeListener(R.id.cb_choose, null)
        // Because no listener is attached at this point, restoring the stored choice fires no
        // change event.
        helper.setChecked(R.id.cb_choose, item.choose)
        helper.setOnCheckedChangeListener(R.id.cb_choose, object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
                // When no callback is registered, the handler returns before it writes
                // item.choose, so the flag follows the checkbox only after
                // setOnCheckedChangeCallBack has been called.
                if (mOnCheckedChangeCallBack == null) {
                    return
                }
                item.choose = isChecked
                // adapterPosition is read when the box is tapped, not at bind, so it reflects any
                // moves since binding. The callback receives this adapter and the checkbox as its
                // view.
                mOnCheckedChangeCallBack!!.onCheckedChangeCallBack(this@ShoppingCarAdapter, button, helper.adapterPosition, isChecked)
            }
        })
    }
    /**
     * There is a single callback slot; setting a new callback replaces the previous one.
     */
    private var mOnCheckedChangeCallBack: OnCheckedChangeCallBack? = null

    /**
     * 选择接口回调
     */
    interface OnCheckedChangeCallBack {
        fun onCheckedChangeCallBack(adapter: BaseQuickAdapter<*,*>?, view: View?, position: Int, isChecked: Boolean)
    }
    /**
     * 设置check状态监听
     *
     * @param callBack
     */
    fun setOnCheckedChangeCallBack(callBack: OnCheckedChangeCallBack) {
        this.mOnCheckedChangeCallBack = callBack
    }
}
