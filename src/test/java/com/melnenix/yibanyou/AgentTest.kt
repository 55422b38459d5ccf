/*
 * Drives the agent screens end to end under Robolectric. Each test logs in through the inherited
 * helpers, launches a screen, types into and clicks its views, then waits on the main looper until
 * the server's answer shows up as a toast, a finishing activity or a filled list. Input checks are
 * tested first by submitting incomplete input and reading the latest toast, which these asserts
 * read at once with no wait. Results are then checked in the server's store tables. Several tests
 * then log in again as user 2 to see the same order 1 from the buyer's side.
 */
package com.melnenix.yibanyou

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import com.melnenix.yibanyou.ui.agent.AgentApplyActivity
import com.melnenix.yibanyou.ui.agent.AgentCancelActivity
import com.melnenix.yibanyou.ui.agent.AgentDeliveryActivity
import com.melnenix.yibanyou.ui.agent.AgentGoodsFragment
import com.melnenix.yibanyou.ui.agent.AgentOrderActivity
import com.melnenix.yibanyou.ui.agent.AgentOrderFragment
import com.melnenix.yibanyou.ui.agent.AgentProjectActivity
import com.melnenix.yibanyou.ui.agent.AgentStateActivity
import com.melnenix.yibanyou.ui.agent.AgentStateUpdateActivity
import com.melnenix.yibanyou.ui.agent.LogisticsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubserver.OrderRoutes
import stubserver.row

class AgentTest : AppTest() {
    /**
     * A getter, so order 1 is looked up again on each use and each assert sees the store as the
     * server last wrote it; the !! fails the test if that row is absent.
     */
    private val buyerOrder get() = server.store.byId("orders", "1")!!

    /**
     * Lists every fragment the support manager holds, including ones whose views may not exist
     * yet, which is why the waits below also require view != null.
     */
    private fun fragments(activity: android.support.v4.app.FragmentActivity): List<Fragment> = activity.supportFragmentManager.fragments

    @Test
    fun applyChecksEachFieldThenIsAccepted() {
        // User 2's users row is expected to have is_purchase equal to "1" by the end, once the
        // application is accepted.
        loginAs("13800000002")
        val apply = launch(AgentApplyActivity::class.java)
        // With every field empty, the name check is the first to fail.
        apply.click(R.id.bt_apply)
        assertEquals("请填写真实姓名", toast())
        apply.type(R.id.et_name, "李小红")
        apply.click(R.id.linearLayout_sex)
        // Sex is chosen in a dialog, and the stored application row later holds the choice.
        dialogClick(R.id.rl_girl)
        apply.type(R.id.et_birth, "1993-05")
        // "li@" has no domain, so the email check fails after the name, sex and birth fields pass.
        apply.type(R.id.et_email, "li@")
        apply.click(R.id.bt_apply)
        assertEquals("邮箱格式错误", toast())
        apply.type(R.id.et_email, "li@example.com")
        // Five digits fail the phone check, which the screen runs after the email check.
        apply.type(R.id.et_phone, "12345")
        apply.click(R.id.bt_apply)
        assertEquals("手机号格式错误", toast())
        apply.type(R.id.et_phone, "13800000002")
        apply.click(R.id.bt_apply)
        // Acceptance arrives from the server on another thread, so the toast is awaited rather
        // than read once.
        awaitToast("申请成功")
        // single() also fails the test if the application was stored twice.
        assertEquals("女", server.store.table("agent_applications").single()["sex"])
        assertEquals("1", server.store.byId("users", "2")!!["is_purchase"])
    }

    @Test
    fun chooseGoodsToSell() {
        loginAs()
        val project = launch(AgentProjectActivity::class.java)
        // Calls the activity's menu handler with the toolbar's first item, as a tap on that action
        // would; it is a lambda so each call reads the menu afresh.
        val submit = { project.onOptionsItemSelected(project.findViewById<Toolbar>(R.id.toolBar).menu.getItem(0)) }
        // The goods lists are read only once all three fragments have created their views.
        await { fragments(project).count { it is AgentGoodsFragment && it.view != null } == 3 }
        val first = fragments(project).first { it is AgentGoodsFragment }.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The first tab's list is filled by a server call, so its seven rows are awaited.
        await { first.adapter!!.itemCount == 7 }
        // Submitting with nothing chosen is rejected before any call, so the toast is read at
        // once.
        submit()
        assertEquals("请选择代购项目", toast())
        // Choosing row 1 and tapping its add control once leads, by the assert below, to an offer
        // for good 4 with num 2.
        tapChild(first, 1, R.id.iv_choose)
        tapChild(first, 1, R.id.tv_add)
        submit()
        awaitToast("提交成功")
        val offer = server.store.table("agent_offers").single()
        assertEquals(listOf("4", "2"), listOf(offer["good_id"], offer["num"]))
    }

