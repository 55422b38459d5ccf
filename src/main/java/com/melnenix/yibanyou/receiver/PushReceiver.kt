/*
 * Turns pushed custom messages into system notifications for a logged-in user. onReceive drops the
 * broadcast when no login token is stored, when the intent is null, or when its action is not a
 * received custom message. Otherwise it reads the title and message, each defaulting to an empty
 * string, and calls sendNotification. That method builds a back stack ending in MsgMyActivity and
 * wraps it in a pending intent. It then posts a notification under an id from the process-wide
 * counter, creating a notification channel first on Android 8 and later.
 */
package com.melnenix.yibanyou.receiver

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.TaskStackBuilder
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.melnenix.yibanyou.R
import com.melnenix.yibanyou.common.Constant
import com.melnenix.yibanyou.ui.msg.MsgMyActivity

/**
 * 推送自定义消息 广播，弹出通知
 */
class PushReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Incremented before each notify, so the first id used is 2. Each later message gets a new
         * id instead of replacing the last notification. The system makes a new receiver for each
         * broadcast, so the count is kept for the whole process.
         */
        private var mId: Int = 1
    }

    /**
     * The token is checked before the intent, so once the account preferences are cleared every
     * push is ignored whatever its content.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        //判断用户是否登录 退出登录后退出接受消息
        val string=SPUtils.getInstance(Constant.AccountsKey.FILE_NAME).getString(Constant.AccountsKey.KEY_TOKEN)
        if(string.isNullOrBlank()){
            return
        }
        if (null == intent) {
            return
        }
        if (JPushInterface.ACTION_MESSAGE_RECEIVED == intent.action) {
            var title = intent.getStringExtra(JPushInterface.EXTRA_TITLE) ?: ""
            var message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE) ?: ""
            sendNotification(title,message)
        }
    }

    fun sendNotification(title:String,message:String) {
        val intent = Intent(Utils.getApp(), MsgMyActivity::class.java)
        //创建taskstackbuilder
        val stackBuilder = TaskStackBuilder.create(Utils.getApp())
        //添加back stack
        stackBuilder.addParentStack( MsgMyActivity::class.java)
        //添加intent，点击通知时跳转到MsgMyActivity
        stackBuilder.addNextIntent(intent)
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one pending
        // intent; each call updates that one instead of adding another, and all of them open the
        // same MsgMyActivity stack.
        val pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)

        // From Android 8 a notification must name a registered channel, so the channel is created
        // before notify; creating it again with the same id on each message does not add a second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //channelID在注册通知的时候需要用到，channelName是通知分类，importance是优先级
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel("channelID", "channelName", importance)
            val mBuilder = NotificationCompat.Builder(Utils.getApp(), "channelID")
                    .setSmallIcon(R.mipmap.ic_logo)// 设置小图标
                    .setContentTitle(title)// 设置通知的标题
                    .setContentText(message)// 设置通知的内容
                    .setContentIntent(pendingIntent)// 设置通知的点击意图
                    .setDefaults(Notification.DEFAULT_ALL)// 设置通知的默认设置
                    .setAutoCancel(true)// 设置是否点击消失 autoCancel

            //创建通知
            val notification = mBuilder.build()
            val mNotificationManager = Utils.getApp()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            mNotificationManager?.createNotificationChannel(mChannel)
            mId++

            //发送通知
            mNotificationManager?.notify(mId, notification)
        } else {
            // Older versions have no channels, so this builder is made without a channel id.
            val mBuilder = NotificationCompat. Builder(Utils.getApp())
                    .setSmallIcon(R.mipmap.ic_logo)// 设置小图标
                    .setContentTitle(title)// 设置通知的标题
                    .setContentText(message)// 设置通知的内容
                    .setContentIntent(pendingIntent)// 设置通知的点击意图
                    .setDefaults(Notification.DEFAULT_ALL)// 设置通知的默认设置
                    .setAutoCancel(true)// 设置是否点击消失 autoCancel

            //创建通知
            val notification = mBuilder.build()
            val mNotificationManager = Utils.getApp()
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

            mId++
            //发送通知
            mNotificationManager?.notify(mId, notification)
        }
    }
}
