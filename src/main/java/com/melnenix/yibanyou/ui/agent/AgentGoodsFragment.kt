/*
 * Shows a paged list of agent goods for the id passed in the fragment arguments. The fragment
 * keeps a page counter: refresh resets it to 1 and load-more advances it. Each response is either
 * appended or used to replace the list, depending on whether the adapter is in the middle of a
 * load-more. Child clicks on an item toggle its selection, which is mirrored into the host
 * AgentProjectActivity's data collection, or change its quantity with a floor of 1. The host must
 * be an AgentProjectActivity, or selecting an item fails its cast.
 */
package com.melnenix.yibanyou.ui.agent

import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.AgentGoodsAdapter
import com.melnenix.yibanyou.bean.AgentGoodsBean
import com.melnenix.yibanyou.contract.AgentGoodsContract
import com.melnenix.yibanyou.presenter.AgentGoodsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.fragment_agent_goods.*

/**
 * 商品代购
 */
class AgentGoodsFragment : BaseMvpFragment<AgentGoodsContract.Model, AgentGoodsContract.View, AgentGoodsPresenter>(), AgentGoodsContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    companion object {
        const val EXTRA_ID = "extra_id"
    }

    override fun createPresenter(): AgentGoodsPresenter = AgentGoodsPresenter()

    override fun getFragmentLayoutId() = R.layout.fragment_agent_goods

    override fun init(view: View?) {
        // A missing argument becomes an empty id.
        mId = arguments?.getString(EXTRA_ID, "") ?: ""
        mAdapter.setOnLoadMoreListener(this, recyclerView)
        mAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mAdapter.onItemChildClickListener = this
        recyclerView.adapter = mAdapter
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray, false, false))
        // Loads page 1 once the adapter is attached.
        getPresenter().getAgentGoods(true, mId, mPage.toString())
    }

    private var mId: String = ""
    private var mPage = 1
    private val mAdapter: AgentGoodsAdapter = AgentGoodsAdapter(R.layout.item_agent_goods)

    override fun onRefresh() {
        mPage = 1
        getPresenter().getAgentGoods(true, mId, mPage.toString())
    }

    // The page is advanced before the request goes out.
    override fun onLoadMoreRequested() {
        mPage++
        getPresenter().getAgentGoods(true, mId, mPage.toString())
    }

    override fun getAgentGoodsSuccess(bean: AgentGoodsBean) {
        // isLoading is true only during a load-more, so that response is appended. The first load
        // and a refresh replace the whole list.
        if (mAdapter.isLoading) {
            mAdapter.addData(bean.lists)
            mAdapter.notifyLoadMoreToLoading()
            mAdapter.loadMoreComplete()
        } else {
            mAdapter.setNewData(bean.lists)
            mAdapter.notifyDataSetChanged()
        }
        // A page with fewer than 10 items is treated as the last one. For example, 7 items ends
        // load-more, while exactly 10 keeps it open.
        if (bean.lists.size < 10) {
            mAdapter.loadMoreEnd()
        }
        // The empty view is set only when the whole list is empty, not just the latest page.
        if (mAdapter.data.isEmpty()) {
            mAdapter.emptyView = View.inflate(context, R.layout.layout_no_data, null)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        (adapter?.getItem(position) as AgentGoodsBean.ListsBean).also {
            when (view?.id) {
                R.id.iv_choose -> {
                    it.choose = !it.choose
                    adapter?.notifyItemChanged(position)
                    // The host's collection holds the same item object, so later quantity changes
                    // are also visible there.
                    val projectActivity = activity as AgentProjectActivity
                    if (it.choose) {
                        projectActivity.data.add(it)
                    } else {
                        projectActivity.data.remove(it)
                    }
                }
                R.id.tv_add -> {
                    it.num = it.num + 1
                    adapter.notifyItemChanged(position)
                }
                R.id.tv_subtraction -> {
                    // The quantity never drops below 1; pressing minus at 1 does nothing.
                    if (it.num > 1) {
                        it.num = it.num - 1
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
        }
    }
}
