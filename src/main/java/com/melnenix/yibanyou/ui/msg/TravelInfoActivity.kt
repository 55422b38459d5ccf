/*
 * Lists travel news items page by page with pull-to-refresh and load-more, and shows a tapped
 * item's text content in WebViewActivity. Each list reply from the presenter arrives in
 * getTravelInfoSuccess, which uses the refresh spinner and the adapter's loading flag to tell a
 * refresh, a load-more and the first load apart. A tap sends only the item's id, and the details
 * screen opens once getTravelInfoDetailsSuccess receives the content.
 */
package com.melnenix.yibanyou.ui.msg

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.TravelInfoAdapter
import com.melnenix.yibanyou.bean.TravelInfoBean
import com.melnenix.yibanyou.bean.TravelInfoDetailsBean
import com.melnenix.yibanyou.contract.TravelInfoContract
import com.melnenix.yibanyou.presenter.TravelInfoPresenter
import com.melnenix.yibanyou.ui.WebViewActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import kotlinx.android.synthetic.main.activity_travel_info.*

class TravelInfoActivity : BaseMvpActivity<TravelInfoContract.Model, TravelInfoContract.View, TravelInfoPresenter>(),
        TravelInfoContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener {

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_travel_info
    }

    // One-based page index; onRefresh resets it to 1 and onLoadMoreRequested raises it before
    // asking for the next page.
    private var mPage = 1
    private val mTravelInfoAdapter = TravelInfoAdapter(R.layout.item_travel_info)

    override fun init() {
        setTitle("旅游资讯")
        swipeRefreshLayout.setOnRefreshListener(this)
        mTravelInfoAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mTravelInfoAdapter.setOnLoadMoreListener(this, recyclerView)
        mTravelInfoAdapter.setOnItemClickListener(this)
        recyclerView.adapter = mTravelInfoAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Only the first load passes true; refresh and load-more pass false to the presenter.
        presenter.getTravelInfo(true, mPage.toString())
    }

    override fun createPresenter(): TravelInfoPresenter {
        return TravelInfoPresenter()
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getTravelInfo(false, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getTravelInfo(false, mPage.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Rows come from bean.list, so each item is a TravelInfoBean.ListBean and the cast
        // matches.
        val bean = adapter?.getItem(position) as TravelInfoBean.ListBean
        presenter.getTravelInfoDetails(bean.id)
    }

    override fun getTravelInfoSuccess(bean: TravelInfoBean) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mTravelInfoAdapter.setNewData(bean.list)
            mTravelInfoAdapter.notifyDataSetChanged()
        } else {
            if (mTravelInfoAdapter.isLoading) {
                // Appends rather than replaces, then loadMoreComplete lets the adapter ask for the
                // next page when the user scrolls further.
                mTravelInfoAdapter.addData(bean.list)
                mTravelInfoAdapter.notifyLoadMoreToLoading()
                mTravelInfoAdapter.loadMoreComplete()
            } else {
                mTravelInfoAdapter.setNewData(bean.list)
                mTravelInfoAdapter.notifyDataSetChanged()
            }
        }
        // A short page ends paging: a reply of 3 items on page 5 stops load-more, and so does an
        // empty reply.
        if (bean.list.size < 10) {
            mTravelInfoAdapter.loadMoreEnd()
        }
        // Checks the adapter's full data, not just this reply, so an empty later page keeps the
        // earlier rows on screen.
        if (mTravelInfoAdapter.data.isEmpty()) {
            mTravelInfoAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
        }
    }

    override fun getTravelInfoDetailsSuccess(bean: TravelInfoDetailsBean) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra(WebViewActivity.EXTRA_WEB_TYPE, WebViewActivity.TYPE_TEXT)
        intent.putExtra(WebViewActivity.EXTRA_WEB_TITLE, "资讯详情")
        // Passes the details content as text, with a fixed title.
        intent.putExtra(WebViewActivity.EXTRA_WEB_TEXT, bean.des.content)
        startActivity(intent)
    }
}
