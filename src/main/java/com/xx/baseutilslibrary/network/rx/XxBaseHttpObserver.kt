package com.xx.baseutilslibrary.network.rx

import android.content.Intent
import com.blankj.utilcode.util.Utils
import com.xx.baseutilslibrary.network.entity.BaseResponseEntity
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * Reads the envelope: success goes to onCompleted, everything else to onError with the server's
 * message. An expired login also tells the app, through the action "<package>.loginvali".
 * T is only taken in, so an observer of a nullable T serves where the plain T is asked for.
 */
abstract class XxBaseHttpObserver<in T> : Observer<BaseResponseEntity<@UnsafeVariance T>>, RxHelper.OnLoadingListener {
    companion object {
        const val CODE_SUCCESS = 200
        const val CODE_LOGIN_EXPIRED = 401
        const val CODE_BIND_CELL_PHONE = 410
        /**
         * The error handed to onError when a WeChat or QQ account has no phone bound yet.
         */
        const val BIND_CELL_PHONE = "bind_cell_phone"
    }

    abstract fun onCompleted(msg: String?, entity: T?)

    abstract fun onError(error: String?)

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(response: BaseResponseEntity<@UnsafeVariance T>) {
        when (response.code) {
            CODE_SUCCESS -> onCompleted(response.msg, response.data)
            CODE_BIND_CELL_PHONE -> onError(BIND_CELL_PHONE)
            CODE_LOGIN_EXPIRED -> {
                val app = Utils.getApp()
                app.startActivity(Intent(app.packageName + ".loginvali").setPackage(app.packageName)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                onError(response.msg)
            }
            else -> onError(response.msg)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        onError("网络异常，请稍后重试")
    }

    override fun onComplete() {}
}
