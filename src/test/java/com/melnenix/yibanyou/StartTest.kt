/*
 * Robolectric tests that drive the app from its startup screen to the main screen's bottom tabs.
 * Each test opens its first screen through AppTest's launch and follows each started screen with
 * next. start() also advances the main looper by 1.2 seconds, so timed work in StartUpActivity has
 * run before the next screen is read. The tests cover the guide pages on a first launch, going
 * straight to MainActivity on a later launch, the login gate on two tabs, and which fragments show
 * after recreation.
 */
package com.melnenix.yibanyou

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.view.View
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.ui.SplashActivity
import com.melnenix.yibanyou.ui.StartUpActivity
import com.melnenix.yibanyou.ui.login.LoginRegistActivity
import com.melnenix.yibanyou.ui.travel.HomeFragment
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.activity_splash.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {
    private fun start() = launch(StartUpActivity::class.java).also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200)) }

    @Test
    fun firstLaunchShowsTheGuideThenHomeFilledFromTheServer() {
        val splash = next(start(), SplashActivity::class.java)
        // The confirm button stays hidden until the guide pager reaches page index 3, and only
        // then is clicking it expected to lead on to MainActivity.
        assertEquals(View.GONE, splash.bt_ok.visibility)
        splash.vp_img.currentItem = 3
        splash.bt_ok.performClick()
        val main = next(splash, MainActivity::class.java)
        val home = main.findViewById<View>(R.id.ll_spot)
        // The home sections fill from the server after the screen opens, so the test waits for
        // ll_spot to show before it reads the title and the six rows.
        await { home.visibility == View.VISIBLE }
        assertEquals("热门景点", main.findViewById<android.widget.TextView>(R.id.tv_spot).text.toString())
        assertEquals(6, main.findViewById<RecyclerView>(R.id.rv_spot).adapter!!.itemCount)
    }

    @Test
    fun secondLaunchGoesStraightToMain() {
        // The first start() takes the first-launch path and is not checked. Only the second
        // start() is expected to skip the guide and open MainActivity.
        start()
        next(start(), MainActivity::class.java)
    }

    @Test
    fun cartAndMeTabsNeedALogin() {
        val main = launch(MainActivity::class.java)
        // For each of item3 and item4, a logged-out user is sent to LoginRegistActivity and the
        // selection falls back to item0, so each pass starts again from the home tab.
        for (tab in listOf(R.id.item3, R.id.item4)) {
            main.bottomNavigationView.selectedItemId = tab
            assertEquals(LoginRegistActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
            assertEquals(R.id.item0, main.bottomNavigationView.selectedItemId)
        }
    }

    @Test
    fun openTabsAreKeptWhenTheScreenIsRecreated() {
        // The activity is built through a controller so it can be recreated. item2 is selected
        // first so that its fragment exists to be restored.
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent().setClassName(APP_PACKAGE, MainActivity::class.java.name)).setup()
        controller.get().bottomNavigationView.selectedItemId = R.id.item2
        controller.recreate()
        val main = controller.get()
        main.bottomNavigationView.selectedItemId = R.id.item0
        // Idling the main looper runs the posted fragment transactions before the visible
        // fragments are counted.
        shadowOf(Looper.getMainLooper()).idle()
        // Only Home shows: the tabs that came back are hidden, and Global Buy's pages are its own.
        assertEquals(listOf(HomeFragment::class.java), main.supportFragmentManager.fragments.filter { it.view != null && !it.isHidden }.map { it.javaClass })
    }
}
