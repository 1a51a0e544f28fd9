package com.obsara.tv.tv

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.leanback.widget.HorizontalGridView
import com.google.gson.JsonParser
import com.obsara.tv.Constants
import com.obsara.tv.R
import com.obsara.tv.prefs.main.MainPrefs
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.presentation.view.activity.TelevisionMainActivity
import com.obsara.tv.stub.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration

/** The TV jobs 10-14 of shared/PLAN.md, through the app's own start against the stand-in server (tv-data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TelevisionJobsTest {

    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    private fun serve(version: Int = 12) {
        val data = JsonParser.parseString(javaClass.getResource("/tv-data.json")!!.readText()).asJsonObject
        data.getAsJsonObject("version").addProperty("version", version)
        val file = File.createTempFile("tv-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        server = StandInServer(file)
        System.setProperty(Constants.SERVER_PROPERTY, server.start())
    }

    private fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "no $what within $seconds s" }
            pass(20)
        }
    }

    /** Lets [ms] of real time pass, the main looper's clock with it. */
    private fun pass(ms: Int) = repeat(ms / 20) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun TelevisionMainActivity.shows(vararg ids: Int) = ids.all { findViewById<View>(it).isVisible }

    /** Starts the TV activity; records each screen state it shows (with what is visible) and when, from its start. */
    private fun startTv(intent: Intent? = null): Pair<TelevisionMainActivity, List<Pair<String, Long>>> {
        val t0 = System.currentTimeMillis()
        val controller = Robolectric.buildActivity(TelevisionMainActivity::class.java, intent).create()
        val tv = controller.get()
        val screens = ArrayList<Pair<String, Long>>()
        val views = mapOf(R.id.viewLogo to "logo", R.id.viewProgress to "progress", R.id.viewUpdateAvailable to "update",
            R.id.viewSupport to "support", R.id.nav_fragment to "nav", R.id.main_FL to "rows")
        tv.viewModel.state.observe(tv) { state ->
            val shown = views.filterKeys { tv.findViewById<View>(it).isVisible }.values
            screens += (state.javaClass.simpleName + " " + shown.joinToString(" ")) to System.currentTimeMillis() - t0
        }
        controller.start().postCreate(null).resume().visible()
        return tv to screens
    }

    private fun TelevisionMainActivity.row() = texts(findViewById(R.id.main_FL))

    private fun browse(): TelevisionMainActivity =
        Robolectric.buildActivity(TelevisionMainActivity::class.java).setup().get().also { tv ->
            waitFor("browse") { tv.shows(R.id.main_FL) }
            waitFor("first row") { tv.row().isNotEmpty() }
        }

    /** The card of the row at [position], selected as D-pad moves do, so that its key listener is the app's. */
    private fun TelevisionMainActivity.card(position: Int): View {
        val grid = find(findViewById(R.id.main_FL), HorizontalGridView::class.java)!!
        grid.selectedPosition = position
        shadowOf(Looper.getMainLooper()).idle()
        return grid.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun View.press(keyCode: Int) {
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    // job 10: MainActivity on a leanback device hands over to the TV start: logo and progress, a session id in the
    // DataStore, and no sooner than 2.5 s the version check's answer: browse; a second start keeps the session id
    @Test
    fun start_handsOverToTv_showsLogo_storesSession_thenBrowse() {
        serve()
        val phone = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TelevisionMainActivity::class.java.name, started.component?.className)
        assertTrue(phone.isFinishing)

        val (tv, screens) = startTv(started)
        waitFor("browse") { screens.size == 2 }
        assertEquals(listOf("Main logo progress", "Browse nav rows"), screens.map { it.first })
        assertTrue("browse before 2.5 s", screens[1].second >= 2500)

        val key = stringPreferencesKey("sessionId")
        val store = koin<DataStore<Preferences>>()
        var stored: String? = null
        waitFor("session id in the DataStore") { stored = runBlocking { store.data.first()[key] }; !stored.isNullOrBlank() }
        assertEquals(stored, koin<MainPrefs>().sessionId)
        tv.finish()
        startTv()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(stored, runBlocking { store.data.first()[key] })
    }
}
