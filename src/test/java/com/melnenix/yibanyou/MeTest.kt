/*
 * Tests the main screen's "me" tab and the personal screens it leads to: collections, history,
 * feedback, about, messages and push notifications. The me helper opens the main activity, selects
 * the fourth bottom tab and waits until user 1's nickname has loaded. Tests then check the values
 * shown, the values the page writes to the accounts preferences, and which activity each entry
 * starts. Other tests create data through the app's own detail screens or the server's store, then
 * read it back in list screens and follow a row's intent.
 */
package com.melnenix.yibanyou

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.view.View
import android.webkit.WebView
import cn.jpush.android.api.JPushInterface
import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.ui.WebViewActivity
import com.melnenix.yibanyou.ui.agent.AgentApplyActivity
import com.melnenix.yibanyou.ui.agent.AgentOrderActivity
import com.melnenix.yibanyou.ui.distribution.DistributionMyActivity
import com.melnenix.yibanyou.ui.distribution.DistributionQrCodeActivity
import com.melnenix.yibanyou.ui.distribution.DistributionRewardActivity
import com.melnenix.yibanyou.ui.member.MemberActivity
import com.melnenix.yibanyou.ui.member.SettingActivity
import com.melnenix.yibanyou.ui.msg.MsgCenterActivity
import com.melnenix.yibanyou.ui.msg.MsgMyActivity
import com.melnenix.yibanyou.ui.msg.MsgSysActivity
import com.melnenix.yibanyou.ui.my.AboutUsActivity
import com.melnenix.yibanyou.ui.my.FeedBackActivity
import com.melnenix.yibanyou.ui.my.MyBrowseActivity
import com.melnenix.yibanyou.ui.my.MyCollectActivity
import com.melnenix.yibanyou.ui.my.MyConsumeActivity
import com.melnenix.yibanyou.ui.my.MyCouponActivity
import com.melnenix.yibanyou.ui.order.OrderAllActivity
import com.melnenix.yibanyou.ui.travel.TravelDetailsActivity
import com.melnenix.yibanyou.ui.goods.GoodsDetailsActivity
import com.melnenix.yibanyou.ui.wallet.BalanceWalletActivity
import com.melnenix.yibanyou.ui.wallet.IntegralActivity
import com.melnenix.yibanyou.ui.wallet.IntegralWalletActivity
import com.melnenix.yibanyou.ui.address.AddressManageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.row

class MeTest : AppTest() {
    /**
     * Selecting item4 in code shows the tab as a tap would; the profile call answers later, hence
     * the wait for the nickname.
     */
    private fun me(): MainActivity = launch(MainActivity::class.java).also { main ->
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.item4
        await { main.findViewById<android.widget.TextView>(R.id.tv_nickname)?.text?.toString() == "小王" }
    }

