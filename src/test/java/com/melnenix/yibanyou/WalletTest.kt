/*
 * Robolectric tests for the wallet, points, withdrawal accounts, coupons, spending history and
 * membership screens. The screens read balance, points and grade from the "accounts" preferences
 * that stored() fills, while outcomes are checked in server.store, mostly through user, user 1's
 * row. Payments and withdrawals go through dialogs: dialogClick picks a method or confirms, and
 * password() enters digits into the latest dialog's VerificationCodeView and confirms. So
 * password() must follow the click that opens that dialog. Records are added straight into the
 * store, through OrderRoutes or insert, so paging and totals have known counts.
 */
package com.melnenix.yibanyou

import android.app.Activity
import android.content.Intent
import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.bean.MyCouponsBean
import com.melnenix.yibanyou.ui.login.SetPayPasswordActivity
import com.melnenix.yibanyou.ui.member.MemberActivity
import com.melnenix.yibanyou.ui.member.MemberRechargeActivity
import com.melnenix.yibanyou.ui.my.MyConsumeActivity
import com.melnenix.yibanyou.ui.my.MyCouponActivity
import com.melnenix.yibanyou.ui.my.ParticularsActivity
import com.melnenix.yibanyou.ui.wallet.BalanceDetailActivity
import com.melnenix.yibanyou.ui.wallet.BalanceRechargeActivity
import com.melnenix.yibanyou.ui.wallet.BalanceWalletActivity
import com.melnenix.yibanyou.ui.wallet.CashAccountActivity
import com.melnenix.yibanyou.ui.wallet.CashAccountAddActivity
import com.melnenix.yibanyou.ui.wallet.CashActivity
import com.melnenix.yibanyou.ui.wallet.IntegralActivity
import com.melnenix.yibanyou.ui.wallet.IntegralWalletActivity
import com.melnenix.yibanyou.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tuo.customview.VerificationCodeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.OrderRoutes
import stubserver.row
import stubserver.s

class WalletTest : AppTest() {
    /**
     * A getter, so each read fetches user 1's current row and sees the changes the screens made.
     */
    private val user get() = server.store.byId("users", "1")!!

    /**
     * Only these three keys are written. user_type is the grade text that IntegralWalletActivity
     * shows.
     */
    private fun stored(balance: String, points: String) = SPUtils.getInstance("accounts").apply {
        put("balance", balance)
        put("integral", points)
        put("user_type", "黄金会员")
    }

    private fun password(text: String) {
        ShadowDialog.getLatestDialog().findViewById<VerificationCodeView>(R.id.verificationCodeView).setText(text)
        dialogClick(R.id.bt_ok)
    }

    @Test
    fun walletShowsTheStoredBalanceAndOpensItsRows() {
        loginAs()
        stored("1000.00", "500")
        val wallet = launch(BalanceWalletActivity::class.java)
        // The stored strings are shown as given, with ￥ in front of the balance.
        assertEquals(listOf("￥1000.00", "500"), listOf(wallet.text(R.id.tv_money), wallet.text(R.id.tv_point)))
        val rows = mapOf(R.id.linearLayout_mydetail to BalanceDetailActivity::class.java, R.id.linearLayout_account to CashAccountActivity::class.java,
                R.id.linearLayout_paypassword to SetPayPasswordActivity::class.java, R.id.linearLayout_grade to IntegralActivity::class.java,
                R.id.tv_topup to BalanceRechargeActivity::class.java, R.id.tv_deposit to CashActivity::class.java)
        // nextStartedActivity returns each started intent once, so every click is checked against
        // the screen it started itself.
        for ((row, screen) in rows) {
            wallet.click(row)
            assertEquals(screen.name, shadowOf(wallet).nextStartedActivity.component?.className)
        }
    }

    @Test
    fun balanceDetailListsPaymentsAndWithdrawalsPageByPage() {
        loginAs()
        // Eleven payments of -10.0 each, one more than fits on a page.
        repeat(11) { OrderRoutes.ledger(server.store, user, -10.0, "N$it", "订单支付") }
        val detail = launch(BalanceDetailActivity::class.java)
        val list = detail.list(R.id.recyclerView)
        // 10 rows + 1 load-more row, then 11 + 1 after the second page.
        await { list.adapter!!.itemCount == 11 }
        loadMore(list)
        await { list.adapter!!.itemCount == 12 }
        // The amount is shown with two decimals.
        assertEquals("-10.00", row(list, 0).findViewById<android.widget.TextView>(R.id.tv_present_price).text.toString())
    }

