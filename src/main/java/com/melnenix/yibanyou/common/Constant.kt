/*
 * Holds string key names in two groups, account and settings, each with its own FILE_NAME, plus
 * showVerifyCode, which posts a system notification that shows a verification code. On Android O
 * and above it first creates a notification channel and posts to it; on older versions it posts
 * without one.
 */
package com.melnenix.yibanyou.common

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.support.v4.app.NotificationCompat

import com.blankj.utilcode.util.Utils
import com.melnenix.yibanyou.R

/**
 * Describe:常量
 */
class Constant {

    /**
     * 账户信息
     */
    object AccountsKey{
        /**
         * Account group name; KEY_HEAD_IMG and KEY_USER_IMAGE have the same description but are
         * different strings, so they name separate entries.
         */
        val FILE_NAME = "accounts"

        /**
         * 用户余额
         */
        val KEY_BALANCE = "balance"

        /**
         * 用户积分
         */
        val KEY_INTEGRAL = "integral"

        /**
         * 用户昵称
         */
        val KEY_NICK_NAME = "nick_name"

        /**
         * 用户头像
         */
        val KEY_HEAD_IMG = "head_img"

        /**
         * 历史搜索
         */
        val KEY_SEARCH_HISTORY = "search_history"

        /**
         * 登录token
         */
        val KEY_TOKEN = "token"

        /**
         * 用户类型
         */
        val KEY_USER_TYPE = "user_type"

        /**
         * 用户头像
         */
        val KEY_USER_IMAGE = "user_image"

        /**
         * 性别
         */
        val KEY_SEX = "sex"
    }

    /**
     * 设置信息
     */
    object SettingKey{
        /**
         * Settings group name; none of its key strings repeat an account key.
         */
        val FILE_NAME = "setting"

        /**
         * 经度
         */
        val KEY_LONGITUDE = "longitude"
        /**
         * 纬度
         */
        val KEY_LATITUDE = "latitude"

        /**
         * IsOne
         */
        val KEY_IS_ONE = "isOne"
        /**
         * CellPhone
         */
        val KEY_CELL_PHONE = "cellPhone"

        /**
         * 联系客服
         */
        val KEY_SERVICE_LINK = "service_link"

        /**
         * loginregistImg
         */
        val KEY_LOGINREGIST_IMG = "loginregistImg"
    }

    /**
     * Called without an instance, and takes its context from Utils.getApp() instead of a
     * parameter.
     */
    companion object {
        /**
         * 显示验证码
         */
        fun showVerifyCode(any: Any){
                //验证码通知
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // API 26+ needs a channel before posting; IMPORTANCE_HIGH allows a heads-up
                    // display, and creating the same channel ID again leaves the existing one in
                    // place.
                    val channel = NotificationChannel("channelID", "channelName", NotificationManager.IMPORTANCE_HIGH)
                    // If the lookup gives null, channel creation and notify are both skipped
                    // without an error.
                    val manager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    manager?.createNotificationChannel(channel)
                    // Same channel ID as the one created above; if they differ, the notification
                    // is not shown.
                    val builder = NotificationCompat.Builder(Utils.getApp(), "channelID")
                    builder.setSmallIcon(R.mipmap.ic_launcher)
                    builder.setContentTitle(Utils.getApp().getString(R.string.app_name))
                    // The argument's toString() is shown as is, so 4821 becomes 验证码：4821.
                    builder.setContentText("验证码：" + any.toString())
                    builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                    // The notification is dismissed when the user taps it.
                    builder.setAutoCancel(true)
                    val notification = builder.build()
                    // The fixed ID 100 makes each new code replace the previous notification
                    // instead of adding another.
                    manager?.notify(100, notification)
                }else{
                    // Before API 26 there are no channels, so the builder is created without a
                    // channel ID.
                    val manager = Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                    val builder = NotificationCompat.Builder(Utils.getApp())
                    builder.setSmallIcon(R.mipmap.ic_launcher)
                    builder.setContentTitle(Utils.getApp().getString(R.string.app_name))
                    builder.setContentText("验证码：" + any.toString())
                    builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                    builder.setAutoCancel(true)
                    val notification = builder.build()
                    manager?.notify(100, notification)
                }
        }
    }
}
