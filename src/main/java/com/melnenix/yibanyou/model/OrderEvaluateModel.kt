/*
 * Backs order evaluation with two independent requests: orderEvaluateImage uploads one file, and
 * orderEvaluate submits id, score, content and pics as plain strings. This class does not pass the
 * result of one call to the other.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.OrderEvaluateImageBean
import com.melnenix.yibanyou.contract.OrderEvaluateContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver

import java.io.File

import okhttp3.MultipartBody
import okhttp3.RequestBody

class OrderEvaluateModel : OrderEvaluateContract.Model {
    override fun orderEvaluateImage(
        file: File,
        httpObserver: XxBaseHttpObserver<OrderEvaluateImageBean>
    ) {
        // The file is sent under the form field pics with its own name; OkHttp reads its bytes
        // only when the body is written, so the file must still exist at that point.
        val part = MultipartBody.Part.createFormData(
            "pics",
            file.name, RequestBody.create(MultipartBody.FORM, file)
        )

        AppApi.api().orderEvaluateImage(part)
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }

    override fun orderEvaluate(
        id: String,
        score: String,
        content: String,
        pics: String,
        httpObserver: XxBaseHttpObserver<Any>
    ) {
        AppApi.api().orderEvaluate(
            id,
            score,
            content,
            pics
        )
            .compose(RxHelper.io_main())
            .compose(RxHelper.start_finish(httpObserver))
            .subscribe(httpObserver)
    }
}
