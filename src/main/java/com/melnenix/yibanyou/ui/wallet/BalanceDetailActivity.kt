/*
 * Shows the user's balance records as a paged list, with pull-to-refresh and load-more. The page
 * number in mPage is the shared state: init and onRefresh request page 1, and onLoadMoreRequested
 * moves it forward one page, each through presenter.getBalanceDetail. Every reply comes back to
 * getBalanceDetailSuccess. That method decides whether to replace or append rows by checking
 * whether the refresh spinner or the adapter's load-more is active at that moment.
 */
package com.melnenix.yibanyou.ui.wallet

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.BalanceDetailAdapter
import com.melnenix.yibanyou.bean.BalanceDetailBean
import com.melnenix.yibanyou.contract.BalanceDetailContract
import com.melnenix.yibanyou.presenter.BalanceDetailPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_balance_detail.*

/**
 * 余额明细
 */
class BalanceDetailActivity : BaseMvpActivity<BalanceDetailContract.Model, BalanceDetailContract.View, BalanceDetailPresenter>(), BalanceDetailContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    // One-based page number, sent to the presenter as a string; refresh resets it to 1 and each
    // load-more request raises it by one before asking.
    private var mPage = 1
    private var mAdapter = BalanceDetailAdapter(R.layout.item_balance_detail)

    override fun createPresenter() = BalanceDetailPresenter()

    override fun init() {
        setTitle("余额明细")

        swipeRefreshLayout.setOnRefreshListener(this)
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(
            DividerListItemDecoration(
                this, R.drawable.divider_gray, false, false
            )
        )

        // The first load passes true, while refresh and load-more pass false; the page is 1 here
        // since nothing has changed mPage yet.
        presenter.getBalanceDetail(true, mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getBalanceDetail(false, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request, so the reply for page 2 is the one appended after page
        // 1.
        mPage++
        presenter.getBalanceDetail(false, mPage.toString())
    }

    override fun getBalanceDetailSuccess(bean: BalanceDetailBean) {
        // Refresh is checked before load-more, so a reply that arrives while the spinner is
        // showing always replaces the list. A reply during load-more is appended. Any other reply,
        // such as the first load from init, replaces the list.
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
        // A page with fewer than 10 entries is taken as the last one; for example, 7 rows ends
        // load-more so scrolling asks for no further pages.
        if (bean.lists.size < 10)
            mAdapter.loadMoreEnd()

        // The empty view is set only when the whole list, not just this page, has no rows.
        if (mAdapter.data.isEmpty())
            mAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {

    }

    override fun getActivityLayoutId() = R.layout.activity_balance_detail
}
