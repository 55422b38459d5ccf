/*
 * Declares the MVP contract for the paged collection list: the Model delivers a MyCollectBean to
 * its observer, the View takes that bean, and the Presenter adds only a loading-dialog flag.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.MyCollectBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 我的-收藏
 */
interface MyCollectContract {

    interface Model {
        fun getMyCollect(page: String, httpObserver: XxBaseHttpObserver<MyCollectBean>)
    }

    interface View : BaseMvpView {
        fun getMyCollectSuccess(bean: MyCollectBean)
    }

    interface Presenter {
        fun getMyCollect(isShowLoadingDialog: Boolean, page: String)
    }

}
