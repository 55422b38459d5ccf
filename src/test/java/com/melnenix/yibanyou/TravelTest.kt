/*
 * Robolectric tests for the travel screens: the home feed, destinations, paged lists, search, trip
 * details, comments, booking, travel news and the picture viewer. Tests read and edit rows in
 * server.store, and the screens show those edits after a refresh, so the asserted counts and
 * totals come from the same rows the screens load. The helpers chain the flows: details() opens a
 * trip and waits for its data, and bookingScreen() logs in and follows the reserve button. pick()
 * runs a list screen for a result and hands the chosen row back to the order screen.
 */
package com.melnenix.yibanyou

import android.app.Activity
import android.content.Intent
import android.support.design.widget.BottomNavigationView
import android.support.v4.widget.SwipeRefreshLayout
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.EditText
import cn.iwgang.countdownview.CountdownView
import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.ui.ImgActivity
import com.melnenix.yibanyou.ui.MainActivity
import com.melnenix.yibanyou.ui.WebViewActivity
import com.melnenix.yibanyou.ui.login.LoginRegistActivity
import com.melnenix.yibanyou.ui.msg.TravelInfoActivity
import com.melnenix.yibanyou.ui.my.MyCouponActivity
import com.melnenix.yibanyou.ui.order.OrderTravelDetailsActivity
import com.melnenix.yibanyou.ui.travel.AllCommentActivity
import com.melnenix.yibanyou.ui.travel.HomeFragment
import com.melnenix.yibanyou.ui.travel.InsuranceActivity
import com.melnenix.yibanyou.ui.travel.MoreDiscountActivity
import com.melnenix.yibanyou.ui.travel.MoreSpotActivity
import com.melnenix.yibanyou.ui.travel.SearchActivity
import com.melnenix.yibanyou.ui.travel.SubmitTravelOrderActivity
import com.melnenix.yibanyou.ui.travel.TravelDetailsActivity
import com.tencent.tauth.Tencent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import stubserver.rows
import stubserver.s

class TravelTest : AppTest() {
    /**
     * A non-empty tv_travelNum is taken as the sign that the trip has loaded. travelId defaults to
     * "1".
     */
    private fun details(id: String = "1") = launch(TravelDetailsActivity::class.java, Intent().putExtra("travelId", id)).also { d ->
        await { d.text(R.id.tv_travelNum).isNotEmpty() }
    }

    /** The booking screen the logged-in user reaches from the first trip's reserve button. */
    private fun bookingScreen(): SubmitTravelOrderActivity {
        loginAs()
        val trip = details()
        trip.click(R.id.ll_reserve)
        return next(trip, SubmitTravelOrderActivity::class.java)
    }

