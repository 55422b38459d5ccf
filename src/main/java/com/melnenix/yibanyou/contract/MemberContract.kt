/*
 * Contract for the member center: one parameterless request whose Model observer is typed to
 * MemberBean, the same type getMemberSuccess takes.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MemberBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 会员中心 契约接口
 */

interface MemberContract {

    interface Presenter {
        fun getMember()
    }

    interface Model {
        fun getMember(httpObserver: XxBaseHttpObserver<MemberBean>)
    }

    interface View : BaseMvpView {
        fun getMemberSuccess(bean: MemberBean)
    }
}
