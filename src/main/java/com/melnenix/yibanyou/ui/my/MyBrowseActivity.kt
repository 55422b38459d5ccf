/*
 * Lists the user's browsing history grouped by day, with pull-to-refresh, paged load-more, and
 * taps that open travel or goods details. init, onRefresh and onLoadMoreRequested each call
 * presenter.getMyBrowse with mPage. getMyBrowseSuccess turns each day group into a header row
 * followed by that day's entries. Whether a result replaces or extends the list depends on the
 * widget state when it arrives: a showing refresh spinner replaces, an adapter in load-more state
 * appends, and anything else replaces.
 */
package com.melnenix.yibanyou.ui.my

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MyBrowseAdapter
import com.melnenix.yibanyou.bean.MyBrowseBean
import com.melnenix.yibanyou.contract.MyBrowseContract
import com.melnenix.yibanyou.presenter.MyBrowsePresenter
import com.melnenix.yibanyou.ui.goods.GoodsDetailsActivity
import com.melnenix.yibanyou.ui.travel.TravelDetailsActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration

class MyBrowseActivity : BaseMvpActivity<MyBrowseContract.Model, MyBrowseContract.View, MyBrowsePresenter>(),
        MyBrowseContract.View,SwipeRefreshLayout.OnRefreshListener,BaseQuickAdapter.RequestLoadMoreListener,BaseQuickAdapter.OnItemClickListener{

    /**
     * Page number sent as a string, starting at 1. It is reset to 1 on refresh and incremented
     * before each load-more.
     */
    private var mPage=1
    private val mDatas = ArrayList<MyBrowseBean.Lists.Data>()
    /**
     * Takes an item layout and a header layout, matching the header rows that getMyBrowseSuccess
     * inserts.
     */
    private val mBrowseAdapter = MyBrowseAdapter(R.layout.item_my_browse,R.layout.item_my_browse_header,mDatas)

    override fun createPresenter()= MyBrowsePresenter()

    override fun getActivityLayoutId()= R.layout.activity_my_browse

    override fun init() {
        setTitle("我的浏览")

        findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).run {
            setOnRefreshListener(this@MyBrowseActivity)
        }

        mBrowseAdapter.apply {
            openLoadAnimation(BaseQuickAdapter.SCALEIN)
            setOnLoadMoreListener(this@MyBrowseActivity, findViewById<RecyclerView>(R.id.recyclerView))
            onItemClickListener = this@MyBrowseActivity
        }

        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@MyBrowseActivity)
            addItemDecoration(DividerListItemDecoration(this@MyBrowseActivity,R.drawable.divider_gray_6,true,false))
            adapter = mBrowseAdapter
        }

        // The first argument is true only for this initial load. Refresh and load-more pass false.
        presenter.getMyBrowse(true,mPage.toString())
    }

    override fun onLoadMoreRequested() {
        // The counter is incremented before the request, so the first load-more asks for page 2.
        mPage++
        presenter.getMyBrowse(false,mPage.toString())
    }

    override fun onRefresh() {
        // Resets paging to the first page. Because the spinner is showing, getMyBrowseSuccess will
        // replace the list rather than append to it.
        mPage=1
        presenter.getMyBrowse(false,mPage.toString())
    }

    override fun getMyBrowseSuccess(bean: MyBrowseBean) {
        val newDatas=ArrayList<MyBrowseBean.Lists.Data>()
        bean.lists.forEach {
            // Builds a header entry for the day and inserts it at index 0 of that day's own list,
            // which changes the bean. For example, day A with a1, a2 and day B with b1 give [hdrA,
            // a1, a2, hdrB, b1].
            val data=MyBrowseBean.Lists.Data(true,it.day)
            it.data.add(0,data)
            newDatas.addAll(it.data)
        }

        // This check comes before the load-more check, so a refresh result always replaces the
        // list even if load-more was also pending.
        if (findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing){
            findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing=false
            mBrowseAdapter.setNewData(newDatas)
            mBrowseAdapter.notifyDataSetChanged()

        }else if (mBrowseAdapter.isLoading){
            mBrowseAdapter.addData(newDatas)
            mBrowseAdapter.notifyLoadMoreToLoading()
            mBrowseAdapter.loadMoreComplete()

        }else{
            mBrowseAdapter.setNewData(newDatas)
            mBrowseAdapter.notifyDataSetChanged()
        }

        // This counts day groups, not entries. A page with fewer than 10 groups ends load-more,
        // even if those groups hold many entries.
        if (bean.lists.size<10){
            mBrowseAdapter.loadMoreEnd()
        }

        // The whole adapter list is checked after merging, so the no-data view appears only when
        // nothing is shown at all.
        if (mBrowseAdapter.data.isEmpty()){
            mBrowseAdapter.emptyView= View.inflate(this, R.layout.layout_no_data, null)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Type "1" opens travel details and "3" opens goods details, each passed obj_id. Any other
        // type does nothing.
        val bean=adapter?.getItem(position) as MyBrowseBean.Lists.Data
        when(bean.type){
            "1"->{
                val intent= Intent(this, TravelDetailsActivity::class.java)
                intent.putExtra("travelId",bean.obj_id)
                startActivity(intent)
            }
            "3"->{
                val intent= Intent(this, GoodsDetailsActivity::class.java)
                intent.putExtra("goodsId",bean.obj_id)
                startActivity(intent)
            }
        }
    }
}
