/*
 * Declares the MVP contract for the user's own paged messages and for deleting one message by id.
 * Each Model request reports to an XxBaseHttpObserver whose type matches what the View's success
 * callback accepts.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MyMsgBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : My消息盒子
 */
interface MsgMyContract {

    interface Model {
        fun getMyMsg(page: String, httpObserver: XxBaseHttpObserver<MyMsgBean>)
        /**
         * The delete result is typed Any, so delMyMsgSuccess carries no data back to the View.
         */
        fun delMyMsg(id: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun getMyMsgSuccess(bean: MyMsgBean)
        fun delMyMsgSuccess()
    }

    interface Presenter {
        fun getMyMsg(isShowDialog: Boolean, page: String)
        fun delMyMsg(id: String)
    }

}
