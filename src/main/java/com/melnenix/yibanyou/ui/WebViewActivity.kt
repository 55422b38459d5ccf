/*
 * Shows either a remote page or an HTML string in a WebView, chosen by an int extra, with a
 * progress bar and Back stepping through the page history. After each page load, an injected
 * script sends taps on any image to the JS interface, which opens an image viewer holding that one
 * image. The lifecycle callbacks come in pairs: the view and its timers pause and resume with the
 * activity, and JavaScript is turned off on stop and back on at start. onDestroy empties the view,
 * detaches it and destroys it.
 */
package com.melnenix.yibanyou.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.utils.WebViewUtils
import com.xx.baseuilibrary.mvp.BaseMvpViewActivity
import kotlinx.android.synthetic.main.activity_webview.*

class WebViewActivity : BaseMvpViewActivity() {
    // Assigned in init and read by onStart and onStop, so init has to run before onStart.
    private lateinit var mWebSettings: WebSettings

    override fun init() {
        val title = intent.getStringExtra(EXTRA_WEB_TITLE)
        setTitle(title ?: "")
        // This name must match window.imageOnClickListner in the script that
        // setImageOnClickListner injects.
        webView.addJavascriptInterface(ImageOnClickListner(this), "imageOnClickListner")
        webView.webViewClient = mWebViewClient
        webView.webChromeClient = mWebChromeClient
        mWebSettings = webView.settings
        mWebSettings.javaScriptEnabled = true
        // LOAD_NO_CACHE sends every load to the network instead of serving it from the cache.
        mWebSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mWebSettings.domStorageEnabled = true
        // A missing extra gives 0, which matches neither TYPE_URL nor TYPE_TEXT, so nothing is
        // loaded.
        val type = intent.getIntExtra(EXTRA_WEB_TYPE, 0)
        if (type == TYPE_URL) {
            val url = intent.getStringExtra(EXTRA_WEB_URL) ?: ""
            webView.loadUrl(url)
            Log.e("WebViewActivity", url)
        } else if (type == TYPE_TEXT) {
            val text = intent.getStringExtra(EXTRA_WEB_TEXT) ?: ""
            val str = WebViewUtils.scale(text)
            // With a null base URL the content loads as about:blank, so relative links in the text
            // have no origin to resolve against.
            webView.loadDataWithBaseURL(null, str, "text/html", "UTF-8", null)
            Log.e("WebViewActivity", str)
        }
    }

    private class ImageOnClickListner(val context: Context) {
        @JavascriptInterface
        fun onClick(img: String) {
            // Passes a one-item list with index 0, so the tapped image is the one the viewer opens
            // on.
            val intent = Intent(context, ImgActivity::class.java)
            intent.putExtra("mIndex", 0)
            val list = arrayListOf<String>()
            list.add(img)
            intent.putStringArrayListExtra("img", list)
            context.startActivity(intent)
        }
    }

    private val mWebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            progressBar.visibility = View.VISIBLE
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            progressBar.visibility = View.INVISIBLE
            // Runs after every finished load, so each newly loaded page also gets the image
            // handlers.
            setImageOnClickListner()
        }

    }

    private val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // newProgress runs from 0 to 100.
            progressBar.progress = newProgress
        }
    }

    // Hooks every <img> on the page so a tap opens it through the JS interface
    private fun setImageOnClickListner() {
        val url = "javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()  " +
                "    {          window.imageOnClickListner.onClick(this.src);  " +
                "    }  " +
                "}})()"
        // Loading a javascript: URL runs the script inside the current page instead of navigating
        // away.
        webView.loadUrl(url)
    }

    override fun getActivityLayoutId() = R.layout.activity_webview

    override fun onStart() {
        super.onStart()
        // Turns back on the JavaScript that onStop switched off.
        mWebSettings.javaScriptEnabled = true
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
        // Timers of every WebView in the process pause before the next screen resumes, so the
        // screen this page returns to is not left paused.
        webView.resumeTimers()
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
        webView.pauseTimers()
    }

    override fun onStop() {
        super.onStop()
        mWebSettings.javaScriptEnabled = false
    }

    override fun onDestroy() {
        // Loading an empty document first replaces the current page before the view is torn down.
        webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null)
        webView.clearHistory()

        (webView.parent as ViewGroup).removeView(webView)
        webView.destroy()

        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back steps through the page history first, and the activity handles it only when there
        // is no history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    // Callers start this screen with EXTRA_WEB_TYPE set to TYPE_URL together with EXTRA_WEB_URL,
    // or to TYPE_TEXT together with EXTRA_WEB_TEXT. EXTRA_WEB_TITLE is optional.
    companion object {
        val EXTRA_WEB_TITLE = "title"
        val EXTRA_WEB_URL = "url"
        val EXTRA_WEB_TYPE = "type"
        val TYPE_URL = 1
        val TYPE_TEXT = 2
        val EXTRA_WEB_TEXT = "text"
    }
}
