/*
 * Sets up the application process by initialising the utility library, the WeChat, QQ and Weibo
 * wrappers and JPush push, then configuring the Retrofit manager's hosts. It also exposes a fixed
 * directory path on external storage.
 */
package com.melnenix.yibanyou

import android.app.Application
import android.os.Environment
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.Utils
import com.melnenix.yibanyou.api.QQApi
import com.melnenix.yibanyou.api.WeiBoApi
import com.melnenix.yibanyou.api.WeiXinApi
import com.xx.baseutilslibrary.network.provider.JApiConfigProvider
import com.xx.baseutilslibrary.network.retrofit.Retrofit2Manager
import java.io.File

class BaseApplication : Application() {

    companion object {
        /**
         * Resolves to a folder named after the package at the root of external storage, e.g.
         * /storage/emulated/0/com.melnenix.yibanyou on a typical device.
         */
        val mDirPath = (Environment.getExternalStorageDirectory().absolutePath
                + File.separator
                + "com.melnenix.yibanyou")
    }

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        WeiXinApi.init(this)
        QQApi.init(this)
        WeiBoApi.init(this)
        JPushInterface.init(this)
        // Tells the network layer which host and relative path to use; because isDebug returns
        // false, the release host is the one selected.
        Retrofit2Manager.getInstance().setApiConfigProvider(object : JApiConfigProvider {
            override fun isDebug(): Boolean {
                return false
            }

            override fun getApiRelativePath(): String {
                return "/api/"
            }

            override fun getDebugHost(): String {
                return "https://api-debug.example"
            }

            override fun getReleaseHost(): String {
                return "https://api.example"
            }
        })
    }
}
