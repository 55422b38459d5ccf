/*
 * Covers the invitation, downline, spending and reward screens. Tests log in as user 1 and compare
 * what these screens show with rows the server holds or that a test adds. inviteePays books and
 * pays an order for user 2, so the spending and reward screens have a record to list. The reward
 * test also edits one row's data in the adapter and rebinds it, to cover a reward whose arr is
 * empty.
 */
package com.melnenix.yibanyou

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.adapter.DistributionRewardAdapter
import com.melnenix.yibanyou.ui.distribution.DistributionMyActivity
import com.melnenix.yibanyou.ui.distribution.DistributionQrCodeActivity
import com.melnenix.yibanyou.ui.distribution.DistributionRecordActivity
import com.melnenix.yibanyou.ui.distribution.DistributionRewardActivity
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.OrderRoutes
import stubserver.row

class DistributionTest : AppTest() {
    /** The invitee 小李 pays for a trip. */
    private fun inviteePays() {
        // A one-item scenic order of 600.00 for user 2, which OrderRoutes.paid then handles with
        // "3".
        val order = OrderRoutes.newOrder(server.store, server.store.byId("users", "2")!!, "scenic", 600.0, row("date" to "2030-01-01"),
                row("obj_id" to "1", "name" to "三亚海岛五日游", "num" to "1", "present_price" to "600.00", "total_price" to "600.00"))
        OrderRoutes.paid(server.store, order, "3")
    }

    @Test
    fun inviteShowsTheCodeCopiesItAndShares() {
        loginAs()
        val invite = launch(DistributionQrCodeActivity::class.java)
        // The invitation code is fetched from the server, so the screen is used only once it
        // shows.
        await { invite.text(R.id.tv_invitationCode) == "YB0001" }
        invite.click(R.id.tv_invitationCode)
        assertEquals("邀请码已复制", toast())
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The code must be on the clipboard as the first item, not only announced by the toast.
        assertEquals("YB0001", clipboard.primaryClip!!.getItemAt(0).text.toString())
        invite.click(R.id.ll_wb)
        // The Weibo path ends in a toast here and starts no activity.
        assertEquals("请先安装微博", toast())
        invite.click(R.id.ll_qq)
        val share = shadowOf(invite).nextStartedActivity
        // The QQ path starts a share activity whose targetUrl is the link the screen shows.
        assertEquals(Tencent.ACTION_SHARE, share.action)
        assertEquals(invite.text(R.id.tv_url), share.getStringExtra("targetUrl"))
    }

    @Test
    fun downlineShowsANewRegistrationAndExpandsToTheSecondLevel() {
        register("13900000077")
        // Registration completes on the server's thread, so the new user is awaited before logging
        // in as user 1.
        await { server.store.find("users", "username", "13900000077") != null }

        loginAs()
        val downline = launch(DistributionMyActivity::class.java)
        val list = downline.list(R.id.recyclerView)
        // Three rows come back for user 1's first level, the new registration among them.
        await { list.adapter!!.itemCount == 3 }
        tapRow(list, 0)
        // Tapping row 0 inserts one second-level row, making four; its user is then checked at
        // position 1.
        await { list.adapter!!.itemCount == 4 }
        assertEquals("13800000003", row(list, 1).findViewById<android.widget.TextView>(R.id.tv_username).text.toString())
    }

    @Test
    fun inviteeSpendingAndTheRewardItGives() {
        inviteePays()
        loginAs()
        val spending = launch(DistributionRecordActivity::class.java, Intent().putExtra("id", "2"))
        // A month header, the order, and the closing row.
        await { spending.list(R.id.recyclerView).adapter!!.itemCount == 3 }
        // Row 1, after the month header, is the order just paid.
        assertEquals("三亚海岛五日游", row(spending.list(R.id.recyclerView), 1).findViewById<android.widget.TextView>(R.id.tv_title).text.toString())

        val rewards = launch(DistributionRewardActivity::class.java)
        await { rewards.list(R.id.recyclerView).adapter!!.itemCount == 3 }
        // Paying the order gave user 1 the points shown in user_point.
        assertEquals("560", server.store.byId("users", "1")!!["user_point"])
        // A reward with an empty arr binds with no title.
        val list = rewards.list(R.id.recyclerView)
        val adapter = list.adapter as DistributionRewardAdapter
        // Gives row 1 an empty arr and rebinds that live view holder directly, so the adapter's
        // empty case runs on a real row.
        adapter.data[1].arr = listOf()
        val view = row(list, 1)
        // getChildViewHolder returns the holder of the row shown on screen, the one whose views
        // are checked next.
        adapter.onBindViewHolder(list.getChildViewHolder(view) as BaseViewHolder, 1)
        assertEquals("", view.findViewById<android.widget.TextView>(R.id.tv_number).text.toString())
    }
}
