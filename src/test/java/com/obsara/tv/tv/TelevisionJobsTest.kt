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
import androidx.leanback.widget.ItemBridgeAdapter
import com.google.gson.JsonParser
import com.obsara.tv.Constants
import com.obsara.tv.R
import com.obsara.tv.data.websockets.SocketOwner
import com.obsara.tv.prefs.main.MainPrefs
import com.obsara.tv.service.VarSocketManager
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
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
    private val screens = ArrayList<Pair<String, Long>>()

    private fun startTv(intent: Intent? = null): ActivityController<TelevisionMainActivity> {
        val t0 = System.currentTimeMillis()
        val controller = Robolectric.buildActivity(TelevisionMainActivity::class.java, intent).create()
        val tv = controller.get()
        screens.clear()
        val views = mapOf(R.id.viewLogo to "logo", R.id.viewProgress to "progress", R.id.viewUpdateAvailable to "update",
            R.id.viewSupport to "support", R.id.nav_fragment to "nav", R.id.main_FL to "rows")
        tv.viewModel.state.observe(tv) { state ->
            val shown = views.filterKeys { tv.findViewById<View>(it).isVisible }.values
            screens += (state.javaClass.simpleName + " " + shown.joinToString(" ")) to System.currentTimeMillis() - t0
        }
        return controller.start().postCreate(null).resume().visible()
    }

    private fun TelevisionMainActivity.row() = texts(findViewById(R.id.main_FL))

    private fun browse(): ActivityController<TelevisionMainActivity> = startTv().also {
        waitFor("the football row") { "Спартак" in it.get().row() }
    }

    /** The card of the row at [position], selected as D-pad moves do, so that its key listener is the app's. */
    private fun TelevisionMainActivity.card(position: Int): View {
        val grid = find(findViewById(R.id.main_FL), HorizontalGridView::class.java)!!
        grid.selectedPosition = position
        shadowOf(Looper.getMainLooper()).idle()
        return (grid.findViewHolderForAdapterPosition(position) as ItemBridgeAdapter.ViewHolder).viewHolder.view
    }

    /** A D-pad press on this view, as the activity hands it to the focused view. */
    private fun View.press(keyCode: Int) {
        assertTrue(requestFocus())
        val activity = context as android.app.Activity
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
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

        val tv = startTv(started).get()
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

    // job 11: the menu's sports, each a row of its live matches from api/matchlist, "no matches" when empty; D-pad
    // right on the first card closes the menu, left opens it; a sport's item switches the rows when it takes focus
    @Test
    fun browse_rowPerSport_emptyText_menuOpensAndCloses() {
        serve()
        val tv = browse().get()
        val menu = tv.findViewById<View>(R.id.nav_fragment)
        val open = listOf("Футбол", "Хоккей", "Баскетбол", "Единоборства", "Другие", "Поддержка", "Выход")
        assertEquals(open, texts(menu))
        assertEquals(listOf("ПРЯМОЙ ЭФИР", "2 - 1", "2-й тайм", "67'", "Спартак", "ЦСКА", "0 - 0", "1-й тайм", "12'",
            "Зенит", "Краснодар"), tv.row())

        tv.card(0).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals(emptyList<String>(), texts(menu))
        tv.card(0).press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(open, texts(menu))

        tv.findViewById<View>(R.id.viewHockey).press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the hockey row") { "СКА" in tv.row() }
        assertFalse("Спартак" in tv.row())
        assertEquals(emptyList<String>(), texts(menu))

        tv.findViewById<View>(R.id.viewMma).press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the empty MMA row") { "Сейчас нет матчей" in tv.row() }
        assertEquals(open, texts(menu))
    }

    // job 12: while the sport screen is resumed its socket is open; new_match of its sport, upd_match and rm_match
    // of a match on screen refresh the row; pausing the screen closes the socket
    @Test
    fun socketMessages_refreshTheRow_whileTheScreenIsResumed() {
        serve()
        koin<VarSocketManager>()
        val owner = koin<SocketOwner>()
        val open = AtomicBoolean()
        val connected = owner.onConnected
        val disconnected = owner.onDisconnected
        owner.onConnected = { connected?.invoke(); open.set(true) }
        owner.onDisconnected = { disconnected?.invoke(); open.set(false) }
        val controller = browse()
        val tv = controller.get()
        waitFor("the socket") { open.get() }

        fun match(json: String) = JsonParser.parseString(json).asJsonObject
        server.putMatch(match("""{"id": 14, "sport": "Футбол", "home": "Динамо", "away": "Торпедо", "status": "live"}"""))
        waitFor("the new match") { "Динамо" in tv.row() }
        server.putMatch(match("""{"id": 11, "sport": "Футбол", "home": "Спартак", "away": "ЦСКА", "score_home": "3",
            "score_away": "1", "status": "live"}"""))
        waitFor("the changed score") { "3 - 1" in tv.row() }
        server.removeMatch(12)
        waitFor("the removal") { "Зенит" !in tv.row() }
        assertEquals(listOf("Спартак", "Динамо"), tv.row().filter { it == "Спартак" || it == "Динамо" })

        controller.pause()
        waitFor("the socket to close") { !open.get() }
    }
}
