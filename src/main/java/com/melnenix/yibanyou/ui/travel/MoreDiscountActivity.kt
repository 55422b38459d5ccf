/*
 * Shows a paginated two-column grid of discount entries for the id passed in the launching Intent,
 * and opens a detail screen when an entry is tapped. init reads the extras, wires the swipe
 * refresh, load-more and click listeners, and requests page 1. onRefresh resets mPage to 1, and
 * onLoadMoreRequested advances it before asking the presenter again. The presenter answers through
 * getMoreDiscountSuccess, which chooses between replacing and appending by checking the refresh
 * spinner and the adapter's loading state, so those states must still be set when the result
 * arrives.
 */
package com.melnenix.yibanyou.ui.travel

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MoreDiscountAdapter
import com.melnenix.yibanyou.bean.MoreDiscounBean
import com.melnenix.yibanyou.contract.MoreDiscountContract
import com.melnenix.yibanyou.presenter.MoreDiscountPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerGridItemDecoration

import kotlinx.android.synthetic.main.activity_more_discount.*

/**
 * 更多优惠列表Activity
 */
class MoreDiscountActivity : BaseMvpActivity<MoreDiscountContract.Model, MoreDiscountContract.View, MoreDiscountPresenter>(), MoreDiscountContract.View,
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemClickListener{

    // Id read from the EXTRA_ID extra and sent with every page request; it is an empty string when
    // the extra is absent.
    private var mId: String = ""
    // Page number sent as a string: 1 on open and after a refresh, raised by one for each
    // load-more.
    private var mPage: Int = 1

    private var mMoreDiscountAdapter: MoreDiscountAdapter = MoreDiscountAdapter(R.layout.item_more_discount)
    override fun createPresenter(): MoreDiscountPresenter {
        return MoreDiscountPresenter()
    }

    override fun getActivityLayoutId() = R.layout.activity_more_discount

    override fun init() {
        title = intent.getStringExtra(EXTRA_TITLE)?:""

        mId = intent.getStringExtra(EXTRA_ID)?:""

        swipeRefreshLayout.setOnRefreshListener(this)

        mMoreDiscountAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mMoreDiscountAdapter.setOnLoadMoreListener(this, recyclerView)
        mMoreDiscountAdapter.onItemClickListener=this

        recyclerView.apply {
            layoutManager=GridLayoutManager(this@MoreDiscountActivity,2)
            adapter=mMoreDiscountAdapter
            addItemDecoration(DividerGridItemDecoration(this@MoreDiscountActivity,R.drawable.divider_white_8))
            isNestedScrollingEnabled=false
        }

        // On the first load the spinner is not showing and the adapter is not loading, so the
        // result reaches the else branch and replaces the data.
        getPresenter().getMoreDiscount(true,mId,mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        getPresenter().getMoreDiscount(false,  mId, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        getPresenter().getMoreDiscount(false,  mId, mPage.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The adapter holds ListsBean items; the tapped item's id goes to the detail screen under
        // the key "travelId".
        val item = adapter?.getItem(position) as MoreDiscounBean.ListsBean
        val intent = Intent(this, TravelDetailsActivity::class.java)
        intent.putExtra("travelId",item.id)
        startActivity(intent)
    }

    override fun getMoreDiscountSuccess(bean: MoreDiscounBean) {
        when{
            // Checked before isLoading, so a pull-to-refresh result always replaces the list and
            // stops the spinner.
            swipeRefreshLayout.isRefreshing->{
                swipeRefreshLayout.isRefreshing=false
                mMoreDiscountAdapter.setNewData(bean.lists)
                mMoreDiscountAdapter.notifyDataSetChanged()
            }
            // A load-more result is appended after the existing items, then the footer is reset
            // for the next page.
            mMoreDiscountAdapter.isLoading->{
                mMoreDiscountAdapter.addData(bean.lists)
                mMoreDiscountAdapter.notifyLoadMoreToLoading()
                mMoreDiscountAdapter.loadMoreComplete()
            }
            else->{
                mMoreDiscountAdapter.setNewData(bean.lists)
                mMoreDiscountAdapter.notifyDataSetChanged()
            }
        }

        // A page shorter than 10 is taken as the last one: with pages of 10, 10 and 5 items, the
        // third response ends load-more and no fourth request is made.
        if (bean.lists.size < 10){
            mMoreDiscountAdapter.loadMoreEnd()
        }

        // The empty view is set only after the data is applied, so it appears only when no entries
        // exist.
        if (mMoreDiscountAdapter.data.isEmpty()){
            val noDataView = View.inflate(this, R.layout.layout_no_data, null)
            mMoreDiscountAdapter.setEmptyView(noDataView)
        }
    }

    companion object {
        /**
         * Keys that callers use to put the title and id on the launching Intent.
         */
        val EXTRA_TITLE = "title"
        val EXTRA_ID = "id"
    }
}
