/*
 * Lists distribution point rewards grouped by month, with pull-to-refresh and load-more paging.
 * The initial load, refresh and load-more each send the page number in mPage to the presenter. The
 * success callback turns each month into a header row followed by its items. The adapter data is
 * replaced on refresh or initial load and appended during load-more.
 */
package com.melnenix.yibanyou.ui.distribution

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.DistributionRewardAdapter
import com.melnenix.yibanyou.bean.DistributionRewardBean
import com.melnenix.yibanyou.contract.DistributionRewardContract
import com.melnenix.yibanyou.presenter.DistributionRewardPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration

import kotlinx.android.synthetic.main.activity_distribution_reward.*

class DistributionRewardActivity : BaseMvpActivity<DistributionRewardContract.Model, DistributionRewardContract.View, DistributionRewardPresenter>(), DistributionRewardContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    // A 1-based page number. It is reset to 1 on refresh and incremented before each load-more
    // request.
    private var mPage = 1
    // The adapter is constructed with this same list instance.
    private var mDatas: ArrayList<DistributionRewardBean.ListBean> = ArrayList()
    private var mAdapter: DistributionRewardAdapter =
        DistributionRewardAdapter(R.layout.item_distribution_reward, R.layout.item_distribution_reward_header, mDatas)

    override fun createPresenter(): DistributionRewardPresenter {
        return DistributionRewardPresenter()
    }

    override fun init() {
        title = "分销积分奖励"

        swipeRefreshLayout.setOnRefreshListener(this)

        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.setOnLoadMoreListener(this, recyclerView)

        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))

        // The first argument is true only for this initial request.
        presenter.getDistributionReward(true, mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getDistributionReward(false, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getDistributionReward(false, mPage.toString())
    }

    override fun getDistributionRewardSuccess(beans: ArrayList<DistributionRewardBean>) {
        // The header row for each month is inserted at index 0 of that bean's own list. One month
        // with 4 rewards therefore contributes 5 rows.
        var datas = ArrayList<DistributionRewardBean.ListBean>()
        for (bean in beans) {
            val listBean = DistributionRewardBean.ListBean(true, bean.month)
            bean.list.add(0, listBean)
            datas.addAll(bean.list)
        }

        // When neither a refresh nor a load-more is in progress, this is the initial response and
        // it replaces the data.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mAdapter.setNewData(datas)
            mAdapter.notifyDataSetChanged()
        } else if (mAdapter.isLoading) {
            mAdapter.addData(datas)
            mAdapter.notifyLoadMoreToLoading()
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.setNewData(datas)
            mAdapter.notifyDataSetChanged()
        }

        // This threshold counts month groups, not reward rows. Fewer than 10 months stops further
        // load-more requests.
        if (beans.size < 10) {
            mAdapter.loadMoreEnd()
        }

        // The empty view is shown only when the adapter is still empty after this update.
        if (mAdapter.data.isEmpty()) {
            mAdapter.setEmptyView(View.inflate(this, R.layout.layout_no_data, null))
        }
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_distribution_reward
    }
}
