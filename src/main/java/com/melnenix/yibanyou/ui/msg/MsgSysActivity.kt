/*
 * Lists system messages page by page with pull-to-refresh and load-more, and opens a tapped
 * message's text in WebViewActivity. A tap only requests the details by id, and the page opens
 * later in getSysMsgDetailsSuccess when the presenter replies. mPage is the paging state shared by
 * init, onRefresh and onLoadMoreRequested. getSysMsgSuccess uses the refresh and loading flags to
 * decide whether a reply replaces or extends the list.
 */
package com.melnenix.yibanyou.ui.msg

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.SysMsgAdapter
import com.melnenix.yibanyou.bean.SysMsgBean
import com.melnenix.yibanyou.bean.SysMsgDetailsBean
import com.melnenix.yibanyou.contract.MsgSysContract
import com.melnenix.yibanyou.presenter.SysMsgPresenter
import com.melnenix.yibanyou.ui.WebViewActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_msg_sys.*

class MsgSysActivity : BaseMvpActivity<MsgSysContract.Model, MsgSysContract.View, SysMsgPresenter>(), MsgSysContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    // One-based page number; refresh sets it back to 1 and each load-more adds 1, so two
    // load-mores after a refresh ask for page 3.
    private var mPage = 1

    private val mSysMsgAdapter = SysMsgAdapter(R.layout.item_msg_sys)

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_msg_sys
    }

    override fun init() {
        setTitle("系统消息")
        swipeRefreshLayout.setOnRefreshListener(this)
        mSysMsgAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mSysMsgAdapter.setOnLoadMoreListener(this, recyclerView)
        mSysMsgAdapter.setOnItemClickListener(this)
        recyclerView.adapter = mSysMsgAdapter
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_white_8, true, true))
        presenter.getSysMsg(true, mPage.toString())
    }

    override fun createPresenter(): SysMsgPresenter {
        return SysMsgPresenter()
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getSysMsg(false, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getSysMsg(false, mPage.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // The cast assumes every row holds a SysMsgBean.ListsBean, which is true while the adapter
        // only receives bean.lists.
        val bean = adapter?.getItem(position) as SysMsgBean.ListsBean
        presenter.getSysMsgDetails(bean.id)
    }

    override fun getSysMsgSuccess(bean: SysMsgBean) {
        // A refresh in progress takes priority over load-more: its reply replaces the list and
        // stops the spinner.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mSysMsgAdapter.setNewData(bean.lists)
            mSysMsgAdapter.notifyDataSetChanged()
        } else {
            if (mSysMsgAdapter.isLoading) {
                mSysMsgAdapter.addData(bean.lists)
                mSysMsgAdapter.notifyLoadMoreToLoading()
                mSysMsgAdapter.loadMoreComplete()
            } else {
                mSysMsgAdapter.setNewData(bean.lists)
                mSysMsgAdapter.notifyDataSetChanged()
            }
        }
        // Fewer than 10 rows in a reply means there is no further page; for example, 6 rows on
        // page 2 end paging.
        if (bean.lists.size < 10) {
            mSysMsgAdapter.loadMoreEnd()
        }
        // The empty view is set only when nothing is left after the merge, such as when the first
        // page is empty.
        if (mSysMsgAdapter.data.isEmpty()) {
            mSysMsgAdapter.emptyView = View.inflate(this, R.layout.layout_no_data, null)
        }
    }

    override fun getSysMsgDetailsSuccess(bean: SysMsgDetailsBean) {
        val intent = Intent(this, WebViewActivity::class.java)
        // The details content is passed as text under the text type, with a fixed title for the
        // screen.
        intent.putExtra(WebViewActivity.EXTRA_WEB_TYPE, WebViewActivity.TYPE_TEXT)
        intent.putExtra(WebViewActivity.EXTRA_WEB_TITLE, "消息详情")
        intent.putExtra(WebViewActivity.EXTRA_WEB_TEXT, bean.details.content)
        startActivity(intent)
    }
}
