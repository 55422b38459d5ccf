/*
 * Loads one category's goods page by page into a pull-to-refresh list and opens a goods detail
 * screen when a row is tapped. The category id and purchase flag come from the arguments and go
 * with every request, together with mPage, the page counter shared by the first load,
 * pull-to-refresh and load-more. Each response comes back through getGoodsSuccess, which uses the
 * refresh and loading state to decide whether to replace or append the rows.
 */
package com.melnenix.yibanyou.ui.goods

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.GoodsAdapter
import com.melnenix.yibanyou.bean.GoodsBean
import com.melnenix.yibanyou.contract.GoodsContract
import com.melnenix.yibanyou.presenter.GoodsPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.fragment_goods.view.*

class GoodsFragment : BaseMvpFragment<GoodsContract.Model, GoodsContract.View, GoodsPresenter>(), GoodsContract.View,
    SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    companion object {
        const val EXTRA_TYPE_ID = "typeId"
        const val EXTRA_IS_PURCHASE = "isPurchase"
    }

    private lateinit var mGoodsAdapter: GoodsAdapter
    private var mTypeId = "" // 商品分类id
    private var mIsPurchase = ""
    // Page number starting at 1 and sent as a string; a refresh resets it to 1, and each load-more
    // raises it by one before fetching.
    private var mPage = 1

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_goods
    }

    override fun createPresenter(): GoodsPresenter {
        return GoodsPresenter()
    }

    override fun init(view: View?) {
        mTypeId = arguments?.getString(EXTRA_TYPE_ID, "") ?: ""
        mIsPurchase = arguments?.getString(EXTRA_IS_PURCHASE, "") ?: ""

        requireView().swipeRefreshLayout.setOnRefreshListener(this)
        mGoodsAdapter = GoodsAdapter(R.layout.item_goods, mTypeId, mIsPurchase)
        mGoodsAdapter.setOnLoadMoreListener(this, requireView().recyclerView)
        mGoodsAdapter.onItemClickListener = this
        mGoodsAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        requireView().recyclerView.adapter = mGoodsAdapter
        requireView().recyclerView.layoutManager = LinearLayoutManager(context)
        requireView().recyclerView.addItemDecoration(
            DividerListItemDecoration(context, R.drawable.divider_gray, false, false)
        )

        // The first fetch passes true, while the later refresh and load-more fetches pass false.
        presenter.getGoods(true, mTypeId, mIsPurchase, mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getGoods(false, mTypeId, mIsPurchase, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage ++
        presenter.getGoods(false, mTypeId, mIsPurchase, mPage.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The cast assumes every row is a GoodsBean.ListsBean; its id goes to the detail screen
        // under the "goodsId" extra.
        val item = adapter.getItem(position) as GoodsBean.ListsBean
        val intent = Intent(context, GoodsDetailsActivity::class.java)
        intent.putExtra("goodsId", item.id)
        startActivity(intent)
    }

    override fun getGoodsSuccess(bean: GoodsBean) {
        when {
            // The checks run in this order: a pull-to-refresh replaces the rows, a pending
            // load-more appends them, and any other case, such as the first load, replaces them.
            requireView().swipeRefreshLayout.isRefreshing -> {
                requireView().swipeRefreshLayout.isRefreshing = false
                mGoodsAdapter.setNewData(bean.lists)
                mGoodsAdapter.notifyDataSetChanged()
            }
            mGoodsAdapter.isLoading -> {
                mGoodsAdapter.addData(bean.lists)
                mGoodsAdapter.notifyLoadMoreToLoading()
                mGoodsAdapter.loadMoreComplete()
            }
            else -> {
                mGoodsAdapter.setNewData(bean.lists)
                mGoodsAdapter.notifyDataSetChanged()
            }
        }

        // A page with fewer than 10 items ends load-more for the list, so with 7 items on page 3
        // no further page is requested.
        if (bean.lists.size < 10) {
            mGoodsAdapter.loadMoreEnd()
        }

        if (mGoodsAdapter.data.isEmpty()) {
            // 当没有数据的时候再设置EmptyView
            mGoodsAdapter.emptyView = View.inflate(context, R.layout.layout_no_data, null)
        }
    }
}
