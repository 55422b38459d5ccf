/*
 * Fragment base that lazily builds a single presenter and gives it this fragment as its view.
 */
package com.xx.baseuilibrary.mvp

abstract class BaseMvpFragment<M,V: BaseMvpView,P: BaseMvpPresenter<M, V>> : BaseMvpViewFragment() {
    private var mPresenter: P? = null
    @get:JvmName("presenter") protected val presenter: P get() = getPresenter()

    protected fun getPresenter(): P {
        if (mPresenter == null) {
            mPresenter = createPresenter()
        }
        // The attach runs on each access, and only when the fragment implements BaseMvpView.
        if (this is BaseMvpView){
            mPresenter!!.attachView(this as V)
        }
        return mPresenter as P
    }

    protected abstract fun createPresenter(): P

    override fun onDestroy() {
        super.onDestroy()
        // Detaching drops the presenter's link to the destroyed fragment.
        getPresenter().detachView()
    }
}
