/*
 * Shows agent purchase orders in three swipeable tabs and gives the toolbar a menu that opens
 * AgentProjectActivity. Each tab is an AgentOrderFragment whose arguments tell it which order type
 * to load. The tab titles and the fragments are matched by index, so both lists must keep the same
 * length and order.
 */
package com.melnenix.yibanyou.ui.agent

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.CommonFragmentPagerAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_agent_order.*

class AgentOrderActivity : BaseMvpViewActivity() {
    private val mTabs = arrayListOf("代购中", "已发货", "已完成")

    private val mFragments = arrayListOf<Fragment>(
            AgentOrderFragment(),
            AgentOrderFragment(),
            AgentOrderFragment()
    )

    override fun getActivityLayoutId() = R.layout.activity_agent_order

    override fun init() {
        setTitle("代购订单")

        // Positions 0, 1 and 2 map to type "1", "2" and "3"; a fragment added beyond index 2 would
        // get an empty Bundle and no type.
        mFragments.size.let {
            for (position in 0 until it) {
                mFragments[position].arguments = Bundle().apply {
                    when (position) {
                        0 -> putString(AgentOrderFragment.EXTRA_TYPE, "1")
                        1 -> putString(AgentOrderFragment.EXTRA_TYPE, "2")
                        2 -> putString(AgentOrderFragment.EXTRA_TYPE, "3")
                    }
                }
            }
        }

        val mFragmentManager = supportFragmentManager
        val mAdapter = CommonFragmentPagerAdapter(mFragmentManager)
        mAdapter.setTitle(mTabs)
        mAdapter.setFragment(mFragments)
        viewPager.adapter = mAdapter
        // Keeps all three pages alive, so switching tabs does not rebuild a fragment and refetch
        // its list.
        viewPager.offscreenPageLimit = mFragments.size
        tabLayout.setupWithViewPager(viewPager)
        findViewById<Toolbar>(R.id.toolBar).inflateMenu(R.menu.agent_order)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.agent_order, menu)
        return true
    }

    // Any selected item opens the project screen, and returning true marks the event handled.
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // 跳转到代购项目
        startActivity(Intent(this, AgentProjectActivity::class.java))
        return true
    }
}
