/*
 * Builds the travel-order screen as five tabbed pages. It creates one OrderTravelFragment per
 * entry in mTabs, each given its position plus one as "extra_type". The pages go to a
 * CommonFragmentPagerAdapter on the child fragment manager, which backs the ViewPager that the
 * TabLayout follows. mTabs and mFragments are matched by position, so their order must agree.
 */
package com.melnenix.yibanyou.ui.order

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.CommonFragmentPagerAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment

/**
 * Describe: 旅游订单
 */
class OrderTravelAllFragment : BaseMvpViewFragment() {

    private var mTabs = arrayListOf("全部", "待付款", "待消费", "待评价", "退款单")
    private var mFragments = ArrayList<Fragment>()

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_order_travel_all
    }

    override fun init(view: View?) {
        for (i in 0 until mTabs.size) {
            val fragment = OrderTravelFragment()
            // The first tab gets 1 and the fifth (退款单) gets 5.
            fragment.arguments = Bundle().apply { putInt("extra_type", i + 1) }
            mFragments.add(fragment)
        }

        // ViewPager
        val adapter = CommonFragmentPagerAdapter(childFragmentManager)
        this.view!!.findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // A limit of 5 (the page count) keeps every created page in memory.
        this.view!!.findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = mFragments.size
        this.view!!.findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(this.view!!.findViewById<ViewPager>(R.id.viewPager))
        adapter.setTitle(mTabs)// 设置Title
        adapter.setFragment(mFragments)// 设置Fragment
        adapter.notifyDataSetChanged()
    }
}
