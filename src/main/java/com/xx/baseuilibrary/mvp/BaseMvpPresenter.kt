/*
 * Base for presenters that holds a lazily created model and a weak link to the view. attachView
 * and detachView set and clear that link.
 */
package com.xx.baseuilibrary.mvp

import java.lang.ref.WeakReference

abstract class BaseMvpPresenter<M, V : BaseMvpView> {
    var isLoading: Boolean? = false
    private var mModel: M? = null
    @get:JvmName("model") protected val model: M get() = getModel()
    @get:JvmName("view") protected val view: V? get() = getView()
    /**
     * Weak so the presenter does not keep a view alive. getView returns null before attach, after
     * detach, or once the view is collected, so callers must handle null.
     */
    private var vWeakReference: WeakReference<V>? = null

    fun attachView(view: V) {
        vWeakReference = WeakReference(view)
    }

    fun detachView() {
        if (vWeakReference != null) {
            vWeakReference!!.clear()
            vWeakReference = null
        }
    }

    protected fun getView(): V? {
        return if (null == vWeakReference) null else vWeakReference!!.get()
    }

    protected fun getModel(): M {
        return if (mModel == null) {
            // createModel runs only on first access, and later calls return the stored model.
            createModel().also { mModel = it }
        } else mModel!!
    }

    protected abstract fun createModel(): M
}
