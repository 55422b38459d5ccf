/*
 * Shows the logistics entries for one order, taken from the intent, in a vertical list. The
 * presenter is asked once in init, and the success callback replaces all of the adapter's data. No
 * refresh or paging is wired up, so the list holds only what that one request returned.
 */
package com.melnenix.yibanyou.ui.agent

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.LogisticsAdapter
import com.melnenix.yibanyou.bean.LogisticsBean
import com.melnenix.yibanyou.contract.LogisticsContract
import com.melnenix.yibanyou.presenter.LogisticsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_logistics.*

class LogisticsActivity : BaseMvpActivity<LogisticsContract.Model, LogisticsContract.View, LogisticsPresenter>(),
        LogisticsContract.View {

    companion object {
        const val EXTRA_ORDER_ID = "orderId"
    }

    private var mOrderId = ""
    // The adapter is built with the item layout when the activity is created and then reused for
    // every update.
    private val mAdapter: LogisticsAdapter = LogisticsAdapter(R.layout.item_logistics)

    override fun createPresenter(): LogisticsPresenter = LogisticsPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_logistics

    override fun init() {
        mOrderId = intent.getStringExtra(EXTRA_ORDER_ID) ?: ""

        setTitle("物流信息")

        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)

        presenter.getLogistics(mOrderId)
    }

    override fun getLogisticsSuccess(bean: LogisticsBean) {
        mAdapter.setNewData(bean.logistics_info)
        mAdapter.notifyDataSetChanged()
        // This is checked after the replacement, so a response with no entries shows the no-data
        // layout in place of the list.
        if (mAdapter.data.isEmpty()) {
            mAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
        }
    }

}
