/*
 * Activity base that lazily creates one presenter per activity and links this activity to it as
 * its view.
 */
package com.xx.baseuilibrary.mvp

abstract class BaseMvpActivity<M,V: BaseMvpView,P: BaseMvpPresenter<M, V>> : BaseMvpViewActivity(){

    private var mPresenter: P? = null
    @get:JvmName("presenter") protected val presenter: P get() = getPresenter()

    protected fun getPresenter(): P {
        if (mPresenter == null) {
            mPresenter = createPresenter()
        }
        // The view is attached again on every access, and only when the activity implements
        // BaseMvpView.
        if (this is BaseMvpView){
            mPresenter!!.attachView(this as V)
        }
        return mPresenter as P
    }

    protected abstract fun createPresenter(): P

    override fun onDestroy() {
        super.onDestroy()
        // Clears the presenter's weak view reference so that it stops reaching this destroyed
        // activity.
        getPresenter().detachView()
    }
}
