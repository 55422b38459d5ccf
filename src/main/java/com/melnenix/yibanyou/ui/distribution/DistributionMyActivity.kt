/*
 * Shows the user's distribution entries as a paged, two-level expandable list with pull-to-refresh
 * and load-more. One page counter serves both gestures. The success callback tells refresh,
 * load-more and the first load apart by the swipe layout's state and the adapter's state, and it
 * either replaces or appends the data. A page with fewer than 10 items ends loading more.
 */
package com.melnenix.yibanyou.ui.distribution

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.DistributionMyAdapter
import com.melnenix.yibanyou.bean.DistributionMyBean
import com.melnenix.yibanyou.contract.DistributionMyContract
import com.melnenix.yibanyou.presenter.DistributionMyPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_distribution_my.*

class DistributionMyActivity : BaseMvpActivity<DistributionMyContract.Model, DistributionMyContract.View,
        DistributionMyPresenter>(), DistributionMyContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    // Holds the page that was last requested: a refresh resets it to 1 and each load-more raises
    // it by one before the request is sent.
    private var mPage: Int = 1
    private val mAdapter: DistributionMyAdapter = DistributionMyAdapter()

    override fun createPresenter(): DistributionMyPresenter = DistributionMyPresenter()

    override fun getActivityLayoutId(): Int = R.layout.activity_distribution_my

    override fun init() {
        setTitle("我的分销")

        swipeRefreshLayout.setOnRefreshListener(this)
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.expandAll()
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))

        // Only the first load passes true here, while refresh and load-more pass false.
        presenter.getDistributionMy(true, mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getDistributionMy(false, "$mPage")
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getDistributionMy(false, "$mPage")
    }

    override fun getDistributionMySuccess(bean: DistributionMyBean) {
        // attach second-level entries as expandable sub items
        bean.lists.forEach {
            it.two_level.forEach { item ->
                it.addSubItem(item)
            }
        }
        // For a pull-to-refresh, the spinner is stopped and page 1 replaces the whole list.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mAdapter.setNewData(bean.lists)
            mAdapter.notifyDataSetChanged()
        } else {
            // For a load-more, the page is appended and the loading footer is reset.
            if (mAdapter.isLoading) {
                mAdapter.addData(bean.lists)
                mAdapter.notifyLoadMoreToLoading()
                mAdapter.loadMoreComplete()
            } else {
                // Otherwise this is the first load, so the list is replaced.
                mAdapter.setNewData(bean.lists)
                mAdapter.notifyDataSetChanged()
            }
        }
        // Pages hold up to 10 items. For example, 7 items on page 3 ends loading more, while
        // exactly 10 leaves it open for page 4.
        if (bean.lists.size < 10) {
            mAdapter.loadMoreEnd()
        }
        // After a replace with no parents, the no-data layout is shown.
        if (mAdapter.data.isEmpty()) {
            mAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
        }
    }

}