    @Test
    fun rechargeThroughTheAlipayStandInLeavesTheBalance() {
        loginAs()
        val recharge = launch(BalanceRechargeActivity::class.java)
        recharge.click(R.id.bt_ok)
        assertEquals("请输入金额", toast())
        // Both "0.001" and "." are rejected as below 0.01.
        for (amount in listOf("0.001", ".")) {
            recharge.type(R.id.et_price, amount)
            recharge.click(R.id.bt_ok)
            assertEquals("金额至少0.01", toast())
        }
        recharge.type(R.id.et_price, "100")
        recharge.click(R.id.bt_ok)
        dialogClick(R.id.rl_aliPay)
        dialogClick(R.id.bt_ok)
        // Alipay orders are stored with pay_type "2", and WeChat orders below with "1".
        await { server.store.table("orders").any { it.s("kind") == "recharge" && it.s("pay_type") == "2" } }
        // The sleep and the await on true give the payment answer time to be handled.
        // PayTask.answer gives resultStatus "6001" by default, so the screen stays open and the
        // balance stays 1000.00.
        Thread.sleep(200)
        await { true }
        assertFalse(recharge.isFinishing)
        assertEquals("1000.00", user["balance"])
    }

    @Test
    fun weChatRechargeAnsweredWhileTheScreenIsStoppedRaisesTheWalletsBalance() {
        loginAs()
        stored("1000.00", "500")
        val wallet = launch(BalanceWalletActivity::class.java)
        wallet.click(R.id.tv_topup)
        val request = shadowOf(wallet).nextStartedActivityForResult
        // The screen is built through a controller with the wallet's own request intent, so it can
        // be stopped later and its result code handed back to the wallet.
        val recharge = Robolectric.buildActivity(BalanceRechargeActivity::class.java, request.intent).setup()
        recharge.get().type(R.id.et_price, "100")
        recharge.get().click(R.id.bt_ok)
        dialogClick(R.id.rl_weixinPay)
        dialogClick(R.id.bt_ok)
        await { server.store.table("orders").any { it.s("kind") == "recharge" && it.s("pay_type") == "1" } }
        // WeChat comes to the front, then settles with the server and answers through WXPayEntryActivity.
        recharge.pause().stop()
        // The last order, the recharge just made, is marked paid in the store before onResp
        // reports errCode 0.
        OrderRoutes.paid(server.store, server.store.table("orders").last(), "1")
        launch(WXPayEntryActivity::class.java).onResp(PayResp().apply { errCode = 0 })
        // The recharge screen finishes even though it was stopped when the answer came.
        await { recharge.get().isFinishing }
        shadowOf(wallet).receiveResult(request.intent, shadowOf(recharge.get()).resultCode, null)
        // 1000.00 + 100 = 1100.00 once the wallet gets the result.
        await { wallet.text(R.id.tv_money) == "￥1100.00" }
    }

