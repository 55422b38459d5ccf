/*
 * Contract for changing the nickname: the Presenter takes it, the Model sends it with an observer
 * typed to ModifyUserInfoBean, and the View receives that bean through modifyUserInfoSuccess.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 修改信息 契约接口
 */

interface ModifyNickNameContract {

    interface Presenter {
        fun modifyUserInfo(nickname: String)
    }

    interface Model {
        fun modifyUserInfo(nickname: String,httpObserver: XxBaseHttpObserver<ModifyUserInfoBean>)
    }

    interface View : BaseMvpView {
        fun modifyUserInfoSuccess(bean: ModifyUserInfoBean)
    }
}
