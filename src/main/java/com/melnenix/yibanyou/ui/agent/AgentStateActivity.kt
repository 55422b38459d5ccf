/*
 * Shows the status history of one agent order and offers two buttons, one to update the status and
 * one to deliver the goods. Each button opens a child screen for a result. A returned status
 * update reloads the history for the same order id. A returned delivery sets this screen's own
 * result to OK, so the order list that opened it reloads when it closes.
 */
package com.melnenix.yibanyou.ui.agent

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.AgentStateAdapter
import com.melnenix.yibanyou.bean.AgentStateBean
import com.melnenix.yibanyou.contract.AgentStateContract
import com.melnenix.yibanyou.presenter.AgentStatePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_agent_state.*

class AgentStateActivity : BaseMvpActivity<AgentStateContract.Model,
        AgentStateContract.View,
        AgentStatePresenter>(),
        AgentStateContract.View,
        View.OnClickListener {

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }

    // Request codes that let onActivityResult tell the two child screens apart.
    private val REQUEST_AGENT_STATE_UPDATE_ACTIVITY = 100
    private val REQUEST_AGENT_DELIVERY_ACTIVITY = 200
    private var mOrderId = ""

    private val mAdapter = AgentStateAdapter(R.layout.item_agent_state)

    override fun getActivityLayoutId() = R.layout.activity_agent_state

    override fun createPresenter() = AgentStatePresenter()

    override fun init() {
        // A missing extra leaves an empty id, which is still sent to the presenter.
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""

        setTitle("代购状态")
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this@AgentStateActivity)

        bt_updateState.setOnClickListener(this)
        bt_deliverGoods.setOnClickListener(this)

        presenter.getAgentState(mOrderId)
    }

    override fun getAgentStateSuccess(bean: AgentStateBean) {
        mAdapter.setNewData(bean.lists)
        mAdapter.notifyDataSetChanged()

        // The placeholder layout is shown when the returned history has no entries.
        if (mAdapter.data.isEmpty()) {
            mAdapter.setEmptyView(View.inflate(this, R.layout.layout_no_data, null))
        }
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by identity against the two synthetic button references.
        when (v) {
            bt_updateState -> {
                startActivityForResult(
                        Intent(this, AgentStateUpdateActivity::class.java).apply {
                            putExtra("orderId", mOrderId)
                        }, REQUEST_AGENT_STATE_UPDATE_ACTIVITY)
            }
            bt_deliverGoods -> {
                startActivityForResult(
                        Intent(this, AgentDeliveryActivity::class.java).apply {
                            putExtra("orderId", mOrderId)
                        },
                        REQUEST_AGENT_DELIVERY_ACTIVITY
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed child screen changes nothing here.
        if (resultCode != RESULT_OK) return

        when (requestCode) {
            REQUEST_AGENT_STATE_UPDATE_ACTIVITY -> {
                presenter.getAgentState(mOrderId)
            }
            REQUEST_AGENT_DELIVERY_ACTIVITY -> {
                // Only records the result; the screen stays open until the user leaves it.
                setResult(RESULT_OK)
            }
        }
    }
}