    @Test
    fun withdrawalChecksTheAmountAndPasswordAndARefusalKeepsTheScreen() {
        loginAs()
        stored("1000.00", "500")
        // The intent action names BalanceWalletActivity. Opened from the points screen in
        // pointsPagesShowTheStoredPointsAndWithdrawPoints, the same screen shows 可用积分 instead.
        val cash = launch(CashActivity::class.java, Intent(BalanceWalletActivity::class.java.name))
        cash.click(R.id.bt_ok)
        assertEquals("请选择提现账户", toast())
        cash.click(R.id.rl_account)
        val request = shadowOf(cash).nextStartedActivityForResult
        val accounts = launch(CashAccountActivity::class.java, request.intent)
        await { accounts.list(R.id.recyclerView).adapter!!.itemCount == 1 }
        tapRow(accounts.list(R.id.recyclerView), 0)
        // The chosen account comes back the same way as in TravelTest's pick.
        shadowOf(cash).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(accounts).resultIntent)
        assertEquals("wang@example.com", cash.text(R.id.tv_account))
        cash.type(R.id.et_money, "1200")
        cash.click(R.id.bt_ok)
        // 1200 is over the stored 1000.00, and the message states the limit as 1000.0.
        assertEquals("提现最大金额为1000.0", toast())
        cash.type(R.id.et_money, "300")
        cash.click(R.id.bt_ok)
        // A wrong password leaves the screen open. The next click on bt_ok opens a new password
        // dialog for the retry.
        password("111111")
        awaitToast("支付密码错误")
        assertFalse(cash.isFinishing)
        cash.click(R.id.bt_ok)
        password("123456")
        await { cash.isFinishing }
        // 1000 - 300 = 700, and the log records the withdrawal as -300.00.
        assertEquals("700.00", user["balance"])
        assertEquals("-300.00", server.store.table("balance_logs").last()["price"])
    }

    @Test
    fun pointsPagesShowTheStoredPointsAndWithdrawPoints() {
        loginAs()
        stored("1000.00", "500")
        val points = launch(IntegralWalletActivity::class.java)
        assertEquals("黄金会员", points.text(R.id.tv_name))
        assertEquals("500", launch(IntegralActivity::class.java).text(R.id.tv_grade))
        points.click(R.id.tv_cash)
        val cash = next(points, CashActivity::class.java)
        assertEquals(listOf("可用积分", "500"), listOf(cash.text(R.id.tv_abBalance), cash.text(R.id.tv_balance)))
        cash.click(R.id.rl_account)
        val request = shadowOf(cash).nextStartedActivityForResult
        // The account result is handed back directly, without opening CashAccountActivity, using a
        // ListsBean built here.
        shadowOf(cash).receiveResult(request.intent, Activity.RESULT_OK, Intent().putExtra("data",
                com.melnenix.yibanyou.bean.CashAccountBean.ListsBean("1", "1", "wang@example.com", "王小明")))
        cash.type(R.id.et_money, "200")
        cash.click(R.id.bt_ok)
        password("123456")
        await { cash.isFinishing }
        // 500 - 200 = 300 points on the user's row.
        assertEquals("300", user["user_point"])
        // After CashActivity's result code reaches the points screen, the stored integral becomes
        // 300, which IntegralActivity and a new CashActivity then show.
        shadowOf(points).receiveResult(cash.intent, shadowOf(cash).resultCode, null)
        await { SPUtils.getInstance("accounts").getString("integral") == "300" }
        assertEquals("300", launch(IntegralActivity::class.java).text(R.id.tv_grade))
        points.click(R.id.tv_cash)
        assertEquals("300", next(points, CashActivity::class.java).text(R.id.tv_balance))
    }

    @Test
    fun withdrawalAccountsAreAddedAndDeleted() {
        loginAs()
        val accounts = launch(CashAccountActivity::class.java)
        val list = accounts.list(R.id.recyclerView)
        await { list.adapter!!.itemCount == 1 }
        // The toolbar's first menu item opens the add-account screen.
        accounts.onOptionsItemSelected(accounts.findViewById<android.support.v7.widget.Toolbar>(R.id.toolBar).menu.getItem(0))
        val add = next(accounts, CashAccountAddActivity::class.java)
        add.click(R.id.bt_ok)
        assertEquals("请输入用户名", toast())
        add.type(R.id.et_name, "王小明")
        add.type(R.id.et_num, "wang2@example.com")
        add.click(R.id.bt_ok)
        await { add.isFinishing }
        // The store grows from one account to two.
        assertEquals(2, server.store.table("cash_accounts").size)
        // The delete icon on row 0, once confirmed, brings the store back to one account.
        tapChild(list, 0, R.id.iv_delete)
        dialogClick(R.id.bt_ok)
        await { server.store.table("cash_accounts").size == 1 }
    }

    @Test
    fun couponsListAndTheirDetailsScreenCloses() {
        loginAs()
        val coupons = launch(MyCouponActivity::class.java)
        await { coupons.list(R.id.recyclerView).adapter!!.itemCount == 3 }
        tapRow(coupons.list(R.id.recyclerView), 0)
        val intent = shadowOf(coupons).nextStartedActivity
        assertEquals(ParticularsActivity::class.java.name, intent.component?.className)
        // The screen is built through a controller so it can be paused, stopped and destroyed at
        // the end.
        val details = Robolectric.buildActivity(ParticularsActivity::class.java, intent).setup()
        assertEquals("新人立减券", details.get().text(R.id.tv_name))
        details.pause().stop().destroy()
    }

    @Test
    fun spendingGroupedByMonth() {
        loginAs()
        // Eleven months, the newest with two records; the app pages by months, ten a page.
        for (month in 1..11) repeat(if (month == 11) 2 else 1) {
            server.store.insert("consume_logs", row("user_id" to "1", "money" to "90.00", "type" to "3", "obj_id" to "1", "title" to "面霜",
                    "add_time" to "2019-%02d-01 10:00:00".format(month)))
        }
        val list = launch(MyConsumeActivity::class.java).list(R.id.recyclerView)
        // Each month is a header row and its records, and the list closes with the load-more row.
        await { list.adapter!!.itemCount == 10 + 11 + 1 }
        loadMore(list)
        // The second page adds month 1 with its one record, giving 11 headers, 12 records and the
        // load-more row.
        await { list.adapter!!.itemCount == 11 + 12 + 1 }
    }

    @Test
    fun membershipOrderIsCreatedAndLeftUnpaid() {
        loginAs()
        val members = launch(MemberActivity::class.java)
        await { members.list(R.id.recyclerView).adapter!!.itemCount == 2 }
        tapRow(members.list(R.id.recyclerView), 1)
        val recharge = next(members, MemberRechargeActivity::class.java)
        // The second membership row is 钻石会员, and the recharge screen shows its name once loaded.
        await { recharge.text(R.id.tv_name) == "钻石会员" }
        recharge.click(R.id.bt_recharge)
        dialogClick(R.id.rl_weixinPay)
        dialogClick(R.id.bt_ok)
        await { server.store.table("orders").any { it.s("kind") == "vip" && it.s("pay_type") == "1" } }
        val order = server.store.table("orders").last()
        // The WeChat order is created at 199.00 with pay_status "0". Nothing here answers the
        // payment, so it stays unpaid.
        assertEquals(listOf("199.00", "0"), listOf(order["price"], order["pay_status"]))
        assertEquals("", user["vip_id"])
    }
}
