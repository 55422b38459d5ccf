/*
 * Builds a travel destinations screen with one horizontal discount row and five vertical spot
 * lists, all filled from a single DestinationBean supplied by DestinationPresenter. init sets up
 * every list, click listener and pull-to-refresh, then asks the presenter for data. The presenter
 * answers through getDestinationDataSuccess, which stores the bean in mDestinationBean and then
 * fills or hides each section. The five vertical sections are tied by position to columnList
 * entries 0 to 4. The "more" buttons and item clicks later read from the stored bean and the
 * adapters to open further screens.
 */
package com.melnenix.yibanyou.ui.travel

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.DestinationCharacteristicAdapter
import com.melnenix.yibanyou.adapter.DestinationDestinationAdapter
import com.melnenix.yibanyou.adapter.DestinationHolidayAdapter
import com.melnenix.yibanyou.adapter.DestinationTravelAdapter
import com.melnenix.yibanyou.adapter.DestinationTripAdapter
import com.melnenix.yibanyou.adapter.DestinationValueAdapter
import com.melnenix.yibanyou.bean.DestinationBean
import com.melnenix.yibanyou.contract.DestinationContract
import com.melnenix.yibanyou.presenter.DestinationPresenter
import com.xx.baseuilibrary.mvp.BaseMvpFragment
import com.xx.baseuilibrary.widget.DividerListItemDecoration
import com.xx.baseutilslibrary.status_bar.StatusBarUtils

import kotlinx.android.synthetic.main.fragment_destination.*

/***
 * 目的地
 */
class DestinationFragment : BaseMvpFragment<DestinationContract.Model, DestinationContract.View, DestinationPresenter>(), DestinationContract.View, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {

    // Holds the latest response and stays null until the first getDestinationDataSuccess call;
    // onClick reads section titles and ids from it, so clicks made before data arrives see null
    // values.
    private var mDestinationBean: DestinationBean? = null

    // Feeds the horizontal discount row from bean.activity.list, and it is the only adapter that
    // onItemClick handles as holding ActivityBean.ListBean items.
    private var mDestinationTravelAdapter: DestinationTravelAdapter = DestinationTravelAdapter(R.layout.item_home_travel)

    // The five spot adapters each show one columnList entry by index: this one shows index 0,
    // holiday shows 1, value shows 2, trip shows 3 and characteristic shows 4.
    private var mDestinationDestinationAdapter: DestinationDestinationAdapter = DestinationDestinationAdapter(R.layout.item_home_spot)

    private var mDestinationHolidayAdapter: DestinationHolidayAdapter = DestinationHolidayAdapter(R.layout.item_home_spot)

    private var mDestinationValueAdapter: DestinationValueAdapter = DestinationValueAdapter(R.layout.item_home_spot)

    private var mDestinationTripAdapter: DestinationTripAdapter = DestinationTripAdapter(R.layout.item_home_spot)

