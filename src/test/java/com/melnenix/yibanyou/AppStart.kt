/*
 * Walks the app's screens in a chain, starting from the launcher intent. Each activity is built
 * and set up, then given two seconds of looper time. Its visible text is printed and its window
 * drawn to a PNG. The next intent that activity started becomes the next screen, and the walk ends
 * when a screen starts nothing.
 */
package com.melnenix.yibanyou

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start command (README): launches the manifest's launcher activity as the host does, against
 * the stand-in server, lets the app's timers run, prints what each screen shows and saves a
 * screenshot of it under target/screens/.
 * Run it with: mvn test -Dtest=AppStart
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart : AppTest() {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // Null when the manifest has no launcher activity, and then the loop does not run at all.
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            // Advances the main looper's clock two seconds, so posts delayed up to then, such as a
            // timed hop to the next screen, run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            // A condition that is already true makes await idle the looper once, running what the
            // server's threads have posted meanwhile.
            await { true }
            println("== ${type.simpleName}")
            print(activity.window.decorView)
            screenshot(activity)
            // Reads and consumes the intent the screen started; null ends the walk.
            intent = shadowOf(activity).nextStartedActivity
        }
    }

    private fun screenshot(activity: Activity) {
        val view = activity.window.decorView
        // createBitmap needs a positive width and height, so this relies on setup() having laid
        // out the decor view.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screens/${activity.javaClass.simpleName}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  (screenshot: $file)")
    }

    private fun print(view: View) {
        // Hidden or gone views are skipped with all their children, so only what the screen shows
        // is printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
