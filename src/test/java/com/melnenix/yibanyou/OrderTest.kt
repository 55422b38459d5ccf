/*
 * Drives the order screens in Robolectric against a stub server whose in-memory store the tests
 * both seed and read back. The helpers write travel orders straight into the store, reuse seeded
 * goods orders, open the details screens and click through the pay-way dialog. Each test then acts
 * only through views and dialogs, and uses await until the server's reply shows up in a store row
 * or on screen. PayTask.answer is a static that one test replaces, so it is saved when the
 * instance is built and put back after every test.
 */
package com.melnenix.yibanyou

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.support.design.widget.BottomNavigationView
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.alipay.sdk.app.PayTask
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.ui.agent.LogisticsActivity
import com.melnenix.yibanyou.ui.order.OrderAllActivity
import com.melnenix.yibanyou.ui.order.OrderEvaluateActivity
import com.melnenix.yibanyou.ui.order.OrderGoodsDetailsActivity
import com.melnenix.yibanyou.ui.order.OrderGoodsFragment
import com.melnenix.yibanyou.ui.order.OrderGoodsRefundActivity
import com.melnenix.yibanyou.ui.order.OrderServiceActivity
import com.melnenix.yibanyou.ui.order.OrderTravelDetailsActivity
import com.melnenix.yibanyou.ui.order.OrderTravelFragment
import com.melnenix.yibanyou.ui.order.OrderTravelRefundActivity
import com.melnenix.yibanyou.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tuo.customview.VerificationCodeView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubserver.OrderRoutes
import stubserver.Row
import stubserver.day
import stubserver.row
import stubserver.rows
import stubserver.s

/**
 * Each test assumes the seeded store, with users "1" and "2", scenic "1" and goods order "2".
 */
class OrderTest : AppTest() {
    /**
     * This is read when JUnit builds the instance for a test, so it holds the answer in force
     * before that test can replace it.
     */
    private val unpaidAlipay = PayTask.answer

    @After
    fun restoreAlipay() {
        // Without this reset, the paying answer set in the Alipay test would stay in the static
        // and would pay orders in every later test in the same JVM.
        PayTask.answer = unpaidAlipay
    }

    /**
     * The !! makes the test fail at once if the seeded user row is missing.
     */
    private fun user(id: String = "1") = server.store.byId("users", id)!!

    /**
     * Builds a scenic order through OrderRoutes.newOrder, the same path the server takes, so the
     * row gets its id and status fields the way a real booking does. The item row copies title,
     * image and price from scenic "1". If no date row matches date, firstOrNull yields null and no
     * seat is taken. In the list test, two bookings on the same day and one cancel leave
     * surplus_num at "19".
     */
    private fun trip(userId: String = "1", price: Double = 600.0, paid: Boolean = false, date: String = day(7)): Row {
        val scenic = server.store.byId("scenics", "1")!!
        val o = OrderRoutes.newOrder(server.store, user(userId), "scenic", price, row("scenic_id" to "1", "date" to date, "num" to "1",
                "is_children" to "0", "g_id" to "1", "coupon_id" to "", "sure_id" to "", "is_travel" to "0"),
                row("obj_id" to "1", "name" to scenic["title"], "image" to scenic["image"], "present_price" to scenic["present_price"], "num" to "1", "total_price" to price.toString()))
        // The order holds its seat, as a booking does.
        scenic.rows("dates").firstOrNull { it.s("date") == date }?.let { it["surplus_num"] = (it.s("surplus_num").toInt() - 1).toString() }
        // Payment comes after the seat is held. Other tests pass "2" for Alipay and "1" for WeChat
        // at this argument.
        if (paid) OrderRoutes.paid(server.store, o, "3")
        return o
    }

    /**
     * Returns the live store row, not a copy, so later asserts see what the server writes. Calling
     * it again with the same id changes that same row again.
     */
    private fun seededGoodsOrder(id: String, vararg changes: Pair<String, String>) = server.store.byId("orders", id)!!.apply { changes.forEach { this[it.first] = it.second } }

