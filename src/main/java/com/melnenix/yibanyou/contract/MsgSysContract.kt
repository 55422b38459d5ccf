/*
 * Declares the MVP contract for a paged list of system messages and for one message's details
 * looked up by id. Each Model observer is typed with the bean that the matching View success
 * callback receives.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.SysMsgBean
import com.melnenix.yibanyou.bean.SysMsgDetailsBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 系统消息盒子
 */
interface MsgSysContract {

    interface Model {
        fun getSysMsg(page: String, httpObserver: XxBaseHttpObserver<SysMsgBean>)
        fun getSysMsgDetails(id: String, httpObserver: XxBaseHttpObserver<SysMsgDetailsBean>)
    }

    interface View : BaseMvpView {
        fun getSysMsgSuccess(bean: SysMsgBean)
        fun getSysMsgDetailsSuccess(bean: SysMsgDetailsBean)
    }

    interface Presenter {
        /**
         * The page is a String all the way down to the Model, and the dialog flag stops at the
         * Presenter because the Model takes none.
         */
        fun getSysMsg(isShowDialog: Boolean, page: String)
        fun getSysMsgDetails(id: String)
    }

}
