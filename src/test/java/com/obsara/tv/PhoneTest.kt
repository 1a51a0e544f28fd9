/*
 * Robolectric tests that launch MainActivity at a fixed phone size and drive its screens through
 * clicks, broadcasts and main-looper time. serve writes phone-data.json, with optional text edits,
 * to a temp file, serves it from StandInServer and publishes the URL in Constants.SERVER_PROPERTY,
 * so it runs before launch. until polls a condition while the looper clock advances, for answers
 * from the network. crashes collects what the main thread leaves uncaught. tearDown stops Koin and
 * the server after each test, so each launch starts fresh.
 */
package com.obsara.tv

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.model.OfferGameResponse
import com.obsara.tv.presentation.view.activity.MainActivity
import com.obsara.tv.stub.StandInServer
import com.obsara.tv.ui.FragmentBrowser
import com.obsara.tv.ui.dialog.DialogOfferGame
import com.obsara.tv.ui.forecasts.ForecastListAdapter
import com.obsara.tv.ui.forecasts.ForecastViewHolder
import com.obsara.tv.ui.forecasts.FragmentForecastList
import com.obsara.tv.ui.forecasts.FragmentForecasts
import com.obsara.tv.ui.game_info.FragmentGameInfo
import com.obsara.tv.ui.game_list.fragment.FragmentGameList
import com.obsara.tv.ui.game_list.fragment.FragmentMain
import com.obsara.tv.ui.game_list.fragment.FragmentReviews
import com.obsara.tv.ui.support.FragmentSupport
import com.obsara.tv.util.ext.parseColor
import com.obsara.tv.util.ext.toForecastPosition
import com.obsara.tv.util.ext.toForecastType
import com.obsara.tv.util.ext.toGameType
import com.obsara.tv.util.ext.toPosition
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.ServerSocket
import java.time.Duration

