package com.xx.baseuilibrary.mvp

abstract class BaseMvpFragment<M,V: BaseMvpView,P: BaseMvpPresenter<M, V>> : BaseMvpViewFragment() {
    private var presenter: P? = null

    /**
     * Creates lazily and re-attaches the view on each call.
     */
    protected fun getPresenter(): P {
        if (presenter == null) {
            presenter = createPresenter()
        }
        if (this is BaseMvpView){
            presenter!!.attachView(this as V)
        }
        return presenter as P
    }

    protected abstract fun createPresenter(): P

    override fun onDestroy() {
        super.onDestroy()
        getPresenter().detachView()
    }
}
