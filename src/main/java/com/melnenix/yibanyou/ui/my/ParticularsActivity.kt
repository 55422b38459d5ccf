/*
 * Shows the details of one coupon passed in by the starting Intent: an image, four text fields and
 * two WebViews that render HTML notes. init fills all views once and keeps the settings of both
 * WebViews in fields. The lifecycle overrides then turn JavaScript and WebView timers on in
 * onStart and off in onStop, forward onResume and onPause to both WebViews, and in onDestroy
 * blank, detach and destroy both before the base class tears down.
 */
package com.melnenix.yibanyou.ui.my

import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.bean.MyCouponsBean
import com.melnenix.yibanyou.utils.WebViewUtils
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity

class ParticularsActivity : BaseMvpViewActivity() {

    /**
     * Assigned in init and read in onStart and onStop; any lifecycle call that reaches them before
     * init runs throws because they are lateinit.
     */
    private lateinit var mNoteWebSettings: WebSettings
    private lateinit var mCarefulWebSettings: WebSettings

    companion object {
        const val EXTRA_DATA = "data"
    }

    override fun init() {
        // The extra must hold a MyCouponsBean.Lists; nothing here handles its absence, so a
        // missing extra fails on the first access to data.
        val data = intent.getParcelableExtra<MyCouponsBean.Lists>(EXTRA_DATA)
        setTitle("详情")
        // Glide shows the blue_card image both while the background loads and when the load fails,
        // so the view never stays empty.
        Glide.with(this)
            .load(data.data.background)
            .apply(RequestOptions()
                .placeholder(R.mipmap.blue_card)
                .error(R.mipmap.blue_card))
            .into(findViewById<ImageView>(R.id.iv_thum))
        findViewById<TextView>(R.id.tv_price).text = data.data.reduce_price
        findViewById<TextView>(R.id.tv_name).text = data.data.name
        findViewById<TextView>(R.id.tv_explain).text = data.data.explain
        findViewById<TextView>(R.id.tv_date).text = "有效期 ${data.validity_date}"

        val mWebSettingsNotes = findViewById<WebView>(R.id.wb_notes).settings
        mNoteWebSettings = mWebSettingsNotes
        // JavaScript is enabled here and toggled again in onStart and onStop; LOAD_NO_CACHE makes
        // the view ignore its cache for every load.
        mNoteWebSettings.javaScriptEnabled = true
        mNoteWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        val mWebSettingsCareful = findViewById<WebView>(R.id.wb_careful).settings
        mCarefulWebSettings = mWebSettingsCareful
        mCarefulWebSettings.javaScriptEnabled = true
        mCarefulWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        // The scaled HTML is written back into the bean, so the Intent's object now holds the
        // scaled markup instead of the raw text.
        data.data.notes = WebViewUtils.scale(data.data.notes)
        // A null base URL and null history URL load the string as an HTML document with no origin
        // for relative links.
        findViewById<WebView>(R.id.wb_notes).loadDataWithBaseURL(
            null,
            data.data.notes,
            "text/html",
            "UTF-8",
            null)
        data.data.careful = WebViewUtils.scale(data.data.careful)
        findViewById<WebView>(R.id.wb_careful).loadDataWithBaseURL(
            null,
            data.data.careful,
            "text/html",
            "UTF-8",
            null)
    }

    override fun getActivityLayoutId(): Int {
        return R.layout.activity_particulars
    }

    /**
     * Undoes onStop: JavaScript is enabled again and timers resumed. resumeTimers and pauseTimers
     * act on every WebView in the process, not just these two.
     */
    override fun onStart() {
        super.onStart()
        mNoteWebSettings.javaScriptEnabled = true
        mCarefulWebSettings.javaScriptEnabled = true
        findViewById<WebView>(R.id.wb_notes).resumeTimers()
        findViewById<WebView>(R.id.wb_careful).resumeTimers()
    }

    override fun onResume() {
        super.onResume()
        findViewById<WebView>(R.id.wb_notes).onResume()
        findViewById<WebView>(R.id.wb_careful).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<WebView>(R.id.wb_notes).onPause()
        findViewById<WebView>(R.id.wb_careful).onPause()
    }

    /**
     * Turns JavaScript off and pauses timers while the screen is hidden, so scripts on the two
     * pages stop running in the background.
     */
    override fun onStop() {
        super.onStop()
        mNoteWebSettings.javaScriptEnabled = false
        mCarefulWebSettings.javaScriptEnabled = false
        findViewById<WebView>(R.id.wb_notes).pauseTimers()
        findViewById<WebView>(R.id.wb_careful).pauseTimers()
    }

    /**
     * Each WebView has an empty document loaded and its history cleared, is removed from its
     * parent ViewGroup and is then destroyed. Detaching comes first because destroy must not be
     * called on a view still attached; super.onDestroy runs last so the views are still found by
     * findViewById. The parent cast throws if a WebView has already been removed.
     */
    override fun onDestroy() {
        findViewById<WebView>(R.id.wb_notes).loadDataWithBaseURL(
            null,
            "",
            "text/html",
            "utf-8",
            null)
        findViewById<WebView>(R.id.wb_notes).clearHistory()
        findViewById<WebView>(R.id.wb_notes).apply { (parent as ViewGroup).removeView(this) }.destroy()
        findViewById<WebView>(R.id.wb_careful).loadDataWithBaseURL(
            null,
            "",
            "text/html",
            "utf-8",
            null)
        findViewById<WebView>(R.id.wb_careful).clearHistory()
        findViewById<WebView>(R.id.wb_careful).apply { (parent as ViewGroup).removeView(this) }.destroy()
        super.onDestroy()
    }
}
