/*
 * Contract for fetching a background image without input; the Model's observer is typed to
 * ImageBean, which the View receives through getImageSuccess.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.ImageBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

/**
 * 背景图 契约接口
 */

interface LoginRegistContract {

    interface Presenter {
        fun getImage()

    }

    interface Model {
        fun getImage(httpObserver: XxBaseHttpObserver<ImageBean>)
    }

    interface View : BaseMvpView {
        fun getImageSuccess(bean: ImageBean)
    }
}
