/*
 * Shows a paginated single-column list of spots for the id from the launching Intent, and opens
 * TravelDetailsActivity when an entry is tapped. init wires refresh, load-more and click handling,
 * then asks the presenter for page 1. Refresh and load-more update mPage and repeat the request.
 * getMoreSpotSuccess decides whether to replace or append from the refresh spinner and the
 * adapter's loading state at the moment the result arrives. It then ends paging on a short page
 * and shows an empty view when nothing is loaded.
 */
package com.melnenix.yibanyou.ui.travel

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MoreSpotAdapter
import com.melnenix.yibanyou.bean.MoreSpotBean
import com.melnenix.yibanyou.contract.MoreSpotContract
import com.melnenix.yibanyou.presenter.MoreSpotPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration

import kotlinx.android.synthetic.main.activity_more_spot.*

/**
 * 更多景点列表Activity
 */
class MoreSpotActivity : BaseMvpActivity<MoreSpotContract.Model, MoreSpotContract.View, MoreSpotPresenter>(), MoreSpotContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener{

    private var mId: String = ""
    // Current page, kept as an Int and sent as a string; onRefresh resets it to 1.
    private var mPage: Int = 1

    private var mMoreSpotAdapter: MoreSpotAdapter = MoreSpotAdapter(R.layout.item_home_spot)
    override fun createPresenter(): MoreSpotPresenter {
        return MoreSpotPresenter()
    }

    override fun getActivityLayoutId() = R.layout.activity_more_spot

    override fun init() {
        title = intent.getStringExtra(EXTRA_TITLE)?:""

        mId = intent.getStringExtra(EXTRA_ID)?:""

        swipeRefreshLayout.setOnRefreshListener(this)

        mMoreSpotAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mMoreSpotAdapter.setOnLoadMoreListener(this, recyclerView)
        mMoreSpotAdapter.onItemClickListener=this

        recyclerView.apply {
            layoutManager=LinearLayoutManager(this@MoreSpotActivity)
            addItemDecoration(DividerListItemDecoration(this@MoreSpotActivity,R.drawable.divider_gray,false,false))
            adapter=mMoreSpotAdapter
            isNestedScrollingEnabled=false
        }

        // Every request in this class passes true as the first argument, including refresh and
        // load-more.
        getPresenter().getMoreSpot(true,mId,mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        getPresenter().getMoreSpot(true,  mId, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        // Incremented before the request, so the first load-more asks for page 2.
        mPage++
        getPresenter().getMoreSpot(true,  mId, mPage.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as MoreSpotBean.ListsBean
        val intent = Intent(this, TravelDetailsActivity::class.java)
        intent.putExtra("travelId",item.id)
        startActivity(intent)
    }

    override fun getMoreSpotSuccess(bean: MoreSpotBean) {
        when{
            // Refresh takes priority: its result replaces the list even if the load-more footer is
            // also active.
            swipeRefreshLayout.isRefreshing->{
                swipeRefreshLayout.isRefreshing=false
                mMoreSpotAdapter.setNewData(bean.lists)
                mMoreSpotAdapter.notifyDataSetChanged()
            }
            // Appends the new page and resets the footer so the next scroll to the end can request
            // again.
            mMoreSpotAdapter.isLoading->{
                mMoreSpotAdapter.addData(bean.lists)
                mMoreSpotAdapter.notifyLoadMoreToLoading()
                mMoreSpotAdapter.loadMoreComplete()
            }
            else->{
                mMoreSpotAdapter.setNewData(bean.lists)
                mMoreSpotAdapter.notifyDataSetChanged()
            }
        }

        // Fewer than 10 items marks the last page; a response of 7 items calls loadMoreEnd and
        // stops further load-more calls.
        if (bean.lists.size < 10){
            mMoreSpotAdapter.loadMoreEnd()
        }

        // The no-data layout becomes the adapter's empty view only when nothing was loaded.
        if (mMoreSpotAdapter.data.isEmpty()){
            val noDataView = View.inflate(this, R.layout.layout_no_data, null)
            mMoreSpotAdapter.setEmptyView(noDataView)
        }
    }

    companion object {
        /**
         * Intent extra keys read in init for the screen title and the spot id.
         */
        val EXTRA_TITLE = "title"
        val EXTRA_ID = "id"
    }
}
