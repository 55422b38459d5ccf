package com.xx.baseuilibrary.mvp

import android.app.Dialog
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.v4.content.ContextCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ProgressBar
import com.blankj.utilcode.util.ToastUtils
import com.xx.baseuilibrary.BaseActivity
import com.xx.baseuilibrary.R

/**
 * A BaseActivity that is also the presenters' view: toasts, a loading dialog, and the toolbar's
 * back arrow (shown by default, it finishes the screen) and styles.
 */
abstract class BaseMvpViewActivity : BaseActivity(), BaseMvpView {
    private var mLoadingDialog: Dialog? = null

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar?.setNavigationOnClickListener { finish() }
    }

    override fun showToast(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            ToastUtils.showShort(msg)
        }
    }

    override fun showLoadingDialog() {
        if (isFinishing || mLoadingDialog?.isShowing == true) {
            return
        }
        mLoadingDialog = (mLoadingDialog ?: Dialog(this).apply {
            setContentView(ProgressBar(context))
            setCancelable(false)
        }).apply { show() }
    }

    override fun dismissLoadingDialog() {
        if (mLoadingDialog?.isShowing == true) {
            mLoadingDialog?.dismiss()
        }
    }

    fun setBackVisibility(visible: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(visible)
    }

    /**
     * The content is laid out under a transparent status bar.
     */
    fun setImmerseToolBar() {
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    fun setBlueStyleTitle() {
        findViewById<Toolbar>(R.id.toolBar)?.let { setBlueStyle(it) }
    }

    companion object {
        /**
         * A blue toolbar with a white title and back arrow.
         */
        fun setBlueStyle(toolbar: Toolbar) {
            toolbar.setBackgroundColor(ContextCompat.getColor(toolbar.context, R.color.text_blue))
            toolbar.setTitleTextColor(Color.WHITE)
            toolbar.navigationIcon?.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
        }
    }

    override fun onDestroy() {
        dismissLoadingDialog()
        super.onDestroy()
    }
}
