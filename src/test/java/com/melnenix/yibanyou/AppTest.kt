package com.melnenix.yibanyou

import android.os.Looper
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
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
}
