/*
 * The start command: starts the stand-in server (stubs/server) with a data file, points the app at it through
 * Constants' setting (system property obsara.server) and launches the app under Robolectric from its manifest, on a
 * phone or (obsara.tv=true) on a TV with FEATURE_LEANBACK. It does the host's part only: the app's own Application,
 * activities and Koin graph start as on a device; activities the app starts are started as a device would. It lets
 * the app run, prints the texts on screen and writes a PNG of it. Run on demand (surefire skips it otherwise):
 *
 *   mvn -q test -Dtest=AppLauncher -Dobsara.data=stubs/sample.json [-Dobsara.tv=true] [-Dobsara.seconds=10]
 *       [-Dobsara.png=target/screen.png] [-Dobsara.log=true]
 */
package com.obsara.tv.launch

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.widget.TextView
import com.obsara.tv.stub.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppLauncher {

    @Test
    fun start() {
        // String?.toBoolean() is true only for "true" in any case, so an absent property means a
        // phone.
        val tv = System.getProperty("obsara.tv").toBoolean()
        val server = StandInServer(File(System.getProperty("obsara.data", "stubs/sample.json")))
        // Constants reads this property on every call, so it has to be set before the app first
        // builds a server address.
        System.setProperty("obsara.server", server.start())
        // Log output goes to stdout only when obsara.log is "true"; otherwise it stays in
        // Robolectric's buffer.
        if (System.getProperty("obsara.log").toBoolean()) ShadowLog.stream = System.out

        val app = RuntimeEnvironment.getApplication()
        if (tv) {
            // Qualifiers must be set before any activity is built so its configuration and
            // resources match. 960x540 dp at xhdpi (2x) is 1920x1080 px.
            RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-television-xhdpi")
            // Code that checks FEATURE_LEANBACK sees a TV only because of this line.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        } else {
            // 411x891 dp at xhdpi is 822x1782 px.
            RuntimeEnvironment.setQualifiers("w411dp-h891dp-port-xhdpi")
        }
        // the launcher's part: the manifest's launcher activity for this device
        val launch = if (tv) app.packageManager.getLeanbackLaunchIntentForPackage(app.packageName)
        else app.packageManager.getLaunchIntentForPackage(app.packageName)
        val activities = ArrayList<ActivityController<out Activity>>()
        // The !! throws when the manifest has no launcher activity for this device type.
        start(activities, launch!!)

        // let it run: the main looper's clock goes with the wall clock while the network answers
        val seconds = System.getProperty("obsara.seconds", "10").toLong()
        // Runs ten 100 ms steps per second, so 10 seconds gives 100 steps. The sleep gives network
        // threads real time, and idleFor advances the looper's clock by the same amount.
        repeat((seconds * 10).toInt()) {
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // activities the app started: the system's part
            while (true) {
                // nextStartedActivity hands out each started intent once, so this loop empties the
                // queue on every step.
                val next = shadowOf(app).nextStartedActivity ?: break
                start(activities, next)
            }
        }

        // This throws NoSuchElementException if every activity is finishing.
        val top = activities.last { !it.get().isFinishing }.get()
        println("\n== ${top.javaClass.simpleName} (${if (tv) "TV" else "phone"}, server ${System.getProperty("obsara.server")})")
        // Every window's root is taken, not just the activity's, so shown dialogs and popups are
        // printed and drawn too.
        val roots = WindowManagerGlobal.getInstance().viewRootNames.map { WindowManagerGlobal.getInstance().getRootView(it) }
            .filter { it.isShown }
        roots.forEach { root -> texts(root).forEach { println(it) } }

        val screen = top.window.decorView
        // The PNG takes the top activity's decor size; createBitmap throws if either side is 0.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap).apply { drawColor(Color.BLACK) }
        // Each window is drawn at its own screen offset, in root order, so later windows paint
        // over earlier ones.
        for (root in roots) {
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val png = File(System.getProperty("obsara.png", "target/obsara-${if (tv) "tv" else "phone"}.png"))
        // absoluteFile makes parentFile non-null even for a bare file name.
        png.absoluteFile.parentFile.mkdirs()
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== screen written to ${png.absolutePath}")
        server.shutdown()
    }

    /** Starts [intent]'s activity when it is one of the app's, stopping the one below; other intents are shown. */
    private fun start(activities: MutableList<ActivityController<out Activity>>, intent: Intent) {
        // This is null when nothing on the device handles the intent.
        val info = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)?.activityInfo
        if (info == null || info.packageName != RuntimeEnvironment.getApplication().packageName) {
            println("== the app asks the device to open: $intent ${intent.dataString ?: ""}")
            return
        }
        // The previous top is paused and stopped as on a device. It is destroyed and dropped only
        // when finishing; otherwise it stays for the lookup of the top.
        activities.lastOrNull()?.let { below ->
            below.pause().stop()
            if (below.get().isFinishing) activities.remove(below.destroy())
        }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(info.name) as Class<Activity>
        // setup() runs create, start, postCreate, resume and visible.
        activities.add(Robolectric.buildActivity(type, intent).setup())
    }

    /** The texts a user sees in [view]: the text of every shown TextView on screen, in the tree's order. */
    private fun texts(view: View): List<String> = when {
        // Hidden subtrees, and views with no visible part on screen, contribute nothing.
        !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
        // Null or blank texts are left out.
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
