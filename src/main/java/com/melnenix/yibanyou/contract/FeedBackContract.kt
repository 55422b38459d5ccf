/*
 * Contract for submitting feedback content with a mailPhone value; the Model uses an observer of
 * Any, so feedBackSuccess carries no data.
 */
package com.melnenix.yibanyou.contract

import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 意见反馈 契约接口
 */

interface FeedBackContract {

    interface Presenter {
        fun feedBack(content: String,mailPhone: String)
    }

    interface Model {
        fun feedBack(content: String,mailPhone: String,httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun feedBackSuccess()
    }
}
