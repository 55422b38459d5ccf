/*
 * Lists consumption records for the id passed in EXTRA_ID, with pull-to-refresh and load-more
 * paging. The initial load, refresh and load-more each send the page number held in mPage to the
 * presenter. The success callback flattens the returned month groups into header rows and item
 * rows. It then replaces or appends adapter data depending on whether a refresh or a load-more is
 * in progress.
 */
package com.melnenix.yibanyou.ui.distribution

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.DistributionRecordAdapter
import com.melnenix.yibanyou.bean.DistributionRecordBean
import com.melnenix.yibanyou.contract.DistributionRecordContract
import com.melnenix.yibanyou.presenter.DistributionRecordPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration

import kotlinx.android.synthetic.main.activity_distribution_record.*

class DistributionRecordActivity : BaseMvpActivity<DistributionRecordContract.Model, DistributionRecordContract.View, DistributionRecordPresenter>(), DistributionRecordContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    // Set to an empty string when the extra is absent, and sent unchanged with every page request.
    private var mId = ""
    // A 1-based page number. It is reset to 1 on refresh and incremented before each load-more
    // request.
    private var mPage: Int = 1
    // The adapter is constructed with this same list instance.
    private var mDatas: ArrayList<DistributionRecordBean.DataBean> = ArrayList()
    private var mAdapter: DistributionRecordAdapter =
        DistributionRecordAdapter(R.layout.item_distribution_record, R.layout.item_distribution_record_header, mDatas)

    override fun createPresenter(): DistributionRecordPresenter {
        return DistributionRecordPresenter()
    }

    override fun init() {
        mId = intent.getStringExtra(EXTRA_ID) ?: ""
        title = "消费记录"

        swipeRefreshLayout.setOnRefreshListener(this)

        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.setOnLoadMoreListener(this, recyclerView)

        recyclerView.adapter = mAdapter
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))
        recyclerView.layoutManager = LinearLayoutManager(this)

        // The first argument is true only for this initial request.
        presenter.getDistributionRecord(true, mId, mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getDistributionRecord(false, mId, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getDistributionRecord(false, mId, mPage.toString())
    }

    override fun getDistributionRecordSuccess(beans: ArrayList<DistributionRecordBean>) {
        // Each month becomes a header row built from true and the month. That header is inserted
        // at index 0 of the bean's own data list, followed by its items. For example, months with
        // 3 and 2 items give 7 rows.
        var datas = ArrayList<DistributionRecordBean.DataBean>()
        for (bean in beans) {
            val dataBean = DistributionRecordBean.DataBean(true, bean.month)
            bean.data.add(0, dataBean)
            datas.addAll(bean.data)
        }

        // Refresh and the initial load both replace the data. Only a load-more in progress appends
        // to it.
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

        // This limit counts month groups, not rows. A page of 9 months ends paging however many
        // items those months hold.
        if (beans.size < 10) {
            mAdapter.loadMoreEnd()
        }

        // Checked after the update, so the empty view appears only when the adapter holds no rows
        // at all.
        if (mAdapter.data.isEmpty()) {
            mAdapter.setEmptyView(View.inflate(this, R.layout.layout_no_data, null))
        }
    }

    companion object {
        const val EXTRA_ID = "id"
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_distribution_record
    }
}
