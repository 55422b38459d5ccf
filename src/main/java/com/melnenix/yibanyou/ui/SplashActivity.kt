/*
 * Shows a swipeable guide of full-bleed images and leaves for the main screen when the start
 * button is tapped. init builds one ImageView per resource in mRes, passes that list to a pager
 * adapter, and shows or hides the start button from the page-change callback.
 */
package com.melnenix.yibanyou.ui

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.adapter.CommonViewPagerAdapter
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : BaseMvpViewActivity() {
    // The list order is the page order, and onPageSelected treats index 3 as the last page, which
    // holds only while there are exactly four entries here.
    private val mRes = arrayListOf(R.mipmap.boot_page_one, R.mipmap.boot_page_two, R.mipmap.boot_page_three, R.mipmap.boot_page_four)

    override fun init() {
        setImmerseToolBar()
        val adapter = CommonViewPagerAdapter(getImageViews())
        vp_img.adapter = adapter
        vp_img.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Every page other than index 3 hides the button again, so swiping back from the last
            // page removes it.
            override fun onPageSelected(position: Int) {
                // The start button only appears on the last guide page
                bt_ok.visibility = if (position == 3) View.VISIBLE else View.GONE
            }

        })

        bt_ok.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                // Closing the guide means Back on the main screen does not bring it back.
                finish()
            }
        })
    }

    private fun getImageViews(): ArrayList<View> {
        val list = ArrayList<View>()
        mRes.forEach {
            val img = ImageView(this@SplashActivity)
            img.setImageResource(it)
            img.adjustViewBounds = true
            // CENTER_CROP fills the whole page and trims any overflow instead of leaving empty
            // bars around the image.
            img.scaleType = ImageView.ScaleType.CENTER_CROP
            list.add(img)
        }
        return list
    }

    override fun getActivityLayoutId() = R.layout.activity_splash
}