    /**
     * The extras are added after orderState, so a pair such as "orderState" to "0" replaces the
     * row's pay_status. The wait on tv_name means the details request has answered.
     */
    private fun tripDetails(o: Row, vararg extras: Pair<String, String>) = launch(OrderTravelDetailsActivity::class.java, Intent()
            .putExtra("orderId", o.s("id")).putExtra("orderState", o.s("pay_status")).apply { extras.forEach { putExtra(it.first, it.second) } })
            .also { d -> await { d.text(R.id.tv_name).isNotEmpty() } }

    /** Pays from the pay-way dialog: the row of the way, then the password for balance and points. */
    private fun pay(way: Int, password: String? = null) {
        // way and bt_ok are clicked in the latest dialog. Only balance and points open a second
        // dialog with the code view, so password is null for Alipay and WeChat.
        dialogClick(way)
        dialogClick(R.id.bt_ok)
        if (password != null) {
            await { ShadowDialog.getLatestDialog().findViewById<View>(R.id.verificationCodeView) != null }
            ShadowDialog.getLatestDialog().findViewById<VerificationCodeView>(R.id.verificationCodeView).setText(password)
            dialogClick(R.id.bt_ok)
        }
    }

    /** The lists of the order pages: travel tabs 1 to 5, then goods tabs 1 to 5. */
    private fun lists(activity: OrderAllActivity): List<RecyclerView> = allFragments(activity.supportFragmentManager.fragments)
            .filter { (it is OrderTravelFragment || it is OrderGoodsFragment) && it.view != null }
            .sortedBy { (if (it is OrderGoodsFragment) 10 else 0) + it.arguments!!.getInt("extra_type") }
            .map { it.view!!.findViewById<RecyclerView>(R.id.recyclerView) }

    /**
     * Walks depth-first, each fragment before its children, because the tab fragments sit inside
     * child fragment managers. lists then sorts by type, plus 10 for goods: goods tab 2 gets key
     * 12 and travel tab 3 gets 3, so travel tabs come first as long as extra_type stays below 10.
     */
    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
            fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    /**
     * The ids come back in this fixed order, not in screen order. Ids the row layout lacks give
     * null and are dropped.
     */
    private fun visibleButtons(list: RecyclerView, position: Int): List<Int> {
        val row = row(list, position)
        return listOf(R.id.tv_pay, R.id.tv_order_cancel, R.id.tv_appraise, R.id.tv_afore_service, R.id.tv_del, R.id.tv_remind,
                R.id.tv_apply_refunds, R.id.tv_confirm, R.id.tv_check, R.id.tv_write)
                .filter { row.findViewById<View>(it)?.visibility == View.VISIBLE }
    }

    @Test
    fun orderListsByTabShowTheButtonsTheirStateAllowsAndRefresh() {
        loginAs()
        // One unpaid and one paid booking, both on day(7).
        val unpaid = trip()
        trip(paid = true)
        val orders = launch(OrderAllActivity::class.java)
        // Ten lists in all: five travel tabs and five goods tabs, and each needs an adapter before
        // its counts mean anything.
        await { lists(orders).size == 10 && lists(orders).all { it.adapter != null } }
        val travel = lists(orders).take(5)
        // Each count includes the list's closing row: the load-more end or the empty view.
        await { travel.map { it.adapter!!.itemCount } == listOf(3, 2, 2, 1, 1) }
        // Tab 1 holds the unpaid order, which offers pay and cancel.
        assertEquals(listOf(R.id.tv_pay, R.id.tv_order_cancel), visibleButtons(travel[1], 0))
        // Tab 2 holds the paid one, which offers only the check button.
        assertEquals(listOf(R.id.tv_check), visibleButtons(travel[2], 0))

        val goods = lists(orders).drop(5)
        // One seeded goods order plus the closing row.
        await { goods[0].adapter!!.itemCount == 2 }
        assertEquals(listOf(R.id.tv_apply_refunds, R.id.tv_confirm), visibleButtons(goods[0], 0))

        tapChild(travel[1], 0, R.id.tv_order_cancel)
        dialogClick(R.id.bt_ok)
        // The cancelled order stays in the all tab, which keeps its 3 rows, and leaves tab 1 with
        // only its closing row.
        await { unpaid["pay_status"] == "2" && travel[0].adapter!!.itemCount == 3 && travel[1].adapter!!.itemCount == 1 }
        assertEquals("19", server.store.byId("scenics", "1")!!.rows("dates")[0]["surplus_num"])
    }

