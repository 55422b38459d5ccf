/*
 * Sends an id, text content and one image file to the server as a multipart upload; the outcome
 * reaches the caller only through the supplied observer.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.contract.AgentStateUpdateContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class AgentStateUpdateModel : AgentStateUpdateContract.Model {

    /**
     * id and content each become a text part with the multipart/form-data media type, and the file
     * becomes a part named "image" that carries the file's own name.
     */
    override fun updateAgentState(id: String, content: String, file: File, httpObserver: XxBaseHttpObserver<Any>) {
        val _id = RequestBody.create(MultipartBody.FORM, id)
        val _content = RequestBody.create(MultipartBody.FORM, content)
        // The file is not read here; OkHttp reads it when the request body is written, so it must
        // still exist at that point.
        val requestBody = RequestBody.create(MultipartBody.FORM, file)
        val files = MultipartBody.Part.createFormData("image", file.name, requestBody)
        AppApi.api().updateAgentState(_id,_content,files)
                .compose(RxHelper.io_main())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

}
