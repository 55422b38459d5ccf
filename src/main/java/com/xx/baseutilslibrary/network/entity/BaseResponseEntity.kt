package com.xx.baseutilslibrary.network.entity

/**
 * The envelope of every answer: a code (XxBaseHttpObserver names them), a message, and the payload,
 * which may be absent. Gson fills it.
 */
class BaseResponseEntity<out T>(val code: Int = 0, val msg: String? = null, val data: T? = null)
