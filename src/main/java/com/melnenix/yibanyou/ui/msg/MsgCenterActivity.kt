/*
 * Shows a fixed two-row menu and opens a message screen for the tapped row: row 0 starts
 * MsgSysActivity and row 1 starts MsgMyActivity. The activity is its own item click listener, so
 * the row order built in init and the positions handled in onItemClick must stay in step.
 */
package com.melnenix.yibanyou.ui.msg

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MsgCenterAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_msg_center.*

class MsgCenterActivity : BaseMvpViewActivity(), BaseQuickAdapter.OnItemClickListener {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_msg_center
    }

    private val mMsgCenterAdapter = MsgCenterAdapter(R.layout.item_msg_center)

    override fun init() {
        setTitle("消息中心")
        mMsgCenterAdapter.setOnItemClickListener(this)
        recyclerView.adapter = mMsgCenterAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The two entries give the adapter exactly two rows, and onItemClick relies on this count
        // and order.
        val list = listOf("", "")
        mMsgCenterAdapter.setNewData(list)
        mMsgCenterAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        when(position){
            0 -> {
                startActivity(Intent(this, MsgSysActivity::class.java))
            }
            1 -> {
                startActivity(Intent(this, MsgMyActivity::class.java))
            }
        }
    }
}
