package com.melnenix.yibanyou

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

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
    }

    /** Runs the main looper until the condition holds, as the app's calls answer on other threads. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) fail("timed out")
            Thread.sleep(10)
        }
    }

    fun <T : Activity> launch(type: Class<T>, intent: Intent = Intent()): T =
            Robolectric.buildActivity(type, intent.setClassName(BuildConfigPackage, type.name)).setup().get()

    /** Opens the screen the activity started last, as the system would, and checks its class. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> next(from: Activity, type: Class<T>): T {
        val intent = shadowOf(from).nextStartedActivity ?: throw AssertionError("no screen was started")
        assertEquals(type.name, intent.component?.className)
        return launch(type, intent)
    }

    /** Logs in as the seeded user through the stand-in server, as the login screen would leave it. */
    fun loginAs(phone: String = "13800000001") {
        val user = server.store.find("users", "username", phone)!!
        SPUtils.getInstance("accounts").put("token", server.store.login(user), true)
        SPUtils.getInstance("setting").put("cellPhone", phone, true)
    }

    companion object {
        const val BuildConfigPackage = "com.melnenix.yibanyou"
    }
}
