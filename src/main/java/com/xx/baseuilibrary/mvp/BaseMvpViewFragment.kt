/*
 * Subclasses supply a layout id and an init hook. Once the view exists, the toolbar is installed
 * first and init runs after it, and showing a hidden fragment installs the toolbar again. The
 * back-arrow choice is kept in mBackVisible, so it outlasts each replacement of the action bar.
 */
package com.xx.baseuilibrary.mvp

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.xx.baseuilibrary.R

/**
 * A fragment that is also the presenters' view. Its layout's toolBar becomes the activity's
 * action bar while the fragment is shown; toasts and the loading dialog are the activity's.
 */
abstract class BaseMvpViewFragment : Fragment(), BaseMvpView {
    /**
     * Defaults to showing the back arrow, and showToolBar applies the stored value each time it
     * installs this fragment's toolbar.
     */
    private var mBackVisible = true

    protected abstract fun getFragmentLayoutId(): Int

    protected abstract fun init(view: View?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(getFragmentLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // showToolBar runs before init, so setBackVisibility called from init already acts on this
        // fragment's action bar.
        showToolBar()
        init(view)
    }

    /**
     * When fragments are switched with hide and show, the one being shown takes the action bar
     * back, because another fragment may have installed its own toolbar in the meantime.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            showToolBar()
        }
    }

    private fun showToolBar() {
        // A layout without a toolBar leaves the activity's action bar as it is.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolBar) ?: return
        (activity as? AppCompatActivity)?.setSupportActionBar(toolbar)
        setBackVisibility(mBackVisible)
    }

    /**
     * The fragment's view; support 27's Fragment has no requireView.
     */
    fun requireView(): View = view ?: throw IllegalStateException("Fragment $this has no view")

    fun setTitle(title: String) {
        view?.findViewById<Toolbar>(R.id.toolBar)?.title = title
    }

    fun setBackVisibility(visible: Boolean) {
        mBackVisible = visible
        // If this fragment has no toolbar, only the flag is stored, because the action bar belongs
        // to another view; showToolBar applies the flag later.
        if (view?.findViewById<Toolbar>(R.id.toolBar) != null) {
            (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(visible)
        }
    }

    fun setBlueStyleTitle() {
        view?.findViewById<Toolbar>(R.id.toolBar)?.let { BaseMvpViewActivity.setBlueStyle(it) }
    }

    /**
     * This method and the two below do nothing when the activity is not a BaseMvpView.
     */
    override fun showToast(msg: String?) {
        (activity as? BaseMvpView)?.showToast(msg)
    }

    override fun showLoadingDialog() {
        (activity as? BaseMvpView)?.showLoadingDialog()
    }

    override fun dismissLoadingDialog() {
        (activity as? BaseMvpView)?.dismissLoadingDialog()
    }
}
