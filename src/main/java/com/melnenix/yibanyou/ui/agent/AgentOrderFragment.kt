/*
 * Lists one type of agent order in a paged, pull-to-refresh list and routes each row's buttons to
 * the cancel, status and logistics screens. The first load, refresh, load-more and a successful
 * return from a child screen each call the presenter with mType and mPage. getAgentOrderSuccess
 * then uses the refresh and load-more flags to decide whether the returned page replaces the list
 * or extends it. mType must be read from the arguments in init before any request is made.
 */
package com.melnenix.yibanyou.ui.agent

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.AgentOrderAdapter
import com.melnenix.yibanyou.bean.AgentOrderBean
import com.melnenix.yibanyou.contract.AgentOrderContract
import com.melnenix.yibanyou.presenter.AgentOrderPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.fragment_agent_order.*

class AgentOrderFragment : BaseMvpFragment<AgentOrderContract.Model,
        AgentOrderContract.View,
        AgentOrderPresenter>(),
        AgentOrderContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        const val EXTRA_TYPE = "type"
    }

    private var mType = "" // 1 代购中 2 已发货 3 已完成
    // Page number sent as a string; 1 is the first page, and it is reset on refresh and after a
    // successful child screen.
    private var mPage = 1

    private val mAdapter = AgentOrderAdapter(R.layout.item_agent_order)

    override fun getFragmentLayoutId() = R.layout.fragment_agent_order

    override fun createPresenter() = AgentOrderPresenter()

    override fun init(view: View?) {
        mType = arguments?.getString(EXTRA_TYPE, "") ?: ""
        swipeRefreshLayout.setOnRefreshListener(this)

        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.setOnItemChildClickListener(this)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray_6, true, false))

        presenter.getAgentOrder(mType, mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getAgentOrder(mType, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        // For example, after page 1 a scroll to the end raises mPage to 2 and requests "2"; the
        // result is appended below the existing rows.
        mPage++
        presenter.getAgentOrder(mType, mPage.toString())
    }

    override fun getAgentOrderSuccess(bean: AgentOrderBean) {
        mAdapter.setType(mType)
        // A pull-to-refresh response replaces the list and a load-more response is appended. Any
        // other response, meaning the first load or a reload after onActivityResult, replaces the
        // list.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mAdapter.setNewData(bean.lists)
            mAdapter.notifyDataSetChanged()
        } else if (mAdapter.isLoading) {
            mAdapter.addData(bean.lists)
            mAdapter.notifyLoadMoreToLoading()
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.setNewData(bean.lists)
            mAdapter.notifyDataSetChanged()
        }

        // A page with fewer than 10 entries is treated as the last, so load-more stops; 7 items
        // returned for page 2 are appended and paging then ends.
        if (bean.lists.size < 10) {
            mAdapter.loadMoreEnd()
        }

        if (mAdapter.data.isEmpty()) {
            mAdapter.setEmptyView(View.inflate(context, R.layout.layout_no_data, null))
        }

    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast assumes every row holds an AgentOrderBean.Lists.
        val bean = adapter?.getItem(position) as AgentOrderBean.Lists
        when (view?.id) {
            // Cancel and status are started for a result so that onActivityResult can reload the
            // list; logistics is started without one.
            R.id.bt_cancel -> {
                // 取消订单点击
                startActivityForResult(
                        Intent(context, AgentCancelActivity::class.java).apply {
                            putExtra("orderId", bean.id)
                        }
                        , 100
                )
            }
            R.id.bt_state -> {
                // 查看代购状态
                startActivityForResult(
                        Intent(context, AgentStateActivity::class.java).apply {
                            putExtra(AgentStateActivity.EXTRA_ORDER_ID, bean.id)
                        }
                        , 100
                )
            }
            R.id.bt_logistics -> {
                // 物流跟踪
                startActivity(
                        Intent(context, LogisticsActivity::class.java).apply {
                            putExtra("orderId", bean.id)
                        }
                )
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so an OK result from either the cancel or the status
        // screen reloads from page 1 and replaces the list through the last branch of
        // getAgentOrderSuccess.
        if (resultCode == RESULT_OK) {
            mPage = 1
            presenter.getAgentOrder(mType, mPage.toString())
        }
    }
}
