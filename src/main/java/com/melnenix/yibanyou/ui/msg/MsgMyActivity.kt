/*
 * Lists the user's own messages page by page, with pull-to-refresh, scroll-triggered load-more and
 * a delete action on each row. init wires the listeners and asks the presenter for page 1. The
 * presenter answers through getMyMsgSuccess and delMyMsgSuccess, which update the adapter. mPage
 * and mDelPosition are the state shared between the requests and those callbacks.
 */
package com.melnenix.yibanyou.ui.msg

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MyMsgAdapter
import com.melnenix.yibanyou.bean.MyMsgBean
import com.melnenix.yibanyou.contract.MsgMyContract
import com.melnenix.yibanyou.presenter.MyMsgPresenter
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_msg_my.*

class MsgMyActivity : BaseMvpActivity<MsgMyContract.Model, MsgMyContract.View, MyMsgPresenter>(), MsgMyContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    // Row index of the pending delete, kept until delMyMsgSuccess removes that row from the
    // adapter.
    private var mDelPosition: Int = 0
    // One-based page number sent with each list request; refresh resets it and load-more advances
    // it.
    private var mPage = 1
    private var mMyMsgAdapter = MyMsgAdapter(R.layout.item_msg_my)

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_msg_my
    }

    override fun init() {
        setTitle("我的消息")
        swipeRefreshLayout.setOnRefreshListener(this)
        mMyMsgAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mMyMsgAdapter.setOnLoadMoreListener(this, recyclerView)
        mMyMsgAdapter.setOnDelListener(object : MyMsgAdapter.onSwipeListener {
            override fun onDel(pos: Int) {
                mDelPosition = pos
                val item = mMyMsgAdapter.getItem(pos)
                presenter.delMyMsg(item?.id ?: "")
            }
        })
        recyclerView.adapter = mMyMsgAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_white_8, true, true))
        // Only this first request passes true; refresh and load-more pass false.
        presenter.getMyMsg(true, mPage.toString())
    }

    override fun createPresenter(): MyMsgPresenter {
        return MyMsgPresenter()
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getMyMsg(false, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getMyMsg(false, mPage.toString())
    }

    // Chooses how to apply the page from the UI state when the reply arrives: an active refresh
    // replaces the list, an active load-more appends to it, and the initial load replaces it.
    override fun getMyMsgSuccess(bean: MyMsgBean) {
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mMyMsgAdapter.setNewData(bean.lists)
            mMyMsgAdapter.notifyDataSetChanged()
        } else {
            if (mMyMsgAdapter.isLoading) {
                mMyMsgAdapter.addData(bean.lists)
                mMyMsgAdapter.notifyLoadMoreToLoading()
                mMyMsgAdapter.loadMoreComplete()
            } else {
                mMyMsgAdapter.setNewData(bean.lists)
                mMyMsgAdapter.notifyDataSetChanged()
            }
        }
        // A page shorter than 10 rows ends paging; for example, 4 rows on page 3 stop further
        // load-more requests.
        if (bean.lists.size < 10) {
            mMyMsgAdapter.loadMoreEnd()
        }
        if (mMyMsgAdapter.data.isEmpty()) {
            mMyMsgAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
        }
    }

    override fun delMyMsgSuccess() {
        mMyMsgAdapter.remove(mDelPosition)
        if (mMyMsgAdapter.data.isEmpty()) {
            mMyMsgAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
        }
    }
}
