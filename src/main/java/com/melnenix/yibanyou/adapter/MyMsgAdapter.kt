/*
 * Binds personal messages into rows showing title, time and summary, and wires two taps per row. A
 * tap on the card goes to the adapter's item click listener, and a tap on the delete icon reports
 * the row to the listener set through setOnDelListener.
 */
package com.melnenix.yibanyou.adapter

import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MyMsgBean

class MyMsgAdapter(layoutId: Int) : BaseQuickAdapter<MyMsgBean.ListsBean, BaseViewHolder>(layoutId) {
    /**
     * Callback for the delete icon; pos is the row's adapter position at the moment of the tap.
     */
    interface onSwipeListener {
        fun onDel(pos: Int)
    }

    private var mOnSwipeListener: onSwipeListener? = null

    fun getOnDelListener(): onSwipeListener? {
        return mOnSwipeListener
    }

    fun setOnDelListener(mOnDelListener: onSwipeListener) {
        this.mOnSwipeListener = mOnDelListener
    }

    override fun convert(helper: BaseViewHolder, item: MyMsgBean.ListsBean) {
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_time, item.add_time)
        helper.setText(R.id.tv_note, item.abstract)
        helper.getView<View>(R.id.cardView).setOnClickListener {
            if (onItemClickListener != null) {
                // The position is read when the tap happens, not at bind time, so it follows rows
                // that have moved after removals.
                setOnItemClick(it, helper.adapterPosition)
            }
        }
        helper.getView<View>(R.id.iv_del).setOnClickListener {
            if (mOnSwipeListener != null) {
                mOnSwipeListener?.let { it1 -> it1.onDel(helper.adapterPosition) }
            }
        }

    }
}
