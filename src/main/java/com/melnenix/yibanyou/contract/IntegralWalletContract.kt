/*
 * Contract for the wallet screen, which reuses UserBean: getUserInfo takes no input, and the
 * Model's observer is typed to the UserBean that getUserInfoSuccess takes.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.UserBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 我的钱包 契约接口
 */

interface IntegralWalletContract {

    interface Presenter {
        fun getUserInfo()
    }

    interface Model {
        fun getUserInfo(httpObserver: XxBaseHttpObserver<UserBean>)
    }

    interface View : BaseMvpView {
        fun getUserInfoSuccess(bean: UserBean)
    }
}
