package com.obsara.tv.tv

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.leanback.widget.HorizontalGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.obsara.tv.Constants
import com.obsara.tv.R
import com.obsara.tv.data.websockets.SocketOwner
import com.obsara.tv.domain.model.MatchVideo
import com.obsara.tv.prefs.main.MainPrefs
import com.obsara.tv.service.VarSocketManager
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.presentation.view.activity.TelevisionMainActivity
import com.obsara.tv.presentation.view.activity.TelevisionVideoActivity
import com.obsara.tv.presentation.view.fragment.player.ExoPlayerFragment
import com.obsara.tv.presentation.view.fragment.player.QualityFragment
import com.obsara.tv.presentation.viewmodel.TelevisionMmaViewModel
import com.obsara.tv.util.ext.toHMS
import com.obsara.tv.util.hls.HLSQuality
import com.obsara.tv.stub.StandInServer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean

/** The TV screens (start, browse rows and menu, socket updates, player, support, exit, update), through the app's own
 * start against the stand-in server (tv-data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class TelevisionJobsTest {

    /**
     * Set by serve(), which every test calls before anything else. tearDown reads it.
     */
    private lateinit var server: StandInServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // With leanback, MainActivity hands over to the TV start.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
    }

    @After
    fun tearDown() {
        stopKoin()
        server.shutdown()
    }

    /**
     * The default 12 is the version served here. A higher one, such as 13, brings up the update
     * screen.
     */
    private fun serve(version: Int = 12) {
        val data = JsonParser.parseString(javaClass.getResource("/tv-data.json")!!.readText()).asJsonObject
        data.getAsJsonObject("version").addProperty("version", version)
        // A temporary copy of tv-data.json with the version changed. The server serves this file.
        // start() returns its base URL.
        val file = File.createTempFile("tv-data", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        server = StandInServer(file)
        System.setProperty(Constants.SERVER_PROPERTY, server.start())
    }

    /**
     * The deadline is wall-clock time. Each pass also moves the main looper on 20 ms, so timed
     * posts advance roughly with real time.
     */
    private fun waitFor(what: String, seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
    }

    /**
     * Shown views only, depth first in child order, so a closed menu gives an empty list.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * The first view of the type, depth first.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun TelevisionMainActivity.shows(vararg ids: Int) = ids.all { findViewById<View>(it).isVisible }

    private val screens = ArrayList<Pair<String, Long>>()

    /** Starts the TV activity; [screens] records each state it shows (with what is visible) and when, from its start. */
    private fun startTv(intent: Intent? = null): ActivityController<TelevisionMainActivity> {
        // Times in screens count from here, before create, so the 2.5 s check covers the whole
        // start.
        val t0 = System.currentTimeMillis()
        val controller = Robolectric.buildActivity(TelevisionMainActivity::class.java, intent).create()
        val tv = controller.get()
        screens.clear()
        val views = mapOf(R.id.viewLogo to "logo", R.id.viewProgress to "progress", R.id.viewUpdateAvailable to "update",
            R.id.viewSupport to "support", R.id.nav_fragment to "nav", R.id.main_FL to "rows")
        // The observer is added before start, so the first state is recorded too.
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
        // Sets the selection and lets layout run, so the view holder exists and the card carries
        // the app's key listener.
        grid.selectedPosition = position
        shadowOf(Looper.getMainLooper()).idle()
        return (grid.findViewHolderForAdapterPosition(position) as ItemBridgeAdapter.ViewHolder).viewHolder.view
    }

    /** A D-pad press on this view, as the activity hands it to the focused view. */
    private fun View.press(keyCode: Int) {
        // Key events go to the focused view, so focus must be taken first.
        assertTrue(requestFocus())
        val activity = context as android.app.Activity
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    // MainActivity on a leanback device hands over to the TV start: logo and progress, a session id in the
    // DataStore, and no sooner than 2.5 s the version check's answer: browse
    @Test
    fun start_handsOverToTv_showsLogo_storesSession_thenBrowse() {
        serve()
        val phone = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TelevisionMainActivity::class.java.name, started.component?.className)
        assertTrue(phone.isFinishing)

        startTv(started)
        // Exactly two states: the start, then browse, with no state in between.
        waitFor("browse") { screens.size == 2 }
        assertEquals(listOf("Main logo progress", "Browse nav rows"), screens.map { it.first })
        assertTrue("browse before 2.5 s", screens[1].second >= 2500)

        val key = stringPreferencesKey("sessionId")
        val store = koin<DataStore<Preferences>>()
        var stored: String? = null
        // The session id is written asynchronously, so the test polls until it arrives.
        waitFor("session id in the DataStore") { stored = runBlocking { store.data.first()[key] }; !stored.isNullOrBlank() }
        assertEquals(stored, koin<MainPrefs>().sessionId)
    }

    // The menu's sports, each a row of its live matches from api/matchlist, "no matches" when empty; D-pad
    // right on the first card closes the menu, left opens it; a sport's item switches the rows when it takes focus
    @Test
    fun browse_rowPerSport_emptyText_menuOpensAndCloses() {
        serve()
        val tv = browse().get()
        val menu = tv.findViewById<View>(R.id.nav_fragment)
        val open = listOf("Футбол", "Хоккей", "Баскетбол", "Единоборства", "Другие", "Поддержка", "Выход")
        assertEquals(open, texts(menu))
        // Each live card shows its label, score, period, minute, home and away, in that order.
        assertEquals(listOf("ПРЯМОЙ ЭФИР", "2 - 1", "2-й тайм", "67'", "Спартак", "ЦСКА", "0 - 0", "1-й тайм", "12'",
            "Зенит", "Краснодар"), tv.row())

        tv.card(0).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // Right on the first card hides the menu, and hidden views give no text.
        assertEquals(emptyList<String>(), texts(menu))
        tv.card(0).press(KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals(open, texts(menu))

        // press takes focus first, and focus alone switches the sport.
        tv.findViewById<View>(R.id.viewHockey).press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the hockey row") { "СКА" in tv.row() }
        assertFalse("Спартак" in tv.row())
        assertEquals(emptyList<String>(), texts(menu))
        val items = listOf(R.id.viewFootball, R.id.viewHockey, R.id.viewBasket, R.id.viewMma, R.id.viewOther)
        assertEquals(listOf(false, true, false, false, false), items.map { tv.findViewById<View>(it).isActivated })

        tv.findViewById<View>(R.id.viewMma).press(KeyEvent.KEYCODE_DPAD_CENTER)
        waitFor("the empty MMA row") { "Сейчас нет матчей" in tv.row() }
        // On an empty row the menu stays open.
        assertEquals(open, texts(menu))
    }

    // While the sport screen is resumed its socket is open; new_match of its sport, upd_match and rm_match
    // of a match on screen refresh the row; pausing the screen closes the socket
    @Test
    fun socketMessages_refreshTheRow_whileTheScreenIsResumed() {
        serve()
        koin<VarSocketManager>()
        val owner = koin<SocketOwner>()
        val open = AtomicBoolean()
        // The test's hooks wrap the callbacks already set, so the app's own handling still runs.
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
        // The new match is added after the existing one, and Спартак keeps its place.
        assertEquals(listOf("Спартак", "Динамо"), tv.row().filter { it == "Спартак" || it == "Динамо" })

        controller.pause()
        waitFor("the socket to close") { !open.get() }
    }

    // The menu closing after a switch to hockey selects hockey's first card
    @Test
    fun menuClosedOnAnotherSport_focusesItsFirstCard() {
        serve()
        val tv = browse().get()
        tv.findViewById<View>(R.id.viewHockey).requestFocus()
        waitFor("the hockey row") { "СКА" in tv.row() }
        tv.findViewById<View>(R.id.viewHockey).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        // 50 ms of looper time is enough for the menu to close and move focus.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertTrue("СКА" in tv.row())
        assertTrue(tv.card(0).isFocused)
    }

    /** Browse on MMA's empty row, and a finished MMA match set live since (its upd_match skipped, as the match is
     * not on screen); returns the activity and the MMA screen. */
    private fun mmaWithUnseenLiveMatch(): Pair<TelevisionMainActivity, Fragment> {
        serve()
        fun match(status: String) = JsonParser.parseString("""{"id": 31, "sport": "Единоборства", "home": "Иванов",
            "away": "Петров", "status": "$status"}""").asJsonObject
        server.putMatch(match("complete"))
        val tv = browse().get()
        tv.findViewById<View>(R.id.viewMma).press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Waits 500 ms past the screen's first loads, so the later change is not picked up by
        // them.
        val settled = System.currentTimeMillis() + 500 // past the screen's first loads
        waitFor("the empty MMA row") { System.currentTimeMillis() > settled && "Сейчас нет матчей" in tv.row() }
        // The change is served but not shown, because its upd_match concerns a match not on
        // screen.
        server.putMatch(match("live"))
        return tv to tv.supportFragmentManager.findFragmentById(R.id.main_FL)!!
    }

    // A sport screen whose view is made again (detached, attached) keeps no collector of the old view, shows its
    // one row, and as the row was empty loads it again
    @Test
    fun sportViewMadeAgain_oneRow_emptyRowReloads() {
        val (tv, mma) = mmaWithUnseenLiveMatch()
        tv.supportFragmentManager.beginTransaction().detach(mma).commitNow()
        // The old view's collectors went with it.
        assertTrue(mma.lifecycleScope.coroutineContext.job.children.none())
        tv.supportFragmentManager.beginTransaction().attach(mma).commitNow()
        waitFor("the match gone live") { "Иванов" in tv.row() }
        // A single live label, so no second row was added for the same match.
        assertEquals(1, tv.row().count { it == "ПРЯМОЙ ЭФИР" })
    }

    // The view model's refreshMatches reloads the sport's row
    @Test
    fun refreshMatches_reloadsTheRow() {
        val (tv, mma) = mmaWithUnseenLiveMatch()
        ViewModelProvider(mma)[TelevisionMmaViewModel::class.java].refreshMatches()
        waitFor("the reloaded row") { "Иванов" in tv.row() }
    }

    // D-pad centre on Update acts once: one request for the right to install packages
    @Test
    fun update_centreKey_actsOnce() {
        serve(version = 13)
        val tv = startTv().get()
        waitFor("the version check") { screens.size == 2 }
        // With installs not allowed, Update first opens the settings screen.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        tv.findViewById<View>(R.id.btnUpdate).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
        // Key down and key up together start only one activity.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    // D-pad centre on a card without a stream says so; on one with stream_smart it opens the player with the
    // match's title and live status on the stand-in's HLS; the quality dialog, opened as the settings button opens
    // it, lists the playlist's qualities, and a choice goes to the player's track selector and back to the button.
    // (The button itself waits for a decoded video format, which the stand-in's picture-less segments never give.)
    @Test
    fun play_cardWithStream_opensPlayerAndItsQualities_cardWithoutStream_saysSo() {
        serve()
        val tv = browse().get()
        // Card 1 has no stream, so there is a toast and no activity.
        tv.card(1).press(KeyEvent.KEYCODE_DPAD_CENTER)
        assertEquals("Трансляция недоступна", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(app).nextStartedActivity)
        tv.card(0).press(KeyEvent.KEYCODE_DPAD_CENTER)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TelevisionVideoActivity::class.java.name, started.component?.className)

        val video = Robolectric.buildActivity(TelevisionVideoActivity::class.java, started).setup().get()
        val title = listOf(R.id.text_video_title, R.id.text_video_sub_title).map { video.findViewById<TextView>(it).text }
        assertEquals(listOf("Спартак - ЦСКА", "2-й тайм"), title.map { it.toString() })
        assertTrue(video.findViewById<View>(R.id.icon_live).isVisible)
        val selector = (video.findViewById<PlayerView>(R.id.view_player).player as ExoPlayer).trackSelector as DefaultTrackSelector
        // The HLS variants form one video track group.
        waitFor("the HLS variants") { selector.currentMappedTrackInfo?.getTrackGroups(0)?.length == 1 }
        val group = selector.currentMappedTrackInfo!!.getTrackGroups(0)
        val player = video.supportFragmentManager.fragments.single() as ExoPlayerFragment
        // The dialog is made as the settings button makes it.
        val dialog = QualityFragment.newInstance(HLSQuality.Auto).apply { initPlayerData(selector, 0, group[0].getFormat(0)) }
        player.childFragmentManager.beginTransaction().replace(R.id.fragment_container, dialog).addToBackStack(null).commit()
        shadowOf(Looper.getMainLooper()).idle()
        val list = video.findViewById<RecyclerView>(R.id.rv_qualities)
        // Empty texts are dropped from the list.
        assertEquals(listOf("Авто", "Наилучшее (1080)", "Высокое (720)", "Хорошее (480)", "Обычное (360)"),
            texts(list).filter { it.isNotEmpty() })

        list.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The 720 track is found by its height, not assumed from the playlist's order.
        val track720 = (0 until group[0].length).single { group[0].getFormat(it).height == 720 }
        assertEquals(SelectionOverride(0, track720), selector.parameters.getSelectionOverride(0, group))
        // The button's tag holds the chosen quality, and the dialog has removed itself.
        assertEquals(HLSQuality.Quality720, video.findViewById<View>(R.id.exo_track_selection_view).tag)
        assertTrue(player.childFragmentManager.fragments.isEmpty())
    }

    // The menu's support item shows the support screen, its button goes back to browse; the closed menu's
    // exit closes the app
    @Test
    fun support_andBackToBrowse_exitClosesTheApp() {
        serve()
        val tv = browse().get()
        tv.findViewById<View>(R.id.containerSupportIcon).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Поддержка", "Напишите нам в Telegram, мы ответим", "На главную"), texts(tv.findViewById(R.id.viewSupport)))
        // The support screen hides both the rows and the menu.
        assertFalse(tv.shows(R.id.main_FL) || tv.shows(R.id.nav_fragment))
        tv.findViewById<View>(R.id.btnToHome).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tv.shows(R.id.nav_fragment, R.id.main_FL))
        assertFalse(tv.shows(R.id.viewSupport))

        // Closes the menu first, which shows the small exit item.
        tv.card(0).press(KeyEvent.KEYCODE_DPAD_RIGHT)
        tv.findViewById<View>(R.id.containerExitSmall).performClick()
        assertTrue(tv.isFinishing)
    }

    // a newer version shows the update screen; Update first asks for the right to install packages, then fetches the
    // version's link from the server into MediaStore (Download/OBSARA) and opens the file as an APK
    @Test
    fun newerVersion_showsUpdate_downloadsAndOpensIt() {
        serve(version = 13)
        val tv = startTv().get()
        waitFor("the version check") { screens.size == 2 }
        assertEquals("NewVersionAvailable update", screens[1].first)
        val update = tv.findViewById<View>(R.id.btnUpdate)
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        update.performClick()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)

        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        update.performClick()
        // The toast names the file with .apk, while the stored display name has no extension.
        assertEquals("Загружаем obsara-tv.apk..", ShadowToast.getTextOfLatestToast())
        waitFor("the download") { !tv.shows(R.id.viewProgress) }
        val open = shadowOf(app).nextStartedActivity
        // file/1 is the first row inserted into MediaStore.
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive", "content://media/external_primary/file/1"),
            listOf(open.action, open.type, open.dataString))
        val stored = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals(listOf("obsara-tv", "Download/OBSARA"), listOf(stored.getAsString("_display_name"), stored.getAsString("relative_path")))
    }

    // A recorded match's player: D-pad centre on forward seeks once; the position text is the player's, as of the last
    // one-second tick; a paused player that buffers after a seek stays paused; after a stop and a start a new player
    // goes on from there
    @Test
    fun player_controlsFollowThePlayer_andPlayAgainAfterAStop() {
        serve()
        server.putMatch(JsonParser.parseString("""{"id": 15, "sport": "Футбол", "status": "complete", "stream_smart": "hls/15/master.m3u8"}""").asJsonObject)
        val intent = Intent(app, TelevisionVideoActivity::class.java)
            .putExtra(TelevisionVideoActivity.EXT_VIDEO, MatchVideo("Спартак - ЦСКА", "", server.url() + "hls/15/master.m3u8", false))
        val controller = Robolectric.buildActivity(TelevisionVideoActivity::class.java, intent).setup()
        val video = controller.get()
        val fragment = video.supportFragmentManager.fragments.single() as ExoPlayerFragment
        fun player() = video.findViewById<PlayerView>(R.id.view_player).player as ExoPlayer
        waitFor("the video") { player().playbackState == Player.STATE_READY }
        var seeks = 0
        player().addListener(object : Player.Listener {
            override fun onPositionDiscontinuity(old: Player.PositionInfo, new: Player.PositionInfo, reason: Int) {
                if (reason == Player.DISCONTINUITY_REASON_SEEK) seeks++
            }
        })
        video.findViewById<View>(R.id.fwd).press(KeyEvent.KEYCODE_DPAD_CENTER)
        // Key down and key up make one seek, not two.
        assertEquals(1, seeks)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The text changes on a one-second tick, so it is the position now or as of one second
        // earlier.
        val shown = listOf(player().currentPosition - 1000, player().currentPosition).map { it.toHMS() }
        assertTrue(video.findViewById<TextView>(R.id.text_position).text.toString() in shown)

        video.findViewById<View>(R.id.exo_pause).performClick()
        video.findViewById<View>(R.id.rew).performClick()
        // Rewinding while paused buffers and then becomes ready again without playing.
        waitFor("the rewind") { player().playbackState == Player.STATE_READY }
        assertTrue(video.findViewById<View>(R.id.exo_play).isVisible)
        assertFalse(fragment.isPlayerPlaying)

        val stopped = player()
        val position = stopped.currentPosition
        // Stop drops the player, and start makes a new one.
        controller.pause().stop().start().resume()
        video.findViewById<View>(R.id.exo_play).performClick()
        assertTrue(player() !== stopped && player().playWhenReady)
        // The new player resumes exactly where the stopped one was.
        assertEquals(position, player().currentPosition)
    }
}
