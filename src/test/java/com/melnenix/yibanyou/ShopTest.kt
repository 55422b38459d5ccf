/*
 * Tests the mall screens in Robolectric against the stub server's store: goods lists by category,
 * goods details, the cart, checkout and addresses. Helpers open a goods page and wait for it to
 * load, read user 1's cart rows from the store, and map each visible goods list to a key made of
 * mall and category. Each test acts through views and dialogs, then awaits the screen or store
 * state that the server's reply produces.
 */
package com.melnenix.yibanyou

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melnenix.yibanyou.adapter.ShoppingCarAdapter
import com.melnenix.yibanyou.bean.AddressBean
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.ui.address.AddressAddActivity
import com.melnenix.yibanyou.ui.address.AddressEditActivity
import com.melnenix.yibanyou.ui.address.AddressManageActivity
import com.melnenix.yibanyou.ui.goods.ConfirmCarOrderActivity
import com.melnenix.yibanyou.ui.goods.ConfirmGoodsOrderActivity
import com.melnenix.yibanyou.ui.goods.GoodsDetailsActivity
import com.melnenix.yibanyou.ui.goods.GoodsFragment
import com.melnenix.yibanyou.ui.goods.ShoppingCarFragment
import com.melnenix.yibanyou.ui.order.OrderGoodsDetailsActivity
import com.melnenix.yibanyou.ui.travel.AllCommentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.row
import stubserver.s

class ShopTest : AppTest() {
    /**
     * Waits on the goods name, which is filled only once the details request has answered.
     */
    private fun goods(id: String) = launch(GoodsDetailsActivity::class.java, Intent().putExtra("goodsId", id)).also { g ->
        await { g.text(R.id.tv_goosName).isNotEmpty() }
    }

    /**
     * Rows come in table order, so cartRows()[1] is the second cart row inserted for user 1.
     */
    private fun cartRows() = server.store.table("cart").filter { it.s("user_id") == "1" }

    /** The goods list of each GoodsFragment shown, by mall ("0" promotion, "1" agent) and category. */
    private fun goodsLists(main: MainActivity): Map<String, RecyclerView> = allFragments(main.supportFragmentManager.fragments)
            .filterIsInstance<GoodsFragment>().filter { it.view != null }.associate {
                // The key is mall and category, for example "1/rankings". If two fragments gave
                // the same key, associate would keep the last.
                it.arguments!!.getString("isPurchase") + "/" + it.arguments!!.getString("typeId") to it.view!!.findViewById<RecyclerView>(R.id.recyclerView)
            }