    @Test
    fun homeFeedFillsItsSectionsAndOpensItsEntries() {
        val main = launch(MainActivity::class.java)
        // The test waits for ll_buy, the section checked below, to become visible before it reads
        // any section.
        await { main.findViewById<View>(R.id.ll_buy).visibility == View.VISIBLE }
        assertEquals("限时特惠", main.text(R.id.tv_travel))
        assertTrue(main.findViewById<CountdownView>(R.id.countdownView).remainTime > 0)
        assertEquals(listOf(6, 6, 6), listOf(R.id.rv_travel, R.id.rv_spot, R.id.rv_buy).map { main.list(it).adapter!!.itemCount })
        assertEquals("精选线路", main.text(R.id.tv_trip))
        assertEquals("定位中", main.text(R.id.tv_location))
        // service_link is written to the "setting" preferences after loading.
        // travelNewsOpenInTheWebPage later sets the same key itself before it uses tv_service.
        await { SPUtils.getInstance("setting").getString("service_link").endsWith("/service.html") }

        // The column whose placement is "vip" is renamed in the store, and after a pull to refresh
        // tv_travel changes from 限时特惠 to 周末特惠. This shows the refresh reads the server again.
        server.store.table("columns").first { it.s("placement") == "vip" }["name"] = "周末特惠"
        pullToRefresh(main.findViewById(R.id.swipeRefreshLayout))
        await { main.text(R.id.tv_travel) == "周末特惠" }

        main.click(R.id.tv_spotMore)
        val more = shadowOf(main).nextStartedActivity
        assertEquals(MoreSpotActivity::class.java.name, more.component?.className)
        // The spot column's more screen receives id "2", while the destination tab's holiday more
        // screen below receives "6".
        assertEquals("2", more.getStringExtra(MoreSpotActivity.EXTRA_ID))
        tapRow(main.list(R.id.rv_spot), 0)
        assertEquals("1", shadowOf(main).nextStartedActivity.getStringExtra("travelId"))
        // While logged out, both ll_menu2 and the toolbar's first menu item lead to login.
        // ll_menu3 instead switches the bottom navigation to item2.
        main.click(R.id.ll_menu2)
        assertEquals(LoginRegistActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        val home = main.supportFragmentManager.fragments.first { it is HomeFragment }
        home.onOptionsItemSelected(main.findViewById<android.support.v7.widget.Toolbar>(R.id.toolBar).menu.getItem(0))
        assertEquals(LoginRegistActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.click(R.id.ll_menu3)
        assertEquals(R.id.item2, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId)
    }

    @Test
    fun destinationFillsItsColumnsAndOpensTrips() {
        val main = launch(MainActivity::class.java)
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.item1
        // A safe call is used because ll_characteristic belongs to the destination tab and may not
        // be in the view tree yet right after the tab switch.
        await { main.findViewById<View>(R.id.ll_characteristic)?.visibility == View.VISIBLE }
        assertEquals(listOf("目的地特惠", "热门目的地", "特色游"), listOf(R.id.tv_discount, R.id.tv_destination, R.id.tv_characteristic).map { main.text(it) })
        tapRow(main.list(R.id.rv_destination), 1)
        // Tapping the row at position 1 opens the trip with id "2".
        assertEquals("2", shadowOf(main).nextStartedActivity.getStringExtra("travelId"))
        main.click(R.id.tv_holidayMore)
        assertEquals("6", shadowOf(main).nextStartedActivity.getStringExtra(MoreSpotActivity.EXTRA_ID))
    }

    @Test
    fun moreListsPageUntilAShortPageAndRefresh() {
        val spots = launch(MoreSpotActivity::class.java, Intent().putExtra(MoreSpotActivity.EXTRA_ID, "2"))
        val list = spots.list(R.id.recyclerView)
        // Pages hold ten rows, and the list ends with a load-more row. The first page gives 10 + 1
        // = 11 items, and a short second page of four gives 10 + 4 + 1 = 15.
        await { list.adapter!!.itemCount == 11 }
        loadMore(list)
        await { list.adapter!!.itemCount == 15 }
        loadMore(list)
        // This is checked without await: after the short page, a further loadMore adds nothing, so
        // the count stays at 15.
        assertEquals(15, list.adapter!!.itemCount)
        pullToRefresh(spots.findViewById(R.id.swipeRefreshLayout))
        // A refresh keeps only the first page again, giving 11 items.
        await { list.adapter!!.itemCount == 11 }

        val discounts = launch(MoreDiscountActivity::class.java, Intent().putExtra(MoreDiscountActivity.EXTRA_ID, "1"))
        await { discounts.list(R.id.recyclerView).adapter!!.itemCount == 11 }
    }

    @Test
    fun searchPagesAndKeepsItsHistory() {
        val search = launch(SearchActivity::class.java)
        val field = search.findViewById<EditText>(R.id.et_search)
        // Searching with an empty field only shows a toast.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", toast())
        field.setText("跟团游")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results = search.list(R.id.recyclerView)
        // 跟团游 fills three pages: 10 + 1, then 20 + 1, then 24 + 1 when the third page returns four
        // rows.
        await { results.adapter!!.itemCount == 11 }
        loadMore(results)
        await { results.adapter!!.itemCount == 21 }
        loadMore(results)
        await { results.adapter!!.itemCount == 25 }
        field.setText("三亚")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A new keyword replaces the results instead of appending to them, so the count drops to
        // 3.
        await { results.adapter!!.itemCount == 3 }
        assertEquals(2, search.list(R.id.rv_history).adapter!!.itemCount)
        // History is newest first, so 三亚 comes before 跟团游.
        assertEquals(listOf("三亚", "跟团游"), (search.list(R.id.rv_history).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data)
        // The history keeps the ten newest keywords.
        SPUtils.getInstance("accounts").put("search_history", (1..10).joinToString(",", "[", "]") { "\"词$it\"" })
        field.setText("海岛")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // With ten keywords already stored, 海岛 goes to the front and 词10, the last, is dropped,
        // leaving 海岛 plus 词1 to 词9, ten in all.
        assertEquals(listOf("海岛") + (1..9).map { "词$it" }, (search.list(R.id.rv_history).adapter as com.chad.library.adapter.base.BaseQuickAdapter<*, *>).data)
    }

    @Test
    fun tripDetailsCollectShareAndPictures() {
        // trip is a var because a fresh details screen is opened after login.
        var trip = details()
        assertEquals("三亚海岛五日游", trip.text(R.id.tv_travelAddress))
        // The header shows the full count of 12 in brackets, while rv_comment shows only 3 rows.
        assertEquals("(12)", trip.text(R.id.tv_commentNum))
        assertEquals(3, trip.list(R.id.rv_comment).adapter!!.itemCount)
        assertEquals(3, trip.list(R.id.rv_scheduleTag).adapter!!.itemCount)
        trip.click(R.id.tv_collection)
        // Collecting while logged out opens LoginRegistActivity instead.
        assertEquals(LoginRegistActivity::class.java.name, shadowOf(trip).nextStartedActivity.component?.className)

        loginAs()
        // A new details screen is opened after loginAs, and collecting from it then toggles
        // between 已收藏 and 收藏 with a toast each time.
        trip = details()
        trip.click(R.id.tv_collection)
        awaitToast("收藏成功")
        assertEquals("已收藏", trip.text(R.id.tv_collection))
        trip.click(R.id.tv_collection)
        awaitToast("已取消收藏")
        assertEquals("收藏", trip.text(R.id.tv_collection))

        // The toolbar's first item opens the share dialog. Tapping tv_qq starts an intent with
        // Tencent.ACTION_SHARE and the trip's title.
        trip.onOptionsItemSelected(trip.findViewById<android.support.v7.widget.Toolbar>(R.id.toolBar).menu.getItem(0))
        dialogClick(R.id.tv_qq)
        val share = shadowOf(trip).nextStartedActivity
        assertEquals(Tencent.ACTION_SHARE, share.action)
        assertEquals("三亚海岛五日游", share.getStringExtra("title"))

        // The banner's first child is its ViewPager. Clicking the pager's first page opens
        // ImgActivity with all three pictures.
        trip.findViewById<View>(R.id.banner).let { (it as android.view.ViewGroup).getChildAt(0) as android.support.v4.view.ViewPager }
                .getChildAt(0).performClick()
        val pictures = shadowOf(trip).nextStartedActivity
        assertEquals(ImgActivity::class.java.name, pictures.component?.className)
        assertEquals(3, pictures.getStringArrayListExtra("img")!!.size)
    }

    @Test
    fun allCommentsPageWithScoreAndCount() {
        val comments = launch(AllCommentActivity::class.java, Intent(TravelDetailsActivity::class.java.name)
                .putExtra("id", "1").putExtra("score", "4.0").putExtra("num", "120人出游"))
        val list = comments.list(R.id.rv_comment)
        await { list.adapter!!.itemCount == 11 }
        loadMore(list)
        // The 12 comments behind "(12)" span two pages: 10 + 1 = 11, then 12 + 1 = 13 with the
        // load-more row.
        await { list.adapter!!.itemCount == 13 }
        assertEquals("4.0", comments.text(R.id.tv_score))
    }

    /** Opens the coupon or insurance list from the order screen and hands back the row picked there. */
    private fun <T : Activity> pick(order: SubmitTravelOrderActivity, entry: Int, screen: Class<T>, position: Int) {
        order.click(entry)
        // This is the request the order screen made for a result. Launching the list with that
        // same intent passes on its extras.
        val request = shadowOf(order).nextStartedActivityForResult
        val list = launch(screen, request.intent)
        // The test waits until the list has a row at position before tapping it.
        await { list.list(R.id.recyclerView).adapter!!.itemCount > position }
        tapRow(list.list(R.id.recyclerView), position)
        // The list screen's result intent is delivered back to the order screen with RESULT_OK.
        shadowOf(order).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(list).resultIntent)
    }

    @Test
    fun bookingWithACouponAndInsurance() {
        val order = bookingScreen()
        order.click(R.id.rl_date)
        // The first date in the date dialog is chosen.
        tapRow(dialogList(), 0)
        order.type(R.id.et_name, "小王")
        order.type(R.id.et_cellPhone, "13800000001")
        pick(order, R.id.rl_coupon, MyCouponActivity::class.java, 0)
        order.click(R.id.cb_coupon)
        // With one traveller and the coupon checked, the total is 550.
        assertEquals("￥550.0", order.text(R.id.tv_price))
        // The total follows the count, a new pick while its box is checked, and an unchecked box.
        order.click(R.id.iv_add)
        // One more traveller adds 600 (550 + 600 = 1150), so each person costs 600 and the coupon
        // is taken off once, not per person.
        assertEquals("￥1150.0", order.text(R.id.tv_price))
        pick(order, R.id.ll_insurance, InsuranceActivity::class.java, 0)
        order.click(R.id.cb_insurance)
        // Picking insurance row 1 while the box is checked replaces row 0's price, and the total
        // becomes 1180, which is 30 over 1150.
        pick(order, R.id.ll_insurance, InsuranceActivity::class.java, 1)
        assertEquals("￥1180.0", order.text(R.id.tv_price))
        order.click(R.id.cb_insurance)
        assertEquals("￥1150.0", order.text(R.id.tv_price))
        // The box is checked again so the order goes out with insurance, and the stored price
        // below is 1180.00.
        order.click(R.id.cb_insurance)
        order.click(R.id.bt_ok)
        val details = next(order, OrderTravelDetailsActivity::class.java)
        // The server rows confirm the booking: the order's price, user coupon 1 marked as used,
        // and the first date's surplus_num now 18.
        val booked = server.store.byId("orders", details.intent.getStringExtra("orderId")!!)!!
        assertEquals("1180.00", booked["price"])
        assertEquals("1", server.store.byId("user_coupons", "1")!!["is_use"])
        assertEquals("18", server.store.byId("scenics", "1")!!.rows("dates")[0]["surplus_num"])
    }

    @Test
    fun bookingChecksDateAndContact() {
        val order = bookingScreen()
        // The checks run in order: date first, then name, then a phone number, where "123" fails
        // the format check.
        order.click(R.id.bt_ok)
        assertEquals("请选择出行日期", toast())
        order.click(R.id.rl_date)
        tapRow(dialogList(), 0)
        order.click(R.id.bt_ok)
        assertEquals("请填写姓名", toast())
        order.type(R.id.et_name, "小王")
        order.type(R.id.et_cellPhone, "123")
        order.click(R.id.bt_ok)
        assertEquals("手机格式错误", toast())

        // A coupon worth more than a cheap trip floors the total at zero, and unchecking it restores the price.
        val cheap = launch(SubmitTravelOrderActivity::class.java, Intent().putExtra("price", "30.00"))
        pick(cheap, R.id.rl_coupon, MyCouponActivity::class.java, 0)
        cheap.click(R.id.cb_coupon)
        assertEquals("￥0.0", cheap.text(R.id.tv_price))
        cheap.click(R.id.cb_coupon)
        assertEquals("￥30.0", cheap.text(R.id.tv_price))

        // Reserving a trip whose details failed to load opens the order screen, which closes on the missing price.
        val missing = launch(TravelDetailsActivity::class.java, Intent().putExtra("travelId", "99"))
        awaitToast("线路不存在")
        missing.click(R.id.ll_reserve)
        assertTrue(next(missing, SubmitTravelOrderActivity::class.java).isFinishing)
        assertEquals("旅游价格异常", toast())
    }

    @Test
    fun travelNewsOpenInTheWebPage() {
        loginAs()
        val news = launch(TravelInfoActivity::class.java)
        await { news.list(R.id.recyclerView).adapter!!.itemCount == 11 }
        tapRow(news.list(R.id.recyclerView), 0)
        val page = next(news, WebViewActivity::class.java)
        assertTrue(shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadDataWithBaseURL.data.contains("攻略"))
        // The first news row is article 12. Opening it loads its HTML into the WebView with
        // loadDataWithBaseURL and raises its read_num in the store to 121.
        assertEquals("121", server.store.byId("articles", "12")!!["read_num"])

        // Here the link is set by hand, so tv_service makes the WebView load that URL directly.
        SPUtils.getInstance("setting").put("service_link", "${server.baseUrl}/service.html")
        val trip = details()
        trip.click(R.id.tv_service)
        val service = next(trip, WebViewActivity::class.java)
        assertEquals("${server.baseUrl}/service.html", shadowOf(service.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun picturesPageAndTheShownOneIsSaved() {
        // Three picture URLs under the server's /static path.
        val urls = arrayListOf("a", "b", "c").map { "${server.baseUrl}/static/$it.png" }
        val viewer = launch(ImgActivity::class.java, Intent().putExtra("mIndex", 1).putStringArrayListExtra("img", ArrayList(urls)))
        // mIndex 1 is zero-based and the label is one-based, so it reads 2/3. Moving the pager to
        // item 2 makes it 3/3.
        assertEquals("2/3", viewer.text(R.id.tv_postion))
        val pager = viewer.findViewById<android.support.v4.view.ViewPager>(R.id.viewPager)
        pager.currentItem = 2
        assertEquals("3/3", viewer.text(R.id.tv_postion))
        // Storage permission is granted so that the save confirmed in the dialog can write the
        // file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // PhotoView reports a long press from its own gesture detector.
        viewer.onLongClick(pager.getChildAt(0))
        dialogClick(R.id.bt_ok)
        awaitToast("保存成功")
        // Saving the shown picture leaves exactly one file in the material folder.
        assertEquals(1, File(BaseApplication.mDirPath, "material").listFiles()!!.size)
    }
}
