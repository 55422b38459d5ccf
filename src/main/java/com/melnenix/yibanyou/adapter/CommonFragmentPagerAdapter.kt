/*
 * Pages a list of fragments in a ViewPager, with tab titles kept in a parallel list matched by
 * position.
 */
package com.melnenix.yibanyou.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import java.util.ArrayList

/**
 * viewpager adapter
 */
class CommonFragmentPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    private val mFragments = ArrayList<Fragment>()
    private val mTitles = ArrayList<String>()

    /**
     * Replaces the whole page list. Call it before attaching, or call notifyDataSetChanged
     * afterward, since the adapter does not notify by itself.
     */
    fun setFragment(fragments: ArrayList<Fragment>) {
        mFragments.clear()
        mFragments.addAll(fragments)
    }

    fun setTitle(titles: ArrayList<String>) {
        mTitles.clear()
        mTitles.addAll(titles)
    }

    override fun getItem(position: Int): Fragment {
        return mFragments[position]
    }

    override fun getCount(): Int {
        return mFragments.size
    }

    /**
     * The title list needs at least as many entries as fragments, or this throws for the missing
     * positions.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return mTitles[position]
    }
}
