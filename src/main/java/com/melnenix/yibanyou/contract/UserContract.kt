/*
 * Declares the MVP contract for loading and editing the user profile; the Model reports through
 * the given XxBaseHttpObserver and the View receives the resulting bean.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.melnenix.yibanyou.bean.UserBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.io.File

/**
 * 功能：契约类
 *
 */
interface UserContract {
    interface Model {
        fun getUserInfo(httpObserver: XxBaseHttpObserver<UserBean>)

        /**
         * All three fields are nullable, so a caller may pass null for any of them.
         */
        fun modifyUserInfo(nickname: String?, sex: String?, file: File?, httpObserver: XxBaseHttpObserver<ModifyUserInfoBean>)
    }

    interface View : BaseMvpView {
        fun getUserInfoSuccess(bean: UserBean)

        fun modifyUserInfoSuccess(bean: ModifyUserInfoBean)
    }

    interface Presenter {
        /**
         * Only the Presenter takes isShowDialog; the Model call has no such flag.
         */
        fun getUserInfo(isShowDialog: Boolean)

        fun modifyUserInfo(nickname: String?, sex: String?, file: File?)
    }
}
