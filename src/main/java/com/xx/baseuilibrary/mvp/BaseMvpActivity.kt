package com.xx.baseuilibrary.mvp

abstract class BaseMvpActivity<M,V: BaseMvpView,P: BaseMvpPresenter<M, V>> : BaseMvpViewActivity(){

    private var presenter: P? = null

    /**
     * Creates the presenter lazily and attaches the view again on every call.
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
        // If no presenter was created yet, this creates one and then detaches it.
        getPresenter().detachView()
    }
}
