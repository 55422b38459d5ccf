/*
 * Shows a paged list of comments for one item, with pull-to-refresh and load-more. init picks a
 * type code from the intent action and loads page 1. onRefresh resets mPage to 1 and
 * onLoadMoreRequested advances it, and both call the same presenter method. getAllCommentSuccess
 * then uses the refresh and loading flags to choose whether to replace or append the results.
 */
package com.melnenix.yibanyou.ui.travel

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.AllCommentAdapter
import com.melnenix.yibanyou.bean.AllCommentBean
import com.melnenix.yibanyou.contract.AllCommentContract
import com.melnenix.yibanyou.presenter.AllCommentPresenter
import com.melnenix.yibanyou.ui.goods.GoodsDetailsActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_all_comment.*

/**
 * 描述：全部评论
 */
class AllCommentActivity : BaseMvpActivity<AllCommentContract.Model, AllCommentContract.View, AllCommentPresenter>(),
        AllCommentContract.View, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_SCORE = "score"
        const val EXTRA_NUM = "num"
    }

    private var mId: String = ""
    // Stays empty when the launching intent's action matches neither detail screen class name.
    private var mType: String = ""
    // Shared by refresh and load more, and sent as a string, so page 3 goes out as "3".
    private var mPage: Int = 1

    private val mAllCommentAdapter = AllCommentAdapter(R.layout.item_all_comment)

    override fun createPresenter() = AllCommentPresenter()

    override fun getActivityLayoutId() = R.layout.activity_all_comment

    override fun init() {
        setTitle("全部评论")
        mId = intent.getStringExtra(EXTRA_ID) ?: ""
        when (intent.action) {
            TravelDetailsActivity::class.java.name -> {
                mType = "1"
            }
            GoodsDetailsActivity::class.java.name -> {
                mType = "3"
            }
        }
        tv_score.text = intent.getStringExtra(EXTRA_SCORE) ?: ""
        tv_peopleNum.text = intent.getStringExtra(EXTRA_NUM) ?: ""
        swipeRefreshLayout.setOnRefreshListener(this)
        mAllCommentAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAllCommentAdapter.setOnLoadMoreListener(this, rv_comment)
        rv_comment.adapter = mAllCommentAdapter
        rv_comment.layoutManager = LinearLayoutManager(this)
        rv_comment.addItemDecoration(DividerListItemDecoration(this, R.drawable.divider_gray, false, false))
        presenter.getAllComment(true, mId, mPage.toString(), mType)
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getAllComment(false, mId, mPage.toString(), mType)
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getAllComment(false, mId, mPage.toString(), mType)
    }

    override fun getAllCommentSuccess(bean: AllCommentBean) {
        // If a pull-to-refresh is in progress, page 1 was requested and the list is replaced. If
        // an adapter load is in progress, a later page was requested and its rows are appended.
        // Otherwise this is the initial load, which also replaces the list.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mAllCommentAdapter.setNewData(bean.lists)
            mAllCommentAdapter.notifyDataSetChanged()
        } else if (mAllCommentAdapter.isLoading) {
            mAllCommentAdapter.addData(bean.lists)
            mAllCommentAdapter.notifyLoadMoreToLoading()
            mAllCommentAdapter.loadMoreComplete()
        } else {
            mAllCommentAdapter.setNewData(bean.lists)
            mAllCommentAdapter.notifyDataSetChanged()
        }

        // Fewer than 10 rows marks the last page: a page of 7 calls loadMoreEnd, while a page of
        // exactly 10 still allows another request.
        if (bean.lists.size < 10) {
            mAllCommentAdapter.loadMoreEnd()
        }
        // This checks all of the adapter's data, so the empty view appears only when no rows exist
        // at all, not just when the last page came back empty.
        if (mAllCommentAdapter.data.isEmpty()) {
            mAllCommentAdapter.emptyView = View.inflate(this@AllCommentActivity, R.layout.layout_no_data, null)
        }

    }

}