    @Test
    fun mePageShowsAndStoresTheUserAndOpensItsEntries() {
        loginAs()
        val main = me()
        // The member level and coupon count are read from views that the profile answer fills.
        assertEquals(listOf("普通会员", "2"), listOf(main.text(R.id.tv_member), main.text(R.id.tv_ticket_num)))
        // Loading the page also stores balance, integral and user_type in the accounts
        // preferences, as strings.
        assertEquals(listOf("1000.00", "500", "普通会员"), listOf("balance", "integral", "user_type").map { SPUtils.getInstance("accounts").getString(it) })
        // For user 1 this entry is shown; the next test sees user 2 offered the application entry
        // instead.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.rl_myInsteadbuy).visibility)
        // Maps each of 19 entry views to the activity it must start; two of them, the travel and
        // buy order entries, both open OrderAllActivity.
        val entries = mapOf(R.id.iv_head_portrait to SettingActivity::class.java, R.id.tv_member to MemberActivity::class.java,
                R.id.iv_to_code to DistributionQrCodeActivity::class.java, R.id.tv_member_grade to IntegralActivity::class.java,
                R.id.linearLayout_collect to MyCollectActivity::class.java, R.id.linearLayout_browse to MyBrowseActivity::class.java,
                R.id.linearLayout_coupon to MyCouponActivity::class.java, R.id.rl_travelOrder to OrderAllActivity::class.java,
                R.id.rl_insteadbuyOrder to OrderAllActivity::class.java, R.id.rl_myInsteadbuy to AgentOrderActivity::class.java,
                R.id.relativeLaoyoutt_feedback to FeedBackActivity::class.java, R.id.relativeLaoyoutt_reward to DistributionRewardActivity::class.java,
                R.id.relativeLaoyoutt_reward_my to DistributionMyActivity::class.java, R.id.relativeLaoyoutt_consume to MyConsumeActivity::class.java,
                R.id.relativeLaoyoutt_wallet to BalanceWalletActivity::class.java, R.id.rl_integralWallet to IntegralWalletActivity::class.java,
                R.id.relativeLaoyoutt_shipping to AddressManageActivity::class.java, R.id.relativeLaoyoutt_service to WebViewActivity::class.java,
                R.id.relativeLaoyoutt_aboutus to AboutUsActivity::class.java)
        for ((entry, screen) in entries) {
            main.click(entry)
            // nextStartedActivity removes the intent it returns, so each assert sees only the one
            // its click started.
            assertEquals(screen.name, shadowOf(main).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun aUserWhoIsNotAnAgentIsOfferedTheApplication() {
        loginAs("13800000002")
        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.item4
        // The entry's visibility is decided once user 2's profile loads, so the nickname is
        // awaited too.
        await { main.findViewById<View>(R.id.relativeLaoyoutt_buyapply)?.visibility == View.VISIBLE && main.text(R.id.tv_nickname) == "小李" }
        main.click(R.id.relativeLaoyoutt_buyapply)
        assertEquals(AgentApplyActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
    }

    @Test
    fun collectionsAndHistoryListWhatWasCollectedAndSeen() {
        loginAs()
        // Collects trip 3 from its detail screen with one tap.
        launch(TravelDetailsActivity::class.java, Intent().putExtra("travelId", "3")).also { it.click(R.id.tv_collection) }
        val goods = launch(GoodsDetailsActivity::class.java, Intent().putExtra("goodsId", "5"))
        // The goods detail is loaded before its collect tap, and the toast below confirms the
        // collect before the list is read.
        await { goods.text(R.id.tv_goosName).isNotEmpty() }
        goods.click(R.id.tv_collection)
        awaitToast("收藏成功")

        val collect = launch(MyCollectActivity::class.java)
        await { collect.list(R.id.recyclerView).adapter!!.itemCount == 3 }
        // Row 0 is the goods collected last, whose intent carries goodsId 5.
        tapRow(collect.list(R.id.recyclerView), 0)
        assertEquals("5", shadowOf(collect).nextStartedActivity.getStringExtra("goodsId"))

        val history = launch(MyBrowseActivity::class.java)
        // One day header, then the goods and the trip, newest first.
        await { history.list(R.id.recyclerView).adapter!!.itemCount == 4 }
        // Position 0 is the day header and 1 the goods, so row 2 is the trip.
        tapRow(history.list(R.id.recyclerView), 2)
        assertEquals("3", shadowOf(history).nextStartedActivity.getStringExtra("travelId"))
    }

    @Test
    fun feedbackChecksTheContactThenIsAccepted() {
        loginAs()
        val feedback = launch(FeedBackActivity::class.java)
        feedback.type(R.id.et_content, "希望增加更多线路")
        // "abc" is neither a phone number nor an email, so it is refused before any call.
        feedback.type(R.id.et_mailPhone, "abc")
        feedback.click(R.id.bt_submit)
        assertEquals("手机或邮箱格式错误", toast())
        feedback.type(R.id.et_mailPhone, "me@example.com")
        feedback.click(R.id.bt_submit)
        // The feedback is sent on another thread; its row is awaited, then its mail_phone is
        // checked.
        await { server.store.table("feedback").isNotEmpty() }
        assertEquals("me@example.com", server.store.table("feedback")[0]["mail_phone"])
    }

    @Test
    fun aboutShowsTheServersVersion() {
        val about = launch(AboutUsActivity::class.java)
        // No login is needed; the version comes from the server.
        await { about.text(R.id.tv_code) == "1.0.0" }
        about.click(R.id.rl_clear)
        // Clearing the cache answers with a toast at once.
        assertEquals("清除成功", toast())
    }

    @Test
    fun messagesSystemDetailsAndMineWithDelete() {
        loginAs()
        val centre = launch(MsgCenterActivity::class.java)
        tapRow(centre.list(R.id.recyclerView), 0)
        // next waits for the intent row 0 started, then launches that screen from it.
        val system = next(centre, MsgSysActivity::class.java)
        await { system.list(R.id.recyclerView).adapter!!.itemCount == 4 }
        tapRow(system.list(R.id.recyclerView), 0)
        val page = next(system, WebViewActivity::class.java)
        // The message page loads its HTML through loadDataWithBaseURL, so the body text is looked
        // for in that data.
        assertEquals(true, shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("系统公告3正文"))

        // The centre is still running, so its row 1 can be tapped after the system screens.
        tapRow(centre.list(R.id.recyclerView), 1)
        val mine = next(centre, MsgMyActivity::class.java)
        val list = mine.list(R.id.recyclerView)
        await { list.adapter!!.itemCount == 3 }
        // Deleting row 0 drops the list from three rows to two and leaves user_news holding only
        // the row with id 1.
        tapChild(list, 0, R.id.iv_del)
        await { list.adapter!!.itemCount == 2 }
        assertEquals(listOf("1"), server.store.table("user_news").map { it["id"] })
    }

    @Test
    fun aPushMessagePostsANotificationOnlyWhenLoggedIn() {
        val app = RuntimeEnvironment.getApplication()
        // Aimed at the app's own package, so the app's receiver in the manifest gets this push.
        val push = Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).setPackage(app.packageName)
                .putExtra(JPushInterface.EXTRA_TITLE, "订单发货").putExtra(JPushInterface.EXTRA_MESSAGE, "您的订单已发货")
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        app.sendBroadcast(push)
        // A condition that is already true makes await idle the looper once, letting the
        // broadcast's receiver run before the count is checked.
        await { true }
        // With no stored login, the push posts nothing.
        assertEquals(0, notifications.allNotifications.size)

        loginAs()
        app.sendBroadcast(push)
        // After loginAs, the same push posts exactly one notification.
        await { notifications.allNotifications.size == 1 }
        val notification = notifications.allNotifications[0]
        assertEquals("订单发货", notification.extras.getString("android.title"))
        // The notification's content intent opens the user's own messages, read from the last
        // intent its PendingIntent holds.
        assertEquals(MsgMyActivity::class.java.name, shadowOf(notification.contentIntent).savedIntents.last().component?.className)
    }
}