    /**
     * Same depth-first walk as in OrderTest: each fragment comes before the fragments nested in
     * it.
     */
    private fun allFragments(fragments: List<Fragment>): List<Fragment> =
            fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager.fragments) }

    @Test
    fun goodsByCategoryInBothMallsPageByPage() {
        val main = launch(MainActivity::class.java)
        main.click(R.id.ll_menu3)
        await { main.findViewById<TabLayout>(R.id.tabLayout) != null }
        // The mall opens on tab position 1.
        assertEquals(1, main.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        // Two malls times four categories gives eight lists.
        await { goodsLists(main).size == 8 }
        val counts = { goodsLists(main).mapValues { it.value.adapter!!.itemCount } }
        await { counts() == mapOf("0/rankings" to 11, "0/1" to 7, "0/2" to 5, "0/3" to 5, "1/rankings" to 11, "1/1" to 7, "1/2" to 5, "1/3" to 5) }
        val ranking = goodsLists(main).getValue("0/rankings")
        loadMore(ranking)
        // One page more takes the rankings list from 11 rows to 15.
        await { ranking.adapter!!.itemCount == 15 }
        tapRow(goodsLists(main).getValue("1/1"), 0)
        // The first row of agent category "1" is goods "2".
        assertEquals("2", shadowOf(main).nextStartedActivity.getStringExtra("goodsId"))
    }

    @Test
    fun goodsDetailsCollectCommentsAndTheSpecDialog() {
        // Agent goods shows its guide even before login.
        val agentGoods = goods("2")
        assertEquals(View.VISIBLE, agentGoods.findViewById<View>(R.id.ll_guide).visibility)
        assertEquals("小王", agentGoods.text(R.id.tv_guideName))
        loginAs()
        val details = goods("1")
        assertEquals(listOf("面霜", "￥90.0", "(3)"), listOf(R.id.tv_goosName, R.id.tv_goosPrice, R.id.tv_commentNum).map { details.text(it) })
        assertEquals(View.GONE, details.findViewById<View>(R.id.ll_guide).visibility)
        details.click(R.id.tv_collection)
        awaitToast("收藏成功")
        details.click(R.id.tv_allComment)
        val comments = next(details, AllCommentActivity::class.java)
        await { comments.list(R.id.rv_comment).adapter!!.itemCount == 4 }

        details.click(R.id.ll_buy)
        val dialog = ShadowDialog.getLatestDialog()
        // The quantity is at 1, so subtracting leaves it at 1.
        dialog.findViewById<View>(R.id.tv_subtraction).performClick()
        assertEquals("1", (dialog.findViewById<android.widget.TextView>(R.id.tv_num)).text.toString())
        dialog.findViewById<View>(R.id.tv_done).performClick()
        assertEquals("请选择规格", toast())
        tapRow(dialog.findViewById(R.id.rv_goodsSpec), 1)
        dialog.findViewById<View>(R.id.tv_done).performClick()
        assertEquals("请选择型号", toast())
        // Spec row 1 and model row 0 are picked, then add raises the quantity to 2, which the
        // confirm screen receives as goodsNum.
        tapRow(dialog.findViewById(R.id.rv_goodsModel), 0)
        dialog.findViewById<View>(R.id.tv_add).performClick()
        dialog.findViewById<View>(R.id.tv_done).performClick()
        val confirm = next(details, ConfirmGoodsOrderActivity::class.java)
        assertEquals(2, confirm.intent.getIntExtra("goodsNum", 0))
    }

    @Test
    fun cartQuantitiesSelectionTotalsDeleteAndFavourites() {
        loginAs()
        val details = goods("1")
        details.click(R.id.tv_addCar)
        awaitToast("添加成功")
        details.click(R.id.tv_addCar)
        // The second add raises num on the existing row instead of adding a row.
        await { cartRows().firstOrNull()?.get("num") == "2" }
        server.store.insert("cart", row("user_id" to "1", "good_id" to "3", "num" to "1"))

        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.item3
        await { main.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        val list = main.list(R.id.recyclerView)
        val adapter = list.adapter as ShoppingCarAdapter
        tapChild(list, 0, R.id.tv_add)
        // The server counts before its reply reaches the screen, and only that reply changes the row.
        await { adapter.data[0].num == "3" }
        assertEquals("3", cartRows()[0]["num"])
        tapChild(list, 1, R.id.tv_add)
        // Goods "3" refuses a second unit.
        awaitToast("库存不足")
        tapChild(list, 1, R.id.tv_subtraction)
        // Subtracting at 1 leaves the row at 1, with no wait needed.
        assertEquals("1", cartRows()[1]["num"])
        tapChild(list, 0, R.id.cb_choose)
        // Row 0 alone: 3 × 90.0 = 270.0.
        assertEquals(listOf("￥270.0", "结算(1)"), listOf(main.text(R.id.tv_total), main.text(R.id.bt_ok)))
        // Row 0's view, rebound to the unchosen item 1 as a recycled row is, and back, changes no choice.
        val holder = list.findViewHolderForAdapterPosition(0) as BaseViewHolder
        adapter.onBindViewHolder(holder, 1)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(listOf(true, false), adapter.data.map { it.choose })
        assertEquals("￥270.0", main.text(R.id.tv_total))
        main.findViewById<CheckBox>(R.id.cb_all).isChecked = true
        // Both rows: 380.0 − 270.0 leaves 110.0 for the one unit of goods "3".
        assertEquals(listOf("￥380.0", "结算(2)"), listOf(main.text(R.id.tv_total), main.text(R.id.bt_ok)))

        val cart = main.supportFragmentManager.fragments.first { it is ShoppingCarFragment }
        // The menu handler is called directly. Its first item shows the edit bar ll_menu.
        cart.onOptionsItemSelected(cart.view!!.findViewById<Toolbar>(R.id.toolBar).menu.getItem(0))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.ll_menu).visibility)
        main.findViewById<CheckBox>(R.id.cb_all).isChecked = false
        tapChild(list, 1, R.id.cb_choose)
        main.click(R.id.bt_collection)
        await { cartRows().size == 1 }
        // Moving goods "3" to favourites also removes it from the cart, leaving one row.
        assertEquals("3", server.store.table("collections").single()["obj_id"])
        await { list.adapter!!.itemCount == 1 }
        tapChild(list, 0, R.id.cb_choose)
        main.click(R.id.bt_del)
        await { cartRows().isEmpty() }
    }

    @Test
    fun buyNowCreatesTheOrderAtTheServersTotal() {
        loginAs()
        val confirm = launch(ConfirmGoodsOrderActivity::class.java, Intent().putExtra("goodsId", "1").putExtra("goodsNum", 2).putExtra("goodsPrice", 90.0))
        await { confirm.text(R.id.tv_consignee) == "小王" }
        // The screen shows the server's total of 190.0, not the 2 × 90.0 = 180.0 the extras would
        // give.
        assertEquals("¥190.0", confirm.text(R.id.tv_totalPrice))
        confirm.click(R.id.bt_ok)
        val details = next(confirm, OrderGoodsDetailsActivity::class.java)
        val order = server.store.byId("orders", details.intent.getStringExtra("orderId")!!)!!
        assertEquals("190.00", order["price"])
        // Buying 2 leaves goods_number at 48, so the stock was 50.
        assertEquals("48", server.store.byId("goods", "1")!!["goods_number"])
    }

    @Test
    fun cartCheckoutOrdersTheSelectedRowsAndEmptiesThem() {
        loginAs()
        server.store.insert("cart", row("user_id" to "1", "good_id" to "1", "num" to "2"))
        server.store.insert("cart", row("user_id" to "1", "good_id" to "5", "num" to "1"))
        // "1,2" names the two rows inserted just above, which assumes the cart table starts empty.
        val confirm = launch(ConfirmCarOrderActivity::class.java, Intent().putExtra("carId", "1,2"))
        await { confirm.text(R.id.tv_consignee) == "小王" && confirm.list(R.id.recyclerView).adapter!!.itemCount == 2 }
        confirm.click(R.id.bt_ok)
        val details = next(confirm, OrderGoodsDetailsActivity::class.java)
        assertEquals("320.00", server.store.byId("orders", details.intent.getStringExtra("orderId")!!)!!["price"])
        // Only the ordered rows were in the cart, so it ends empty.
        assertEquals(emptyList<Any>(), cartRows())
    }

    @Test
    fun addressesAreAddedEditedMadeDefaultAndDeleted() {
        loginAs()
        val manage = launch(AddressManageActivity::class.java)
        val list = manage.list(R.id.recyclerView)
        // One address is seeded.
        await { list.adapter!!.itemCount == 1 }

        manage.click(R.id.bt_add)
        val addRequest = shadowOf(manage).nextStartedActivityForResult
        val add = launch(AddressAddActivity::class.java, addRequest.intent)
        add.click(R.id.bt_ok)
        assertEquals("请填写收货人", toast())
        add.type(R.id.et_consignee, "小王妈妈")
        add.type(R.id.et_phone, "13800000009")
        add.click(R.id.linearLayout_addres)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { add.text(R.id.tv_city) == "深圳市" }
        add.type(R.id.et_detailsAddress, "海边路8号")
        add.click(R.id.bt_ok)
        await { add.isFinishing }
        // The add screen was launched on its own, so its result is handed back by hand so that the
        // list reloads.
        shadowOf(manage).receiveResult(addRequest.intent, Activity.RESULT_OK, null)
        await { list.adapter!!.itemCount == 2 }

        tapChild(list, 0, R.id.tv_compile)
        val editRequest = shadowOf(manage).nextStartedActivityForResult
        val edit = launch(AddressEditActivity::class.java, editRequest.intent)
        edit.click(R.id.linearLayout_addres)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        val city = findWheels(picker.window!!.decorView)[1]
        // Wheel 1 is the city wheel; its value 1 is the second city.
        city.value = 1
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        await { edit.text(R.id.tv_city) == "广州市" }
        edit.click(R.id.bt_ok)
        await { edit.isFinishing }
        // The edit result intent is passed on so that the manage screen updates row 0.
        shadowOf(manage).receiveResult(editRequest.intent, Activity.RESULT_OK, shadowOf(edit).resultIntent)
        val first = (list.adapter as BaseQuickAdapter<*, *>).data[0] as AddressBean.ListBean
        assertEquals("广州市", first.city)
        assertEquals("广州市", server.store.byId("addresses", "1")!!["city"])

        tapChild(list, 1, R.id.iv_default)
        // Its reply marks the row by position, so the delete below waits for it.
        await { ((list.adapter as BaseQuickAdapter<*, *>).data[1] as AddressBean.ListBean).is_default == "1" }
        assertEquals("1", server.store.byId("addresses", "2")!!["is_default"])
        assertEquals("0", server.store.byId("addresses", "1")!!["is_default"])
        tapChild(list, 0, R.id.tv_delete)
        dialogClick(R.id.bt_ok)
        await { list.adapter!!.itemCount == 1 }
        // Deleting row 0, address "1", leaves only address "2".
        assertEquals(listOf("2"), server.store.table("addresses").map { it["id"] })
    }

    /**
     * Collects NumberPickers depth-first in child order, so index 1 in the picker dialog is the
     * second wheel.
     */
    private fun findWheels(view: View): List<android.widget.NumberPicker> = when (view) {
        is android.widget.NumberPicker -> listOf(view)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { findWheels(view.getChildAt(it)) }
        else -> emptyList()
    }
}
