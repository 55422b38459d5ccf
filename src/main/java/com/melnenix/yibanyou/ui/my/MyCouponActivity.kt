/*
 * Shows the user's coupons as a paged list and doubles as a coupon picker. When started with an
 * action equal to SubmitTravelOrderActivity's class name, tapping a coupon returns it as a result
 * instead of opening its details. Pages are fetched through the presenter using mPage, and
 * getMyCouponsSuccess uses the refresh and load-more state to decide whether a response replaces
 * the list or extends it.
 */
package com.melnenix.yibanyou.ui.my

import android.app.Activity
import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.MyTravelCouponAdapter
import com.melnenix.yibanyou.bean.MyCouponsBean
import com.melnenix.yibanyou.contract.MyCouponsContract
import com.melnenix.yibanyou.presenter.MyCouponsPresenter
import com.melnenix.yibanyou.ui.travel.SubmitTravelOrderActivity
import com.xx.baseuilibrary.mvp.BaseMvpActivity
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import kotlinx.android.synthetic.main.activity_travelcoupon.*

/**
 * @describe 我的优惠券( 兼 选择优惠卷)
 */
class MyCouponActivity : BaseMvpActivity<MyCouponsContract.Model, MyCouponsContract.View, MyCouponsPresenter>(), MyCouponsContract.View,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {
    // 1-based page index, sent to the presenter as a string; refresh resets it to 1 and each
    // load-more request advances it by one.
    private var mPage = 1
    private val mTravelCouponAdapter = MyTravelCouponAdapter(R.layout.item_coupon)

    companion object {
        const val EXTRA_DATA = "data"
    }

    override fun createPresenter(): MyCouponsPresenter = MyCouponsPresenter()

    override fun init() {
        setTitle("旅游券")
        swipeRefreshLayout.setOnRefreshListener(this)
        mTravelCouponAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mTravelCouponAdapter.setOnLoadMoreListener(this, recyclerView)
        mTravelCouponAdapter.setOnItemClickListener(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.addItemDecoration(DividerListItemDecoration(
                this, R.drawable.divider_gray_6, true, true))
        recyclerView.adapter = mTravelCouponAdapter
        presenter.getMyCoupons(true, mPage.toString())
    }

    override fun onRefresh() {
        mPage = 1
        presenter.getMyCoupons(false, mPage.toString())
    }

    override fun onLoadMoreRequested() {
        mPage++
        presenter.getMyCoupons(false, mPage.toString())
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        val item = adapter?.getItem(position) as MyCouponsBean.Lists
        // Picker mode depends only on the launching intent's action; that same intent is sent back
        // with the coupon under EXTRA_DATA, so the caller also gets its own extras back.
        if (intent.action == SubmitTravelOrderActivity::class.java.name) {
            intent.putExtra(EXTRA_DATA, item)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            val intent = Intent(this, ParticularsActivity::class.java)
            intent.putExtra(EXTRA_DATA, item)
            startActivity(intent)
        }
    }

    override fun getMyCouponsSuccess(bean: MyCouponsBean) {
        // The branch depends on the UI state when the response arrives: a pull-to-refresh replaces
        // the data, a load-more in progress appends to it, and anything else, such as the first
        // load, replaces it.
        if (swipeRefreshLayout.isRefreshing) {
            swipeRefreshLayout.isRefreshing = false
            mTravelCouponAdapter.setNewData(bean.lists)
            mTravelCouponAdapter.notifyDataSetChanged()
        } else if (mTravelCouponAdapter.isLoading) {
            mTravelCouponAdapter.addData(bean.lists)
            mTravelCouponAdapter.notifyLoadMoreToLoading()
            mTravelCouponAdapter.loadMoreComplete()
        } else {
            mTravelCouponAdapter.setNewData(bean.lists)
            mTravelCouponAdapter.notifyDataSetChanged()
        }
        // A short page ends paging: if 7 items come back, 7 < 10 calls loadMoreEnd, so
        // onLoadMoreRequested stops firing.
        if (bean.lists.size < 10) mTravelCouponAdapter.loadMoreEnd()
        // Checked against all of the adapter's data, not just this page, so an empty later page
        // does not hide coupons already shown.
        if (mTravelCouponAdapter.data.isEmpty())
            mTravelCouponAdapter.setEmptyView(View.inflate(this, R.layout.layout_no_data, null))
    }

    override fun getActivityLayoutId(): Int = R.layout.activity_travelcoupon
}