    @Test
    fun agentOrdersByTabIncludeABuyersNewOrder() {
        loginAs()
        val goods = server.store.byId("goods", "4")!!
        // Books an order for user 2 on goods 4 with agent_id 1, then passes it to OrderRoutes.paid
        // with "3", so agent 1's lists gain one order.
        OrderRoutes.paid(server.store, OrderRoutes.newOrder(server.store, server.store.byId("users", "2")!!, "goods", 130.0,
                row("agent_id" to "1", "is_purchase" to "1", "purchase_status" to "0", "logistics_status" to "0", "is_collect" to "0"),
                row("obj_id" to "4", "name" to goods["name"], "image" to goods["image"], "bright_spot" to goods["slogan"],
                        "present_price" to goods["present_price"], "num" to "1", "total_price" to goods["present_price"])), "3")
        val orders = launch(AgentOrderActivity::class.java)
        await { fragments(orders).count { it is AgentOrderFragment && it.view != null } == 3 }
        val lists = fragments(orders).filterIsInstance<AgentOrderFragment>().map { it.view!!.findViewById<RecyclerView>(R.id.recyclerView) }
        // The three tabs fill from separate server calls, so their counts 3, 2 and 1, in fragment
        // order, are awaited together.
        await { lists.map { it.adapter!!.itemCount } == listOf(3, 2, 1) }
        tapChild(lists[0], 0, R.id.bt_state)
        // nextStartedActivity consumes the intent the state button started, so it is read only
        // once.
        assertEquals(AgentStateActivity::class.java.name, shadowOf(orders).nextStartedActivity.component?.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aStatusUpdateWithAPhotoReachesTheTimelineAndTheBuyersLogistics() {
        loginAs()
        val state = launch(AgentStateActivity::class.java, Intent().putExtra("orderId", "1"))
        state.click(R.id.bt_updateState)
        // The status screen starts the update screen for a result; this request's intent is used
        // both to launch the update screen and to return the result later.
        val request = shadowOf(state).nextStartedActivityForResult
        val update = launch(AgentStateUpdateActivity::class.java, request.intent)
        update.type(R.id.et_content, "已在东京采购")
        update.click(R.id.bt_ok)
        // Text alone is rejected; a status needs a picture.
        assertEquals("请添加状态图片", toast())
        // Storage permission is granted before the image is tapped; the test then expects the
        // photo dialog and a started pick activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        update.click(R.id.iv_img)
        dialogClick(R.id.tv_photo)
        val pick = shadowOf(update).nextStartedActivityForResult
        // Hands back a file Uri to the 40x30 PNG that picture() writes, as a gallery would.
        shadowOf(update).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        update.click(R.id.bt_ok)
        // The update screen finishing is the sign that the server accepted the status.
        await { update.isFinishing }
        // The two screens were launched separately, so the result is delivered to the status
        // screen by hand; its timeline then shows the one new entry.
        shadowOf(state).receiveResult(request.intent, Activity.RESULT_OK, null)
        await { state.list(R.id.recyclerView).adapter!!.itemCount == 1 }

        // Switches the stored token to the buyer, who opens the same order 1.
        loginAs("13800000002")
        val logistics = launch(LogisticsActivity::class.java, Intent().putExtra("orderId", "1"))
        // await evaluates this under the store's lock, so reading agent_status here does not race
        // the server's writes.
        await { server.store.table("agent_status").size == 1 && logistics.list(R.id.recyclerView).adapter != null }
        assertEquals("已在东京采购", server.store.table("agent_status").single()["content"])
    }

    @Test
    fun shippingMovesTheOrderToShippedForBothSides() {
        loginAs()
        val delivery = launch(AgentDeliveryActivity::class.java, Intent().putExtra("orderId", "1"))
        // The consignee is loaded from the server, so the form is used only after it shows.
        await { delivery.text(R.id.tv_consignee) == "小李" }
        delivery.click(R.id.bt_delivery)
        // An empty company is rejected first, before the tracking number is checked.
        assertEquals("请填写快递公司", toast())
        delivery.type(R.id.et_company, "顺丰")
        delivery.type(R.id.et_num, "SF3003")
        delivery.click(R.id.bt_delivery)
        await { delivery.isFinishing }
        // Shipping sets logistics_status on the buyer's order from "0" to "1".
        assertEquals("1", buyerOrder["logistics_status"])

        loginAs("13800000002")
        val logistics = launch(LogisticsActivity::class.java, Intent().putExtra("orderId", "1"))
        // The buyer's logistics list shows the one shipment.
        await { logistics.list(R.id.recyclerView).adapter!!.itemCount == 1 }
    }

    @Test
    fun cancellingRefundsTheBuyer() {
        loginAs()
        val cancel = launch(AgentCancelActivity::class.java, Intent().putExtra("orderId", "1"))
        cancel.click(R.id.bt_cancel)
        // A cancel with no reason is refused before the confirm dialog appears.
        assertEquals("请填写取消原因", toast())
        cancel.type(R.id.et_content, "商品缺货")
        cancel.click(R.id.bt_cancel)
        // Cancelling needs the dialog's confirm button as a second step.
        dialogClick(R.id.bt_ok)
        await { cancel.isFinishing }
        // The cancel sets purchase_status on the order to "1".
        assertEquals("1", buyerOrder["purchase_status"])
        // The refund shows in user 2's balance, stored as a string with two decimals.
        assertEquals("310.00", server.store.byId("users", "2")!!["balance"])
    }
}
