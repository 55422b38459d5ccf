/*
 * Shows two pages, SalePromotionFragment and ShoppingMallFragment, in a ViewPager tied to a
 * TabLayout, and opens the tab whose index is passed under EXTRA_TYPE. Titles in mTabs and pages
 * in mFragments are matched by position, so both lists must keep the same order and length.
 */
package com.melnenix.yibanyou.ui.goods

import android.support.v4.app.Fragment
import android.view.View

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.CommonFragmentPagerAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewFragment
import com.xx.baseutilslibrary.status_bar.StatusBarUtils
import kotlinx.android.synthetic.main.fragment_global_buy.view.*

class GlobalBuyFragment : BaseMvpViewFragment() {

    companion object {
        val EXTRA_TYPE = "type"
    }

    private var mTabs = arrayListOf("促销专场", "代购商城")
    private var mFragments = arrayListOf<Fragment>(
        SalePromotionFragment(),
        ShoppingMallFragment()
    )

    override fun getFragmentLayoutId(): Int {
        return R.layout.fragment_global_buy
    }

    override fun init(view: View?) {
        setTitle("全球购")
        setBackVisibility(false)
        StatusBarUtils.apply(activity, true)

        val pagerAdapter = CommonFragmentPagerAdapter(childFragmentManager)
        requireView().viewPager.adapter = pagerAdapter

        // Linking the tabs before titles and pages are set works because the notifyDataSetChanged
        // call below makes the TabLayout rebuild its tabs from the adapter.
        requireView().tabLayout.setupWithViewPager(requireView().viewPager)
        pagerAdapter.setTitle(mTabs)
        pagerAdapter.setFragment(mFragments)
        pagerAdapter.notifyDataSetChanged()

        // 选中某个tab
        val bundle = arguments
        if (bundle != null) {
            val type = bundle.getInt(EXTRA_TYPE, 0)
            // An index outside the tab range makes getTabAt return null, so nothing is selected.
            requireView().tabLayout.getTabAt(type)?.select()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs each time the fragment is shown again after being hidden, so the status bar and the
        // tab chosen by the arguments are applied again.
        if (!hidden) {
            StatusBarUtils.apply(activity, true)

            // 选中某个tab
            val bundle = arguments
            if (bundle != null) {
                val type = bundle.getInt(EXTRA_TYPE, 0)
                requireView().tabLayout.getTabAt(type)?.select()
            }
        }
    }
}
