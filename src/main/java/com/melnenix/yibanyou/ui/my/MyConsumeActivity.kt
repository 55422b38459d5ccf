/*
 * Shows the user's spending records grouped by month, with pull-to-refresh and paged load-more but
 * no item taps. Every load calls presenter.getMyConsume with mPage. getMyConsumeSuccess turns each
 * month group into a header row followed by its records. The state of the spinner and the adapter
 * when a result arrives decides whether it replaces or extends the list.
 */
package com.melnenix.yibanyou.ui.my

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MyConsumeAdapter
import com.melnenix.yibanyou.bean.MyConsumeBean
import com.melnenix.yibanyou.contract.MyConsumeContract
import com.melnenix.yibanyou.presenter.MyConsumePresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration

class MyConsumeActivity : BaseMvpActivity<MyConsumeContract.Model, MyConsumeContract.View, MyConsumePresenter>(),
        MyConsumeContract.View,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener{

    /**
     * Page number sent as a string, starting at 1. It is reset on refresh and incremented before
     * each load-more.
     */
    private var mPage=1
    private val mDatas:ArrayList<MyConsumeBean.Data> = ArrayList()
    /**
     * Takes an item layout and a header layout, matching the month header rows built in
     * getMyConsumeSuccess.
     */
    private val mConsumeAdapter = MyConsumeAdapter(R.layout.item_my_consume,R.layout.item_my_consume_header,mDatas)

    override fun createPresenter()= MyConsumePresenter()

    override fun getActivityLayoutId()= R.layout.activity_my_consume

    override fun init() {
        setTitle("我的消费记录")

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            setOnRefreshListener(this@MyConsumeActivity)
        }

        mConsumeAdapter.run {
            openLoadAnimation(BaseQuickAdapter.SCALEIN)
            setOnLoadMoreListener(this@MyConsumeActivity,findViewById<RecyclerView>(R.id.recyclerView))
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter=mConsumeAdapter
            addItemDecoration(DividerListItemDecoration(this@MyConsumeActivity,R.drawable.divider_gray,false,false))
            layoutManager=LinearLayoutManager(this@MyConsumeActivity)
        }

        // The first argument is true only for this initial load. Refresh and load-more pass false.
        presenter.getMyConsume(true,mPage.toString())
    }

    override fun onRefresh() {
        mPage=1
        presenter.getMyConsume(false,mPage.toString())
    }

    override fun onLoadMoreRequested() {
        // The counter is incremented first, so the first load-more requests page 2.
        mPage++
        presenter.getMyConsume(false,mPage.toString())
    }

    override fun getMyConsumeSuccess(beans: ArrayList<MyConsumeBean>) {
        val newDatas=ArrayList<MyConsumeBean.Data>()
        beans.forEach {
            // Inserts a header entry for the month at index 0 of that month's list, changing the
            // bean. For example, months M1 with r1, r2 and M2 with r3 give [hdrM1, r1, r2, hdrM2,
            // r3].
            val data=MyConsumeBean.Data(true,it.month)
            it.data.add(0,data)
            newDatas.addAll(it.data)
        }

        // The spinner check comes first, so a refresh result replaces the list and hides the
        // spinner even if load-more was also pending.
        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing){
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=false
            mConsumeAdapter.setNewData(newDatas)
            mConsumeAdapter.notifyDataSetChanged()

        }else if (mConsumeAdapter.isLoading){
            // The page is appended, then load-more is marked complete so the next page can be
            // requested.
            mConsumeAdapter.addData(newDatas)
            mConsumeAdapter.notifyLoadMoreToLoading()
            mConsumeAdapter.loadMoreComplete()

        }else{
            mConsumeAdapter.setNewData(newDatas)
            mConsumeAdapter.notifyDataSetChanged()
        }

        // This counts month groups, not records. Fewer than 10 groups on a page stops any further
        // load-more.
        if (beans.size<10){
            mConsumeAdapter.loadMoreEnd()
        }

        // The whole adapter list is checked after merging, so the no-data view appears only when
        // nothing is shown.
        if (mConsumeAdapter.data.isEmpty()){
            mConsumeAdapter.emptyView= View.inflate(this, R.layout.layout_no_data, null)
        }
    }

}