/** The phone screens (start and offer, live and finished matches, match info, bets, forecasts, support, update, no
 * internet), MainActivity from the manifest against the stand-in server, and their rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-port-xhdpi")
class PhoneTest {

    /**
     * Kept so tearDown can shut it down and tests can add matches with putMatch. It stays null in
     * tests that point the app at a socket instead.
     */
    private var server: StandInServer? = null
    private val app get() = RuntimeEnvironment.getApplication()

    /** Serves phone-data.json with [edits] made to its text, points the app at it and returns its URL. */
    private fun serve(vararg edits: Pair<String, String>, port: Int = 0): String {
        // The !! fails the test at once if the JSON resource is not on the test classpath.
        val data = File(javaClass.getResource("/phone-data.json")!!.toURI())
        val file = File.createTempFile("phone", ".json").apply {
            deleteOnExit()
            // Edits run in order as plain text replacements over the whole file, each replacing
            // every match. For example, newer turns "version": 12 into "version": 13.
            writeText(edits.fold(data.readText()) { t, (from, to) -> t.replace(from, to) })
        }
        // start returns the base URL. It is stored in the system property for the app and
        // returned, so tests can build expected links such as base + "bets/1".
        return StandInServer(file).also { server = it }.start(port)
            .also { System.setProperty(Constants.SERVER_PROPERTY, it) }
    }

    /**
     * Raises the served version from 12 to 13, above the installed 1.0.12 (12), which brings up
     * the update screen.
     */
    private val newer = "\"version\": 12" to "\"version\": 13"

    @After
    fun tearDown() {
        // Clears Koin's global context, so the next test's launch can start it again.
        stopKoin()
        server?.shutdown()
    }

    /**
     * setup takes the activity through create, start and resume, and makes it visible.
     */
    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /** Runs the main looper (and its clock) while the network answers, until [get] gives something. */
    private fun <T : Any> until(what: String, get: () -> T?): T {
        // Runs up to 600 rounds. Each sleeps 10 ms of real time so network threads can answer,
        // then advances the looper 50 ms, for at most about 6 s real and 30 s of looper time.
        repeat(600) {
            get()?.let { return it }
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // fail always throws. The throw after it only gives the function a result of type T.
        fail("never: $what")
        throw AssertionError()
    }

    /**
     * Collects visible text depth first. A hidden parent drops its whole subtree, and buttons
     * count because they are TextViews.
     */
    private fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Added but hidden fragments are skipped, so this finds the screen the user sees.
     */
    private inline fun <reified F : Fragment> MainActivity.shown(): F? =
        supportFragmentManager.fragments.firstOrNull { it is F && it.isVisible } as F?

    private fun pager(tab: Fragment) = tab.requireView().findViewById<ViewPager>(R.id.pager)

    /**
     * Asks the pager's adapter, through getItem, for the fragment at the pager's current item.
     */
    private fun page(tab: Fragment): Fragment = pager(tab).let { (it.adapter as FragmentStatePagerAdapter).getItem(it.currentItem) }

    private fun visible(a: MainActivity, id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * nextStartedActivity removes the intent it returns, so successive calls see successive
     * starts.
     */
    private fun nextStarted() = until("an activity started") { shadowOf(app).nextStartedActivity }

    private fun selectTab(a: MainActivity, id: Int) {
        // Setting the selected item runs the navigation listener. The idle then runs the fragment
        // work it posted.
        a.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = id
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** What the main thread throws while [block] runs and leaves uncaught, which on a device ends the app. */
    private fun crashes(block: () -> Unit): List<Throwable> {
        val thrown = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val old = main.uncaughtExceptionHandler
        main.setUncaughtExceptionHandler { _, e -> thrown += e }
        try { block() } finally { main.uncaughtExceptionHandler = old }
        return thrown
    }

    /**
     * Null while no offer dialog is attached.
     */
    private fun dialog(a: MainActivity) = a.supportFragmentManager.fragments.filterIsInstance<DialogOfferGame>().firstOrNull()

    @Test
    fun start_splashThenOfferDialogWithColouredTextAndMatch_actionOpensRefLink() {
        val base = serve()
        val a = launch()
        // The splash shows at once, before any data arrives.
        assertTrue(visible(a, R.id.layout_splash))
        val offer = until("offer dialog") { dialog(a)?.view }
        assertFalse(visible(a, R.id.layout_splash))
        assertFalse(visible(a, R.id.layout_update))
        assertTrue(texts(offer).containsAll(listOf("Матч дня", "Спартак", "ЦСКА", "2", "1", "Забрать")))
        // Only the two team names in the description may carry a colour span.
        val text = offer.findViewById<TextView>(R.id.offer_description).text as Spanned
        val spans = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        assertEquals(listOf("Спартак", "ЦСКА"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        assertTrue(spans.all { it.foregroundColor == Color.RED })

        // The action button opens base + "bets/1" with ACTION_VIEW and closes the dialog.
        offer.findViewById<View>(R.id.offer_action_button).performClick()
        val open = nextStarted()
        assertEquals(Intent.ACTION_VIEW to base + "bets/1", open.action to open.dataString)
        // until needs a non-null result, so the expression gives null while the dialog exists and
        // true once it is gone.
        until("dialog closed") { dialog(a)?.let { null } ?: true }
    }

    @Test
    fun offerDialog_colouredOnlyWithValidColourAndWholePairs() {
        serve()
        val a = launch()
        until("offer dialog") { dialog(a)?.view }
        // Builds a dialog straight from JSON with the given colour and positions, then commits it
        // under the colour as its tag so each call finds its own dialog.
        fun description(color: String, positions: List<Int>): CharSequence {
            val json = Gson().toJson(OfferGameResponse(color, "h", "Спартак - ЦСКА", "go", null, positions, Match(id = 9)))
            a.supportFragmentManager.beginTransaction().add(DialogOfferGame.newInstance(json), color).commitNow()
            return a.supportFragmentManager.findFragmentByTag(color)!!.requireView()
                .findViewById<TextView>(R.id.offer_description).text
        }
        fun coloured(t: CharSequence) = (t as? Spanned)?.getSpans(0, t.length, ForegroundColorSpan::class.java)
            ?.map { t.substring(t.getSpanStart(it), t.getSpanEnd(it)) to it.foregroundColor }.orEmpty()
        // Positions 10 and 14 span characters 10 to 13 of "Спартак - ЦСКА". "Спартак - " is 10
        // characters, so exactly "ЦСКА" turns green.
        assertEquals(listOf("ЦСКА" to Color.GREEN), coloured(description("#00FF00", listOf(10, 14))))
        // An unparsable colour gives no spans.
        assertEquals(emptyList<Any>(), coloured(description("not a colour", listOf(0, 7))))
        // An odd count of positions gives no spans at all, not even for the first whole pair.
        assertEquals(emptyList<Any>(), coloured(description("#00FF00", listOf(0, 7, 10))))
        // With no positions the text comes through unchanged.
        assertEquals("Спартак - ЦСКА", description("#0000FF", emptyList()).toString())
        assertEquals(Color.BLUE, "#0000FF".parseColor())
        // A two-digit colour does not parse.
        assertNull("#12".parseColor())
    }

    @Test
    fun closeThenBackground_andRecreation_leaveTheAppUsable() {
        serve()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val offer = until("offer dialog") { dialog(c.get())?.view }
        // close tapped, then the app sent to the background within the click's 200 ms
        assertEquals(emptyList<Throwable>(), crashes {
            offer.findViewById<View>(R.id.close).performClick()
            c.pause().stop()
            // 300 ms of looper time passes the click's 200 ms while the activity is stopped.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
            c.restart().resume()
        })
        // The close still took effect after the background and restart.
        assertNull(dialog(c.get()))

        // recreated, as on a rotation: the start runs again with one of each tab, and the tabs work
        val a = c.recreate().get()
        until("offer dialog again") { dialog(a)?.view }
        assertFalse(visible(a, R.id.layout_splash))
        // Exactly one games tab exists after recreation, not a second copy next to a restored one.
        assertEquals(1, a.supportFragmentManager.fragments.count { it is FragmentMain })
        selectTab(a, R.id.fragmentReviews)
        assertTrue(a.shown<FragmentReviews>() != null && a.shown<FragmentMain>() == null)
    }

    @Test
    fun liveMatchesOfTheChosenSport() {
        serve()
        val a = launch()
        val main = until("games tab") { a.shown<FragmentMain>() }
        // The football page is the first one shown.
        val football = until("football matches") { texts(page(main).view).takeIf { "Спартак" in it } }
        assertTrue("ЦСКА" in football)
        assertFalse("Ростов" in football) // complete: a result, not a live match
        assertFalse("СКА" in football)    // hockey

        main.requireView().findViewById<View>(R.id.bHockey).performClick()
        // bHockey moves the pager to item 1, and the hockey page lists СКА.
        until("hockey page") { texts(page(main).view).takeIf { pager(main).currentItem == 1 && "СКА" in it } }
        assertFalse("Спартак" in texts(page(main).view))

        // a match that starts later shows with the next minute's refresh
        server!!.putMatch(JsonParser.parseString("""{"id": 4, "sport": "Хоккей", "home": "Трактор", "away": "Сибирь", "status": "live"}""").asJsonObject)
        // One second after the insert the page still shows the old list, so the new row can only
        // come from the timed refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse("Трактор" in texts(page(main).view))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60))
        until("refreshed") { texts(page(main).view).takeIf { "Трактор" in it } }
    }

    @Test
    fun gamesPager_pagesPanelAndSportNamesAgree() {
        serve()
        val a = launch()
        val main = until("games tab") { a.shown<FragmentMain>() }
        val icons = listOf(R.id.icFootball to R.drawable.ic_football_active, R.id.icHockey to R.drawable.ic_hockey_active,
            R.id.icBasketball to R.drawable.ic_basketball_active, R.id.icBoxing to R.drawable.ic_boxing_active,
            R.id.icOther to R.drawable.ic_other_active)
        for (p in 0..4) {
            pager(main).currentItem = p // a swipe
            shadowOf(Looper.getMainLooper()).idle()
            // Each page receives the sport name for its position, and that name maps back to the
            // same position.
            assertEquals(p.toGameType(), page(main).requireArguments().getString("sport"))
            assertEquals(p, p.toGameType().toPosition())
            icons.forEachIndexed { i, (id, active) ->
                val icon = main.requireView().findViewById<ImageView>(id).drawable
                // Exactly the icon at index p is drawn from its active drawable.
                assertEquals("page $p icon $i", i == p, shadowOf(icon).createdFromResId == active)
            }
        }
        assertEquals(listOf("Футбол", "Хоккей", "Баскетбол", "Единоборства", "Другие"), (0..4).map { it.toGameType() })
    }

    @Test
    fun gameList_emptySportShowsEmptyNotErrorOrLoading() {
        serve()
        val a = launch()
        val main = until("games tab") { a.shown<FragmentMain>() }
        // bBoxing moves the pager to item 3.
        main.requireView().findViewById<View>(R.id.bBoxing).performClick()
        val list = until("fight page") { page(main).view?.takeIf { pager(main).currentItem == 3 } }
        until("empty state") { list.findViewById<View>(R.id.no_games).takeIf { it.visibility == View.VISIBLE } }
        // The empty text is the only visible text: no error text and no rows.
        assertEquals(listOf(a.getString(R.string.empty)), texts(list)) // no error, no rows
        // The loading view is gone once the empty state shows.
        assertEquals(View.GONE, list.findViewById<View>(R.id.loading).visibility)
    }

    @Test
    fun resultsShowCompleteMatchesOnly_andAViewMadeAgainRefreshesOncePerMinute() {
        serve()
        val a = launch()
        until("games tab") { a.shown<FragmentMain>() }
        selectTab(a, R.id.fragmentReviews)
        val reviews = a.shown<FragmentReviews>()!!
        // Opening results hides the games tab.
        assertNull(a.shown<FragmentMain>())
        val t = until("results") { texts(page(reviews).view).takeIf { "Ростов" in it } }
        assertTrue("Рубин" in t)
        assertFalse("Спартак" in t)
        // Lets five seconds pass before the view is destroyed and made again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // the view destroyed and made again, as when a screen comes back from the back stack
        a.supportFragmentManager.beginTransaction().detach(reviews).commitNow()
        a.supportFragmentManager.beginTransaction().attach(reviews).commitNow()
        val rows = until("results again") { page(reviews).view?.findViewById<RecyclerView>(R.id.rvGames)?.takeIf { it.childCount > 0 } }
        var loading = false
        var refreshes = 0
        (rows.adapter as PagingDataAdapter<*, *>).addLoadStateListener {
            // Counts only entries into Loading, so a refresh that reports Loading several times
            // counts once.
            if (it.refresh is LoadState.Loading && !loading) refreshes++
            loading = it.refresh is LoadState.Loading
        }
        // Runs 61 one-second steps, one more than a minute, and waits for any load to end before
        // the next step.
        repeat(61) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            until<Boolean>("load ended") { true.takeIf { !loading } }
        }
        // Exactly one refresh, so the view made again does not refresh more often than once per
        // minute.
        assertEquals(1, refreshes)
    }

    @Test
    fun tappedMatchOpensItsInfo_statsSquadsStream_andBackReturns() {
        val base = serve()
        val a = launch()
        val main = until("games tab") { a.shown<FragmentMain>() }
        val rows = until("rows") { page(main).view?.findViewById<RecyclerView>(R.id.rvGames)?.takeIf { it.childCount > 0 } }
        // Tapping the first row opens that match's info screen.
        rows.getChildAt(0).performClick()
        val info = until("match info") { a.shown<FragmentGameInfo>() }
        assertFalse(main.isVisible)
        val t = until("stats") { texts(info.view).takeIf { "Угловые" in it } }
        assertTrue(t.containsAll(listOf("Спартак", "ЦСКА", "РПЛ", "2", "1", "5")))
        // The stream WebView loads base + "stream/1" for match 1.
        assertEquals(base + "stream/1", shadowOf(info.requireView().findViewById<WebView>(R.id.webview)).lastLoadedUrl)

        // The squads button replaces the stats with the line-ups.
        info.requireView().findViewById<View>(R.id.buttonSquads).performClick()
        val squads = until("squads") { texts(info.view).takeIf { "Максименко" in it } }
        assertTrue(squads.containsAll(listOf("Стартовый состав", "Акинфеев")))
        assertFalse("Угловые" in squads)

        // imageView6 leads back to the games tab.
        info.requireView().findViewById<View>(R.id.imageView6).performClick()
        until("back to the games tab") { a.shown<FragmentMain>() }
        // The info fragment is removed, not just hidden.
        assertTrue(a.supportFragmentManager.fragments.none { it is FragmentGameInfo })
    }

    @Test
    fun matchInfo_reloadDuringTheFirstLoadRetriesWithoutACrash() {
        ServerSocket(0).use { silent -> // takes the app's requests and never answers
            System.setProperty(Constants.SERVER_PROPERTY, "http://localhost:${silent.localPort}/")
            val a = launch()
            // The broadcast with a game id and a deep-link type opens match info without going
            // through the list.
            app.sendBroadcast(Intent("ACTION_SELECT_GAME_INFO").putExtra("GAME_ID", 1L)
                .putExtra("DEEP_FRAGMENT_TYPE", "DEEP_FRAGMENT_TYPE_ACTIVE_GAME_INFO"))
            val info = until("match info") { a.shown<FragmentGameInfo>() }
            assertEquals(emptyList<Throwable>(), crashes {
                // imageView3 is clicked while the first load is still pending. Nothing may reach
                // the uncaught handler in the following second.
                info.requireView().findViewById<View>(R.id.imageView3).performClick()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            })
        }
    }

    @Test
    fun betsTabOpensBetsUrl_andPopupsInADialog() {
        serve()
        val a = launch()
        until("games tab") { a.shown<FragmentMain>() }
        selectTab(a, R.id.fragmentBets)
        val bets = a.shown<FragmentBrowser>()!!
        val web = bets.requireView().findViewById<WebView>(R.id.webview)
        // The bets tab's WebView first loads BETS_URL().
        assertEquals(Constants.BETS_URL(), shadowOf(web).lastLoadedUrl)

        // a failed page goes back to the last good one, but that page failing in turn is not loaded again
        val client = shadowOf(web).webViewClient!!
        // Calls the client's started, error and finished callbacks in the order a WebView issues
        // them.
        fun load(url: String, fails: Boolean) {
            client.onPageStarted(web, url, null)
            if (fails) client.onReceivedError(web, -2, "failed", url)
            client.onPageFinished(web, url)
        }
        val good = Constants.BETS_URL() + "/1"
        load(good, false)
        load(Constants.BETS_URL() + "/2", true)
        // After /2 fails, the WebView is loaded with the last good page.
        assertEquals(good, shadowOf(web).lastLoadedUrl)
        load(Constants.BETS_URL(), false)
        load(Constants.BETS_URL(), true)
        // BETS_URL() loaded and then failed. The last load is still the good page, and the error
        // panel shows instead.
        assertEquals(good, shadowOf(web).lastLoadedUrl)
        assertEquals(View.VISIBLE, bets.requireView().findViewById<View>(R.id.error).visibility)

        // a page's window.open, as the WebView hands it to the chrome client
        val transport = web.WebViewTransport()
        // The Message carries the transport, the way the WebView hands a window.open request to
        // its chrome client.
        shadowOf(web).webChromeClient!!.onCreateWindow(web, false, true, Message.obtain(Handler(Looper.getMainLooper()), 0, transport))
        val popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        // The popup's WebView is the one handed back through the transport.
        assertTrue(transport.webView === popup.findViewById<WebView>(R.id.webview))
    }

    @Test
    fun forecastsWithEvents_offerOpensForecastUrl() {
        serve()
        val a = launch()
        until("games tab") { a.shown<FragmentMain>() }
        selectTab(a, R.id.fragmentForecasts)
        val forecasts = a.shown<FragmentForecasts>()!!
        // The first page, Топ, lists forecasts from more than one sport.
        val list = until("top forecasts") { page(forecasts).view?.takeIf { "СКА - Авангард" in texts(it) } }
        assertTrue(texts(list).containsAll(listOf("Спартак - ЦСКА", "П1", "ТБ 4.5", "3.45", "Количество ставок 128")))
        // a row bound again, as a recycled one is, shows its forecast's two events only
        val rv = list.findViewById<RecyclerView>(R.id.rvForecasts)
        (rv.adapter as ForecastListAdapter).bindViewHolder(rv.findViewHolderForAdapterPosition(0) as ForecastViewHolder, 0)
        // Only two event rows, so rebinding a recycled row does not add its events again.
        assertEquals(2, rv.getChildAt(0).findViewById<ViewGroup>(R.id.rvEvents).childCount)

        (list.findViewById<View>(R.id.textView6).parent as View).performClick()
        // The offer opens FORECAST_URL() with ACTION_VIEW.
        val open = nextStarted()
        assertEquals(Intent.ACTION_VIEW to Constants.FORECAST_URL(), open.action to open.dataString)
    }

    @Test
    fun forecastPager_categoriesPositionsAndPanelAgree() {
        serve()
        val a = launch()
        until("games tab") { a.shown<FragmentMain>() }
        selectTab(a, R.id.fragmentForecasts)
        val forecasts = a.shown<FragmentForecasts>()!!
        // Forecast positions 0 to 4 map to these category names, and each name maps back to its
        // position.
        assertEquals(listOf("Топ", "Футбол", "Хоккей", "Баскетбол", "Теннис"), (0..4).map { it.toForecastType() })
        for (p in 0..4) {
            assertEquals(p, p.toForecastType().toForecastPosition())
            pager(forecasts).currentItem = p
            shadowOf(Looper.getMainLooper()).idle()
            // Each page reports the category of its own position.
            assertEquals(p.toForecastType(), (page(forecasts) as FragmentForecastList).currentType())
        }
        forecasts.requireView().findViewById<View>(R.id.bHockey).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Here bHockey selects item 2, because Топ comes first, while on the games pager hockey is
        // item 1.
        assertEquals(2, pager(forecasts).currentItem)
        val hockey = forecasts.requireView().findViewById<ImageView>(R.id.icHockey).drawable
        assertEquals(R.drawable.ic_hockey_active, shadowOf(hockey).createdFromResId)
    }

    @Test
    fun supportOpensTelegramThroughTheRedirect_orTheBrowser_andBackRestoresNav() {
        val base = serve()
        val a = launch()
        val main = until("games tab") { a.shown<FragmentMain>() }
        // The support button sits in the games tab.
        main.requireView().findViewById<View>(R.id.support).performClick()
        val support = until("support") { a.shown<FragmentSupport>() }
        // The bottom navigation is hidden while support is open.
        until("nav hidden") { (!visible(a, R.id.bottom_nav)).takeIf { it } }

        support.requireView().findViewById<View>(R.id.openTelegram).performClick()
        // With no activity check, the first click starts the tg link directly.
        assertEquals("tg://resolve?domain=obsara_help", nextStarted().dataString)

        // no Telegram on the device: the resolved link opens in the browser
        val chat = base + "t.me/obsara_help"
        // With activity checking on, starting an intent that no activity resolves throws. From
        // here on, only intents registered below can start.
        shadowOf(app).checkActivities(true)
        // Only the resolved chat link gets a handler, so the tg link now finds none.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(chat)),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } })
        support.requireView().findViewById<View>(R.id.openTelegram).performClick()
        // The app then opens base + "t.me/obsara_help" in the browser.
        assertEquals(chat, nextStarted().dataString)

        support.requireView().findViewById<View>(R.id.back).performClick()
        // Back removes support and brings the navigation back.
        until("nav back") { visible(a, R.id.bottom_nav).takeIf { it } }
        assertTrue(a.supportFragmentManager.fragments.none { it is FragmentSupport })
    }

    @Test
    fun newerVersion_updateAsksInstallPermission_thenDownloadsAndOpensTheApk_closeHides() {
        serve(newer)
        val a = launch()
        until("update screen") { visible(a, R.id.layout_update).takeIf { it } }
        // The update screen takes the place of the content.
        assertFalse(visible(a, R.id.content))
        // The installed version shows as 1.0.12 (12).
        assertTrue("1.0.12 (12)" in texts(a.findViewById(R.id.layout_update)))
        // Two more seconds pass, and the offer dialog still never appears over the update screen.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertNull(dialog(a)) // never both

        // Without install permission, update opens the unknown-sources settings for this package.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(false)
        a.findViewById<View>(R.id.update).performClick()
        val ask = nextStarted()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES to "package:com.obsara.tv", ask.action to ask.dataString)

        // With the permission granted, the same button shows a toast and starts the download.
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        a.findViewById<View>(R.id.update).performClick()
        assertEquals("Загружаем obsara.apk..", ShadowToast.getTextOfLatestToast())
        // downloaded into the media store, then opened as an APK
        val open = nextStarted()
        // The stored file is opened with ACTION_VIEW as the APK type.
        assertEquals(listOf(Intent.ACTION_VIEW, "application/vnd.android.package-archive", "content://media/external_primary/file/1"),
            listOf(open.action, open.type, open.dataString))
        // Exactly one row is inserted into the media store, with display name obsara under
        // Download/OBSARA.
        val stored = shadowOf(app.contentResolver).insertStatements.single().contentValues
        assertEquals("obsara" to "Download/OBSARA", stored.getAsString("_display_name") to stored.getAsString("relative_path"))

        // close_update hides the update screen and shows the content again.
        a.findViewById<View>(R.id.close_update).performClick()
        until("update closed") { visible(a, R.id.content).takeIf { it } }
        assertFalse(visible(a, R.id.layout_update))
    }

    @Test
    fun update_failedDownloadShowsTheErrorMessage() {
        // The second edit moves the APK path in the served data, so the download fails.
        serve(newer, "apk/obsara.apk" to "missing/obsara.apk")
        val a = launch()
        until("update screen") { visible(a, R.id.layout_update).takeIf { it } }
        shadowOf(app.packageManager).setCanRequestPackageInstalls(true)
        a.findViewById<View>(R.id.update).performClick()
        val error = a.getString(R.string.update_download_file_error)
        // The download error reaches the user as a toast.
        until("error message") { ShadowToast.getTextOfLatestToast().takeIf { it == error } }
    }

    @Test
    fun lostNetworkShowsNoInternet_reconnectReloadsTheFailedList() {
        // Takes a free port and closes it at once, so connections to it fail until serve reuses
        // it.
        val port = ServerSocket(0).use { it.localPort }
        System.setProperty(Constants.SERVER_PROPERTY, "http://localhost:$port/") // the server can't be reached yet
        val a = launch()
        val main = until("games tab") { a.shown<FragmentMain>() }
        // A failed load shows the error state, not the empty one.
        val list = until("error state") { page(main).view?.takeIf { it.findViewById<View>(R.id.error).visibility == View.VISIBLE } }
        assertEquals(listOf(a.getString(R.string.error)), texts(list)) // not the empty text
        assertEquals(View.GONE, list.findViewById<View>(R.id.loading).visibility)

        val manager = app.getSystemService(ConnectivityManager::class.java)
        // Saved so it can be restored after the outage.
        val online = manager.activeNetworkInfo
        val cm = shadowOf(manager)
        // With no active network and the broadcast, the no-internet layout covers the content.
        cm.setActiveNetworkInfo(null)
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        until("no internet") { visible(a, R.id.layout_no_internet).takeIf { it } }
        assertFalse(visible(a, R.id.content))
        // reconnect opens the wireless settings.
        a.findViewById<View>(R.id.reconnect).performClick()
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, nextStarted().action)

        // The server now listens at the very port the app was pointed to.
        serve(port = port)
        cm.setActiveNetworkInfo(online)
        // Restoring the network and sending the broadcast reloads the list that had failed.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        until("reloaded") { texts(page(main).view).takeIf { "Спартак" in it } }
        // The content is back and the no-internet layout is hidden.
        assertTrue(visible(a, R.id.content))
        assertFalse(visible(a, R.id.layout_no_internet))
    }
}
