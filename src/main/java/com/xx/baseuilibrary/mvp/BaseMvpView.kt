/*
 * Callbacks a presenter uses to show loading state and short messages on its view.
 */
package com.xx.baseuilibrary.mvp

interface BaseMvpView {
    fun showLoadingDialog()
    fun dismissLoadingDialog()
    fun showToast(msg:String?)
}