    @Test
    fun detailsCancelOnlyWhileUnpaidDeleteAndConfirmReceipt() {
        loginAs()
        val stale = trip(paid = true)
        // The stale "0" state shows the cancel button for an order that is already paid, so the
        // refusal comes from the server.
        tripDetails(stale, "orderState" to "0").click(R.id.bt_cance)
        dialogClick(R.id.bt_ok)
        awaitToast("只能取消未支付的订单")

        // pay_status "2" is written straight into the row so that the details screen shows delete.
        val cancelled = trip().apply { this["pay_status"] = "2" }
        val details = tripDetails(cancelled)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.bt_del).visibility)
        details.click(R.id.bt_del)
        dialogClick(R.id.bt_ok)
        // Delete marks the row with deleted "1" and keeps it in the table.
        await { cancelled["deleted"] == "1" }

        val shipped = seededGoodsOrder("2")
        val goods = launch(OrderGoodsDetailsActivity::class.java, Intent().putExtra("orderId", "2").putExtra("orderState", "1")
                .putExtra("orderLogisticsStatus", "1").putExtra("orderRefundStatus", "0").putExtra("orderIsCollect", "0"))
        await { goods.text(R.id.tv_goodsName).isNotEmpty() }
        goods.click(R.id.bt_collect)
        dialogClick(R.id.bt_ok)
        // Confirming receipt of the shipped goods order sets is_collect on the seeded row.
        await { shipped["is_collect"] == "1" }
    }

    @Test
    fun balancePayTakesTheMoneyAndRefusesWrongPasswordAndShortBalance() {
        loginAs()
        val order = trip()
        val details = launch(OrderTravelDetailsActivity::class.java, Intent().putExtra("orderId", order.s("id"))
                .putExtra("orderState", "0").putExtra("orderIsPay", true))
        await { details.text(R.id.tv_name).isNotEmpty() }
        // Five digits fail on the screen before any request, so the toast is read at once with no
        // await.
        pay(R.id.rl_yePay, "12345")
        assertEquals("请输入六位密码", toast())
        details.click(R.id.bt_pay)
        pay(R.id.rl_yePay, "111111")
        awaitToast("支付密码错误")
        details.click(R.id.bt_pay)
        pay(R.id.rl_yePay, "123456")
        await { details.isFinishing }
        assertEquals("支付成功", toast())
        // 600 is taken from the balance, leaving 400.00, so user 1 starts with 1000.00. The log
        // gains an entry of -600.00.
        assertEquals(listOf("1", "400.00"), listOf(order["pay_status"], user()["balance"]))
        assertEquals("-600.00", server.store.table("balance_logs").last()["price"])

        loginAs("13800000002")
        val noPassword = trip(userId = "2")
        tripDetails(noPassword).click(R.id.bt_pay)
        pay(R.id.rl_yePay, "123456")
        awaitToast("请先设置支付密码")
        // Copying user 1's pay_password lets "123456" pass for user 2, so the next refusal can
        // only be the balance.
        user("2")["pay_password"] = user()["pay_password"]
        tripDetails(noPassword).click(R.id.bt_pay)
        pay(R.id.rl_yePay, "123456")
        awaitToast("余额不足")
        // Neither refusal changes the order.
        assertEquals("0", noPassword["pay_status"])
    }

    @Test
    fun pointsPay() {
        loginAs()
        val order = trip(price = 300.0)
        tripDetails(order).click(R.id.bt_pay)
        pay(R.id.rl_jfPay, "123456")
        await { order["pay_status"] == "1" }
        // The 300 order leaves user_point at 200.
        assertEquals("200", user()["user_point"])
    }

    @Test
    fun alipayStandInLeavesTheOrderUnpaidUnlessATestPaysIt() {
        loginAs()
        val order = trip()
        val details = tripDetails(order)
        details.click(R.id.bt_pay)
        pay(R.id.rl_alPay)
        // The sleep and the await that passes at once give any reply to the pay call time to reach
        // the screen before the checks that nothing changed.
        await { ShadowDialog.getShownDialogs().none { it.isShowing } }
        Thread.sleep(200)
        await { true }
        assertFalse(details.isFinishing)
        assertEquals("0", order["pay_status"])

        // Takes the order number from the pay string. For "a=1&out_trade_no=X9&b=2" the two
        // substring calls yield "X9". The answer marks that order paid, as the server would,
        // before replying.
        PayTask.answer = PayTask.Answer { info ->
            OrderRoutes.paid(server.store, server.store.find("orders", "order_no", info.substringAfter("out_trade_no=").substringBefore('&'))!!, "2")
            mapOf("resultStatus" to "9000")
        }
        details.click(R.id.bt_pay)
        pay(R.id.rl_alPay)
        await { details.isFinishing }
        assertEquals("1", order["pay_status"])
    }

    @Test
    fun weChatPayAnswerClosesTheOrder() {
        loginAs()
        val order = trip()
        val details = tripDetails(order)
        details.click(R.id.bt_pay)
        pay(R.id.rl_wxPay)
        // pay_type "1" shows the app has asked the server for a WeChat payment before the reply
        // below is sent.
        await { order["pay_type"] == "1" }
        // WeChat settles with the server and answers the app through WXPayEntryActivity.
        OrderRoutes.paid(server.store, order, "1")
        launch(WXPayEntryActivity::class.java).onResp(PayResp().apply { errCode = 0 })
        await { details.isFinishing }
    }

    @Test
    fun travelRefundMovesTheOrderToTheRefundsTab() {
        loginAs()
        val order = trip(paid = true)
        val refund = launch(OrderTravelRefundActivity::class.java, Intent().putExtra("orderId", order.s("id")))
        refund.click(R.id.bt_ok)
        // An empty reason is refused on the screen, with no request sent.
        assertEquals("请填写退款原因", toast())
        refund.type(R.id.et_content, "行程有变")
        refund.click(R.id.bt_ok)
        await { refund.isFinishing }
        assertEquals("1", order["refund_status"])
        val orders = launch(OrderAllActivity::class.java)
        // Tab 4 shows the refunding order plus its closing row, and offers only tv_write.
        await { lists(orders).size == 10 && lists(orders)[4].adapter?.itemCount == 2 }
        assertEquals(listOf(R.id.tv_write), visibleButtons(lists(orders)[4], 0))
    }

    @Test
    fun goodsRefundsOfEachKindAndAfterSale() {
        loginAs()
        val unshipped = seededGoodsOrder("2", "logistics_status" to "0")
        // The intent action picks the form. "300" below asks for a courier company and number.
        val undelivered = launch(OrderGoodsRefundActivity::class.java, Intent("100").putExtra("orderId", "2"))
        undelivered.type(R.id.et_content, "不想要了")
        undelivered.click(R.id.bt_ok)
        await { unshipped["refund_status"] == "1" }

        // The same row "2" is reused, so refund_status is set back to "0" before the after-sale
        // request.
        val received = seededGoodsOrder("2", "refund_status" to "0", "logistics_status" to "1", "is_collect" to "1", "is_refund" to "1")
        val service = launch(OrderServiceActivity::class.java, Intent().putExtra("orderId", "2"))
        service.type(R.id.et_content, "质量问题")
        service.click(R.id.bt_ok)
        await { received["after_sale_status"] == "1" }

        // After-sale status "2" is set by hand so that the return form is accepted.
        received["after_sale_status"] = "2"
        val returned = launch(OrderGoodsRefundActivity::class.java, Intent("300").putExtra("orderId", "2"))
        returned.click(R.id.bt_ok)
        assertEquals("请填写快递公司", toast())
        returned.type(R.id.et_company, "顺丰")
        returned.type(R.id.et_num, "SF2002")
        returned.click(R.id.bt_ok)
        await { received["refund_status"] == "1" }
        // The server builds the reason from a fixed word, the company and the number, joined by
        // spaces.
        assertEquals("退货 顺丰 SF2002", received["refund_reason"])
    }

    @Test
    fun purchasePreSaleAndAfterSaleOrdersShowTheirStatesAndRefunds() {
        loginAs()
        seededGoodsOrder("2", "logistics_status" to "0")
        // LinkedHashMap copies the seeded row, so each insert is a new order and row "2" itself is
        // left as it is. Both copies carry logistics_status "0" unless changes overrides it.
        fun copy(vararg changes: Pair<String, String>) = server.store.insert("orders", LinkedHashMap(seededGoodsOrder("2")).apply { putAll(changes) })
        val preSale = copy("is_purchase" to "0", "is_pre_sale" to "1")
        copy("is_purchase" to "0", "logistics_status" to "1", "is_collect" to "1", "is_comment" to "1", "is_refund" to "1", "after_sale_status" to "2")
        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.item4
        await { main.findViewById<View>(R.id.rl_insteadbuyOrder) != null }
        main.click(R.id.rl_insteadbuyOrder)
        val orders = next(main, OrderAllActivity::class.java)
        // Goods tab 5 is the goods all tab: three orders plus the closing row.
        await { lists(orders).size == 10 && lists(orders)[5].adapter?.itemCount == 4 }
        val all = lists(orders)[5]
        // The expected order puts the last inserted copy first and the seeded order last.
        assertEquals(listOf("售后审核成功", "预售中", "代购中"), (0..2).map { row(all, it).findViewById<TextView>(R.id.tv_state).text.toString() })

        tapRow(all, 1)
        val preSaleDetails = next(orders, OrderGoodsDetailsActivity::class.java)
        await { preSaleDetails.text(R.id.tv_goodsName).isNotEmpty() }
        assertEquals("预售中", preSaleDetails.text(R.id.tv_stateTips))
        preSaleDetails.click(R.id.bt_refund)
        val refund = next(preSaleDetails, OrderGoodsRefundActivity::class.java)
        refund.type(R.id.et_content, "不想等了")
        refund.click(R.id.bt_ok)
        await { preSale["refund_status"] == "1" && preSale["refund_reason"] == "不想等了" }

        tapRow(all, 0)
        val afterSaleDetails = next(orders, OrderGoodsDetailsActivity::class.java)
        await { afterSaleDetails.text(R.id.tv_goodsName).isNotEmpty() }
        assertEquals("售后审核成功", afterSaleDetails.text(R.id.tv_stateTips))
        afterSaleDetails.click(R.id.bt_refund)
        // For the after-sale order, the refund button opens the form with ACTION_R.
        assertEquals(OrderGoodsRefundActivity.ACTION_R, next(afterSaleDetails, OrderGoodsRefundActivity::class.java).intent.action)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun reviewUploadsEachPhotoThenShowsInTheComments() {
        loginAs()
        val order = trip(paid = true, date = day(-3))
        val review = launch(OrderEvaluateActivity::class.java, Intent().putExtra("orderId", order.s("id")))
        review.findViewById<RatingBar>(R.id.ratingBar).rating = 4f
        review.type(R.id.et_evaluate, "导游很专业")
        review.click(R.id.bt_submit)
        // The list starts with only the row tapped to pick a photo, so submitting is refused.
        assertEquals("至少上传一张图片", toast())
        // Both permissions are granted first, so tapping the row goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        tapRow(review.list(R.id.recyclerView), 0)
        val pick = shadowOf(review).nextStartedActivityForResult
        // The result is fed back by hand, giving the file from picture() as the chosen image.
        shadowOf(review).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture())))
        // One photo plus the pick row.
        assertEquals(2, review.list(R.id.recyclerView).adapter!!.itemCount)
        review.click(R.id.bt_submit)
        await { order["is_comment"] == "1" }
        val comment = server.store.table("comments").last()
        // obj_id is the scenic id, and the 4f rating is stored as "4.0".
        assertEquals(listOf("1", "4.0", "导游很专业"), listOf(comment["obj_id"], comment["score_one"], comment["content"]))
        assertEquals(1, (comment["pics"] as List<*>).size)
    }

    @Test
    fun logisticsShowsTheTracking() {
        loginAs()
        val logistics = launch(LogisticsActivity::class.java, Intent().putExtra("orderId", "2"))
        // Seeded goods order "2" has one tracking entry, shown as status, company and number.
        await { logistics.list(R.id.recyclerView).adapter!!.itemCount == 1 }
        assertEquals("已发货 顺丰 SF1001", row(logistics.list(R.id.recyclerView), 0).findViewById<android.widget.TextView>(R.id.tv_logistics).text.toString())
    }
}
