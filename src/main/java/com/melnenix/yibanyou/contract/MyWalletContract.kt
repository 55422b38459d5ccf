/*
 * Declares the MVP contract for the wallet screen, which fetches the current user as a UserBean.
 * The request takes no parameters.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.UserBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 我的钱包
 */
interface MyWalletContract {

    interface Model {
        fun getUserInfo(httpObserver: XxBaseHttpObserver<UserBean>)
    }

    interface View : BaseMvpView {
        fun getUserInfoSuccess(bean: UserBean)
    }

    interface Presenter {
        fun getUserInfo()
    }

}
