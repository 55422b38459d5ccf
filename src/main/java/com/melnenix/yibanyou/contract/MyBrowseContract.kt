/*
 * Declares the MVP contract for the paged browse history: the Model delivers a MyBrowseBean to its
 * observer, the View takes that bean, and the Presenter adds only a loading-dialog flag.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MyBrowseBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 我的-浏览记录
 */
interface MyBrowseContract {

    interface Model {
        fun getMyBrowse(page: String, httpObserver: XxBaseHttpObserver<MyBrowseBean>)
    }

    interface View : BaseMvpView {
        fun getMyBrowseSuccess(bean: MyBrowseBean)
    }

    interface Presenter {
        fun getMyBrowse(isShowLoadingDialog: Boolean, page: String)
    }

}
