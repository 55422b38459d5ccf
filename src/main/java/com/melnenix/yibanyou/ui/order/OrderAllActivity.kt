/*
 * Hosts two order-list fragments in a ViewPager with two TextView tabs above it. init attaches the
 * pager adapter, registers this screen as page listener and opens the page given by the Intent.
 * Tab clicks set the pager position, and each page change recolors both tabs, so the tab styling
 * always follows the pager rather than the click.
 */
package com.melnenix.yibanyou.ui.order

import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.CommonFragmentPagerAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class OrderAllActivity : BaseMvpViewActivity(), View.OnClickListener,
    ViewPager.OnPageChangeListener {

    /**
     * Fragments and titles are paired by index: position 0 is OrderTravelAllFragment with the
     * first title, position 1 OrderGoodsAllFragment with the second. onClick and onPageSelected
     * rely on this same order.
     */
    private val mFragments = arrayListOf<Fragment>(OrderTravelAllFragment(), OrderGoodsAllFragment())
    private val mTitles = arrayListOf("度假商城", "代购商城")

    companion object {
        const val EXTRA_CURRENT_ITEM = "extra_current_item"
    }

    override fun init() {
        setTitle("我的订单")

        val fragmentManager = supportFragmentManager
        val mAdapter = CommonFragmentPagerAdapter(fragmentManager)
        mAdapter.setFragment(mFragments)
        mAdapter.setTitle(mTitles)
        findViewById<ViewPager>(R.id.viewPager).adapter = mAdapter
        findViewById<ViewPager>(R.id.viewPager).currentItem
        // The listener is added before the start page is set, so opening on page 1 triggers
        // onPageSelected and restyles the tabs. With the default 0 the position does not change,
        // no callback fires, and the tabs keep their initial style.
        findViewById<ViewPager>(R.id.viewPager).addOnPageChangeListener(this)
        findViewById<ViewPager>(R.id.viewPager).currentItem = intent.getIntExtra(EXTRA_CURRENT_ITEM, 0)

        findViewById<TextView>(R.id.tv_travelOrder).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_insteadbuyOrder).setOnClickListener(this)
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_order_all
    }

    /**
     * Views are compared by identity with the looked-up tabs; clicks from any other view do
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v == findViewById<TextView>(R.id.tv_travelOrder)) {
            findViewById<ViewPager>(R.id.viewPager).currentItem = 0
        } else if (v == findViewById<TextView>(R.id.tv_insteadbuyOrder)) {
            findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    /**
     * The selected tab becomes black with white text and the other white with black text.
     * Positions other than 0 and 1 leave both tabs unchanged.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                findViewById<TextView>(R.id.tv_travelOrder).setBackgroundColor(ContextCompat.getColor(this, android.R.color.black))
                findViewById<TextView>(R.id.tv_travelOrder).setTextColor(ContextCompat.getColor(this, android.R.color.white))
                findViewById<TextView>(R.id.tv_insteadbuyOrder).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
                findViewById<TextView>(R.id.tv_insteadbuyOrder).setTextColor(ContextCompat.getColor(this, android.R.color.black))
            }
            1 -> {
                findViewById<TextView>(R.id.tv_travelOrder).setBackgroundColor(ContextCompat.getColor(this, android.R.color.white))
                findViewById<TextView>(R.id.tv_travelOrder).setTextColor(ContextCompat.getColor(this, android.R.color.black))
                findViewById<TextView>(R.id.tv_insteadbuyOrder).setBackgroundColor(ContextCompat.getColor(this, android.R.color.black))
                findViewById<TextView>(R.id.tv_insteadbuyOrder).setTextColor(ContextCompat.getColor(this, android.R.color.white))
            }
        }
    }
}
