package com.xx.baseutilslibrary.network.rx

import com.xx.baseutilslibrary.network.entity.BaseResponseEntity
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxHelper {
    /**
     * Requests run on the io scheduler, answers arrive on the main thread.
     */
    fun <T> io_main(): ObservableTransformer<BaseResponseEntity<T>, BaseResponseEntity<T>> =
            ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }

    /**
     * onStart when subscribed, onFinish once the call has ended, whatever its outcome.
     */
    fun <T> start_finish(listener: OnLoadingListener): ObservableTransformer<T, T> =
            ObservableTransformer { it.doOnSubscribe { listener.onStart() }.doFinally { listener.onFinish() } }

    interface OnLoadingListener {
        fun onStart()
        fun onFinish()
    }
}
