package com.melnenix.yibanyou

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.ImageButton
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.melnenix.yibanyou.ui.login.RegistActivity
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

/**
 * Runs each test against a fresh stand-in server, which the app reaches through api.server.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer().start()
        System.setProperty("api.server", server.baseUrl)
    }

    @After
    fun stopServer() {
        server.stop()
        // Detaches this test's windows, so that what its threads still post (a countdown button's
        // timer, a late answer) lays nothing out while Robolectric sets up the next test.
        WindowManagerGlobal.getInstance().run { viewRootNames.forEach { removeView(getRootView(it), true) } }
    }

    /**
     * Runs the main looper until the condition holds, as the app's calls answer on other threads.
     * The condition reads the server's store under its lock, as the server writes it on its own threads.
     */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (synchronized(server.store) { condition() }) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T =
            Robolectric.buildActivity(type, intent.setClassName(APP_PACKAGE, type.name)).setup().get()

    /** Waits for the activity to start a screen of the type, then opens it as the system would. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        var intent: Intent? = null
        await { shadowOf(from).nextStartedActivity?.also { intent = it }?.component?.className == type.name }
        return launch(type, intent!!)
    }

    /** Asks for a code on the screen and returns the one the SMS would carry. */
    fun Activity.sendCode(phone: String, codeType: String): String {
        type(R.id.et_cellPhone, phone)
        click(R.id.countDownButton)
        // The screen's own answer, so that no later toast is overwritten by it.
        awaitToast("发送成功")
        return server.store.sentCode(phone, codeType)!!
    }

    /** Fills the register screen for the phone, with the code its SMS carries, and submits it. */
    fun register(phone: String, password: String = "secret1", invite: String = "YB0001"): RegistActivity =
            launch(RegistActivity::class.java).apply {
                type(R.id.et_verifyCode, sendCode(phone, "3"))
                type(R.id.et_passwordOne, password)
                type(R.id.et_passwordTwo, password)
                type(R.id.et_invitationCode, invite)
                click(R.id.bt_ok)
            }

    /** Logs in as the seeded user through the stand-in server, as the login screen would leave it. */
    fun loginAs(phone: String = "13800000001") {
        val user = server.store.find("users", "username", phone)!!
        SPUtils.getInstance("accounts").put("token", server.store.login(user), true)
        SPUtils.getInstance("setting").put("cellPhone", phone, true)
    }

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    fun Activity.type(id: Int, text: String) = findViewById<TextView>(id).setText(text)

    fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    fun Activity.list(id: Int): RecyclerView = findViewById(id)

    /** Scrolls to the list's end, where its load-more row asks for the next page. */
    fun loadMore(list: RecyclerView) {
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Pulls the list down, as a refresh gesture does. */
    fun pullToRefresh(layout: SwipeRefreshLayout) {
        layout.isRefreshing = true
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** The row at the position, scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        await { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps the row at the position, as the list's item click would. */
    fun tapRow(list: RecyclerView, position: Int) = row(list, position).performClick()

    /** Taps a view of the row at the position. */
    fun tapChild(list: RecyclerView, position: Int, id: Int) = row(list, position).findViewById<View>(id).performClick()

    /** Taps the toolbar's back arrow. */
    fun Activity.tapBack() {
        val toolbar = findViewById<Toolbar>(R.id.toolBar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
    }

    /** Taps a view of the dialog shown last. */
    fun dialogClick(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()

    /** The list of the dialog shown last. */
    fun dialogList(): RecyclerView = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Waits for the toast a call ends with. */
    fun awaitToast(text: String) = await { toast() == text }

    fun token(): String = SPUtils.getInstance("accounts").getString("token")

    /** A small picture file, as a gallery or camera would hand over. */
    fun picture(): File = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png").apply {
        outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        const val APP_PACKAGE = "com.melnenix.yibanyou"
    }
}
