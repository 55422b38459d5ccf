/*
 * Pages a list of ready-made views. Each view is added to the pager when needed, used as its own
 * page key, and removed when the pager drops it.
 */
package com.melnenix.yibanyou.adapter

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import java.util.ArrayList

/**
 * viewpager adapter
 */
class CommonViewPagerAdapter(private val mViews: ArrayList<View>) : PagerAdapter() {

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        return mViews.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A view can have only one parent, so it must not be attached elsewhere when this runs.
        container.addView(mViews[position])
        return mViews[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