    private var mDestinationCharacteristicAdapter: DestinationCharacteristicAdapter = DestinationCharacteristicAdapter(R.layout.item_home_spot)

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_destination
    }

    override fun createPresenter(): DestinationPresenter {
        return DestinationPresenter()
    }

    override fun init(view: View?) {
        //状态栏处理
        StatusBarUtils.apply(activity, true)

        //旅行折扣
        mDestinationTravelAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        // This fragment is the click listener for every adapter; onItemClick tells them apart by
        // the adapter's type.
        mDestinationTravelAdapter.onItemClickListener = this
        // Only the discount row scrolls sideways; every other list uses the default vertical
        // LinearLayoutManager.
        rv_travel.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        rv_travel.adapter = mDestinationTravelAdapter
        // Nested scrolling is off, so this list moves with the outer scrollView instead of
        // scrolling on its own; the same setting is repeated for each list below.
        rv_travel.isNestedScrollingEnabled = false

        //目的地
        mDestinationDestinationAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mDestinationDestinationAdapter.onItemClickListener = this
        rv_destination.layoutManager = LinearLayoutManager(context)
        // Draws the gray divider drawable between rows of this vertical list, as each vertical
        // section below also does.
        rv_destination.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray, true, false))
        rv_destination.adapter = mDestinationDestinationAdapter
        rv_destination.isNestedScrollingEnabled = false

        //节假日出游
        mDestinationHolidayAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mDestinationHolidayAdapter.onItemClickListener = this
        rv_holiday.layoutManager = LinearLayoutManager(context)
        rv_holiday.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray, true, false))
        rv_holiday.adapter = mDestinationHolidayAdapter
        rv_holiday.isNestedScrollingEnabled = false

        //高性价比
        mDestinationValueAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mDestinationValueAdapter.onItemClickListener = this
        rv_value.layoutManager = LinearLayoutManager(context)
        rv_value.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray, true, false))
        rv_value.adapter = mDestinationValueAdapter
        rv_value.isNestedScrollingEnabled = false

        //行程
        mDestinationTripAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mDestinationTripAdapter.onItemClickListener = this
        rv_trip.layoutManager = LinearLayoutManager(context)
        rv_trip.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray, true, false))
        rv_trip.adapter = mDestinationTripAdapter
        rv_trip.isNestedScrollingEnabled = false

        //特色游
        mDestinationCharacteristicAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
        mDestinationCharacteristicAdapter.onItemClickListener = this
        rv_characteristic.layoutManager = LinearLayoutManager(context)
        rv_characteristic.addItemDecoration(DividerListItemDecoration(context, R.drawable.divider_gray, true, false))
        rv_characteristic.adapter = mDestinationCharacteristicAdapter
        rv_characteristic.isNestedScrollingEnabled = false

        // Search and all six "more" buttons share the single onClick handler, which matches the
        // clicked view by identity.
        tv_search.setOnClickListener(this)
        tv_discountMore.setOnClickListener(this)
        tv_destinationMore.setOnClickListener(this)
        tv_holidayMore.setOnClickListener(this)
        tv_valueMore.setOnClickListener(this)
        tv_tripMore.setOnClickListener(this)
        tv_characteristicMore.setOnClickListener(this)

        // The first load passes true and a swipe refresh passes false; the refresh spinner is
        // stopped again in getDestinationDataSuccess.
        presenter.getDestinationData(true)
        swipeRefreshLayout.setOnRefreshListener {
            presenter.getDestinationData(false)
        }
    }

    // Applies the status bar styling from init again each time the fragment is shown after being
    // hidden; nothing happens when it becomes hidden.
    override fun onHiddenChanged(hidden:Boolean){
        super.onHiddenChanged(hidden)
        if (!hidden){
            StatusBarUtils.apply(activity,true)
        }
    }

    override fun onClick(v: View?) {
        when(v){
            tv_search -> startActivity(Intent(context, SearchActivity::class.java))
            // Opens MoreDiscountActivity even if no data has loaded yet; in that case the safe
            // calls put null for both the title and the id.
            tv_discountMore -> {
                val intent = Intent(context, MoreDiscountActivity::class.java)
                intent.putExtra(MoreDiscountActivity.EXTRA_TITLE, mDestinationBean?.activity?.name)
                intent.putExtra(MoreDiscountActivity.EXTRA_ID, mDestinationBean?.activity?.id)
                startActivity(intent)
            }
            tv_destinationMore -> {
                // Each column "more" button first checks that columnList reaches its index. For
                // example, with 3 columns the size is 3, so destination (index 0), holiday (1) and
                // value (2) open MoreSpotActivity, while trip (needs more than 3) and
                // characteristic (needs more than 4) do nothing. A null bean gives a size of 0, so
                // no column screen opens.
                val size = mDestinationBean?.columnList?.size ?: 0
                if (size > 0){
                    val intent = Intent(context, MoreSpotActivity::class.java)
                    intent.putExtra(MoreSpotActivity.EXTRA_TITLE, mDestinationBean?.columnList?.get(0)?.name)
                    // The column id is passed under the MoreDiscountActivity.EXTRA_ID key, the
                    // same key used by every column button below.
                    intent.putExtra(MoreDiscountActivity.EXTRA_ID, mDestinationBean?.columnList?.get(0)?.id)
                    startActivity(intent)
                }
            }
            tv_holidayMore -> {
                val count = mDestinationBean?.columnList?.size ?: 0
                if (count > 1){
                    val intent = Intent(context, MoreSpotActivity::class.java)
                    intent.putExtra(MoreSpotActivity.EXTRA_TITLE, mDestinationBean?.columnList?.get(1)?.name)
                    intent.putExtra(MoreDiscountActivity.EXTRA_ID, mDestinationBean?.columnList?.get(1)?.id)
                    startActivity(intent)
                }
            }
            tv_valueMore -> {
                val count = mDestinationBean?.columnList?.size ?: 0
                if (count > 2){
                    val intent = Intent(context, MoreSpotActivity::class.java)
                    intent.putExtra(MoreSpotActivity.EXTRA_TITLE, mDestinationBean?.columnList?.get(2)?.name)
                    intent.putExtra(MoreDiscountActivity.EXTRA_ID, mDestinationBean?.columnList?.get(2)?.id)
                    startActivity(intent)
                }
            }
            tv_tripMore -> {
                val count = mDestinationBean?.columnList?.size ?: 0
                if (count > 3){
                    val intent = Intent(context, MoreSpotActivity::class.java)
                    intent.putExtra(MoreSpotActivity.EXTRA_TITLE, mDestinationBean?.columnList?.get(3)?.name)
                    intent.putExtra(MoreDiscountActivity.EXTRA_ID, mDestinationBean?.columnList?.get(3)?.id)
                    startActivity(intent)
                }
            }
            tv_characteristicMore -> {
                val count = mDestinationBean?.columnList?.size ?: 0
                if (count > 4){
                    val intent = Intent(context, MoreSpotActivity::class.java)
                    intent.putExtra(MoreSpotActivity.EXTRA_TITLE, mDestinationBean?.columnList?.get(4)?.name)
                    intent.putExtra(MoreDiscountActivity.EXTRA_ID, mDestinationBean?.columnList?.get(4)?.id)
                    startActivity(intent)
                }
            }
        }

    }

    // The item type is chosen by adapter: the discount adapter is cast to ActivityBean.ListBean,
    // and any other adapter is cast to ColumnListBean.ListBean. Both paths open
    // TravelDetailsActivity with the item id under "travelId". A cast that does not match the
    // adapter's items throws.
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        if (adapter is DestinationTravelAdapter){
            val bean = adapter.getItem(position) as DestinationBean.ActivityBean.ListBean
            val intent = Intent(context, TravelDetailsActivity::class.java)
            intent.putExtra("travelId", bean.id)
            startActivity(intent)
        } else {
            val bean = adapter.getItem(position) as DestinationBean.ColumnListBean.ListBean
            val intent = Intent(context, TravelDetailsActivity::class.java)
            intent.putExtra("travelId", bean.id)
            startActivity(intent)
        }
    }

    // Called by the presenter on success. Each section is shown only when its data is present and
    // hidden otherwise, so a section filled by an earlier response is cleared away when a refresh
    // no longer contains it.
    override fun getDestinationDataSuccess(bean: DestinationBean) {
        // Stops the spinner only if a swipe refresh is showing it; the first load never started
        // it.
        if (swipeRefreshLayout.isRefreshing){
            swipeRefreshLayout.isRefreshing = false
        }
        // Stored before the sections are filled, so clicks made from now on read this response and
        // not an earlier one.
        mDestinationBean = bean
        //旅行折扣
        if (bean.activity.list.isNotEmpty()){
            ll_discount.visibility = View.VISIBLE
            tv_discount.text = bean.activity.name

            // The countdown length is the parsed start_time minus the current time. For example, a
            // start_time 90000 ms ahead runs a 90000 ms countdown. A time already in the past
            // starts no countdown, and the view keeps whatever state it had before.
            val nowTime = System.currentTimeMillis()
            val endTime = TimeUtils.string2Millis(bean.activity.start_time)
            if (endTime > nowTime){
                countdownView.start(endTime - nowTime)
            }

            // setNewData replaces the adapter's whole item list with this response's list rather
            // than adding to it.
            mDestinationTravelAdapter.setNewData(bean.activity.list)
            mDestinationTravelAdapter.notifyDataSetChanged()
        } else {
            ll_discount.visibility = View.GONE
        }
        //目的地
        if (bean.columnList.size > 0){
            // A column section is shown only when its index exists and its list is not empty. For
            // example, a response with 2 columns can show at most destination and holiday, while
            // value, trip and characteristic go to GONE.
            if (bean.columnList[0].list.isNotEmpty()){
                ll_destination.visibility = View.VISIBLE
                tv_destination.text = bean.columnList[0].name
                mDestinationDestinationAdapter.setNewData(bean.columnList[0].list)
                mDestinationDestinationAdapter.notifyDataSetChanged()
            } else {
                ll_destination.visibility = View.GONE
            }
        } else {
            ll_destination.visibility = View.GONE
        }
        //节假日出游
        if (bean.columnList.size > 1){
            // Same rule as the destination section, applied to columnList index 1.
            if (bean.columnList[1].list.isNotEmpty()){
                ll_holiday.visibility = View.VISIBLE
                tv_holiday.text = bean.columnList[1].name
                mDestinationHolidayAdapter.setNewData(bean.columnList[1].list)
                mDestinationHolidayAdapter.notifyDataSetChanged()
            } else {
                ll_holiday.visibility = View.GONE
            }
        } else {
            ll_holiday.visibility = View.GONE
        }
        //高性价比
        if (bean.columnList.size > 2){
            // Same rule applied to columnList index 2.
            if (bean.columnList[2].list.isNotEmpty()){
                ll_value.visibility = View.VISIBLE
                tv_value.text = bean.columnList[2].name
                mDestinationValueAdapter.setNewData(bean.columnList[2].list)
                mDestinationValueAdapter.notifyDataSetChanged()
            } else {
                ll_value.visibility = View.GONE
            }
        } else {
            ll_value.visibility = View.GONE
        }
        //行程
        if (bean.columnList.size > 3){
            // Same rule applied to columnList index 3.
            if (bean.columnList[3].list.isNotEmpty()){
                ll_trip.visibility = View.VISIBLE
                tv_trip.text = bean.columnList[3].name
                mDestinationTripAdapter.setNewData(bean.columnList[3].list)
                mDestinationTripAdapter.notifyDataSetChanged()
            } else {
                ll_trip.visibility = View.GONE
            }
        } else {
            ll_trip.visibility = View.GONE
        }
        //特色游
        if (bean.columnList.size > 4){
            // Index 4 is the last column this screen shows; any columnList entries after it are
            // ignored here and by the "more" buttons.
            if (bean.columnList[4].list.isNotEmpty()){
                ll_characteristic.visibility = View.VISIBLE
                tv_characteristic.text = bean.columnList[4].name
                mDestinationCharacteristicAdapter.setNewData(bean.columnList[4].list)
                mDestinationCharacteristicAdapter.notifyDataSetChanged()
            } else {
                // This else and the one below it close the last section, after which the outer
                // scrollView is moved back to its top so a refresh always starts at the first
                // section.
                ll_characteristic.visibility = View.GONE
            }
        } else {
            ll_characteristic.visibility = View.GONE
        }
        //滚动回顶部
        scrollView.scrollTo(0,0)
    }
}
