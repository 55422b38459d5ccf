package com.xx.baseutilslibrary.network.retrofit

import com.xx.baseutilslibrary.network.provider.JApiConfigProvider
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the Retrofit APIs on one OkHttpClient, with the base URL the config provider gives.
 * When the system property [SERVER_PROPERTY] names a server (http://host:port), every request goes
 * there instead, with its path unchanged.
 */
class Retrofit2Manager private constructor() {
    companion object {
        const val SERVER_PROPERTY = "api.server"
        private val instance = Retrofit2Manager()
        fun getInstance() = instance
    }

    private var apiConfigProvider: JApiConfigProvider? = null

    var okHttpClient: OkHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val server = System.getProperty(SERVER_PROPERTY)?.let { HttpUrl.parse(it) }
        val request = chain.request()
        if (server == null) chain.proceed(request) else chain.proceed(request.newBuilder().url(request.url().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build()).build())
    }.build()

    fun setApiConfigProvider(provider: JApiConfigProvider) {
        apiConfigProvider = provider
    }

    fun <T> createApi(service: Class<T>): T = Retrofit.Builder()
            .baseUrl(apiConfigProvider!!.apiBaseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(service)
}
