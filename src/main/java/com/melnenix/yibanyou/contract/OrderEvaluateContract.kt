/*
 * Declares the MVP contract for evaluating an order, with two requests: uploading one image File
 * per call, which yields an OrderEvaluateImageBean, and submitting the evaluation, which yields
 * nothing the View receives.
 */
package com.melnenix.yibanyou.contract

import com.melnenix.yibanyou.bean.OrderEvaluateImageBean
import com.xx.baseuilibrary.mvp.BaseMvpView
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver
import java.io.File

/**
 *  Description : 评价页面
 */
interface OrderEvaluateContract {

    interface Model {
        fun orderEvaluateImage(file: File, httpObserver: XxBaseHttpObserver<OrderEvaluateImageBean>)
        /**
         * Score and pics are plain Strings, so the caller formats any numeric score or group of
         * pictures before making this call.
         */
        fun orderEvaluate(id: String, score: String, content: String, pics: String, httpObserver: XxBaseHttpObserver<Any>)
    }

    interface View : BaseMvpView {
        fun orderEvaluateImageSuccess(bean: OrderEvaluateImageBean)
        fun orderEvaluateSuccess()
    }

    interface Presenter {
        fun orderEvaluateImage(file: File)
        fun orderEvaluate(id: String, score: String, content: String, pics: String)
    }

}
