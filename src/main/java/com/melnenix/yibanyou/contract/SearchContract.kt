/*
 * Declares the MVP contract for a paged keyword search that returns a SearchBean. The Presenter
 * adds a dialog flag that the Model does not take.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.SearchBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 *  Description : 搜索
 */
interface SearchContract {

    interface Model {
        fun search(keyword: String, page: String, httpObserver: XxBaseHttpObserver<SearchBean>)
    }

    interface View : BaseMvpView {
        fun searchSuccess(bean: SearchBean)
    }

    interface Presenter {
        fun search(isShowdialog: Boolean, keyword: String, page: String)
    }

}
