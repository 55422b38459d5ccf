/*
 * Sends the user-profile requests through AppApi and gives each result to the caller's
 * XxBaseHttpObserver. Each call builds one request, passes it through RxHelper.io_main and then
 * RxHelper.start_finish bound to the same observer, and subscribes that observer, so the caller
 * handles every outcome through one object.
 */
package com.melnenix.yibanyou.model

import com.melnenix.yibanyou.api.AppApi
import com.melnenix.yibanyou.bean.ModifyUserInfoBean
import com.melnenix.yibanyou.bean.UserBean
import com.melnenix.yibanyou.contract.UserContract
import com.xx.baseutilslibrary.network.rx.RxHelper
import com.xx.baseutilslibrary.network.rx.XxBaseHttpObserver
import java.io.File
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * 用户相关
 */
class UserModel : UserContract.Model {
    /**
     * 获取用户信息
     */
    override fun getUserInfo(httpObserver: XxBaseHttpObserver<UserBean>) {
        AppApi.api().getUserInfo()
                .compose(RxHelper.io_main<UserBean>())
                .compose(RxHelper.start_finish(httpObserver))
                .subscribe(httpObserver)
    }

    /**
     * 修改个人信息
     */
    override fun modifyUserInfo(nickname: String?, sex: String?, file: File?, httpObserver: XxBaseHttpObserver<ModifyUserInfoBean>) {
        // A non-null file takes precedence: only the image part is sent, and nickname and sex go
        // unused in this branch.
        if (file != null) {
            // The file body is built with the multipart form media type.
            val requestBody = RequestBody.create(MultipartBody.FORM, file)
            // The part is named headimg and carries the file's own name as its filename, so
            // avatar.jpg is sent with filename avatar.jpg.
            val part = MultipartBody.Part.createFormData("headimg", file.name, requestBody)
            AppApi.api().modifyUserInfo(part)
                    .compose(RxHelper.io_main<ModifyUserInfoBean>())
                    .compose(RxHelper.start_finish(httpObserver))
                    .subscribe(httpObserver)
        } else {
            // Without a file, nickname and sex are forwarded as given, nulls included.
            AppApi.api().modifyUserInfo(nickname, sex)
                    .compose(RxHelper.io_main<ModifyUserInfoBean>())
                    .compose(RxHelper.start_finish(httpObserver))
                    .subscribe(httpObserver)
        }
    }
}
