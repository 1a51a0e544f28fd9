/*
 * Checks the network and data layers end to end. Most tests resolve the repository, Gson, the
 * Retrofit API, OkHttpClient or UrlManager from the global Koin graph, which reads its server
 * address from a system property pointing at a MockWebServer started for each test. Queued
 * responses are consumed one per request whatever the endpoint, so tests enqueue them in the order
 * their calls are made and then read back the recorded requests; the redirect test routes by path
 * with a Dispatcher instead. The download and date tests call their helpers directly. tearDown
 * stops Koin before shutting the server down.
 */
package com.obsara.tv.data

import android.os.Environment
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import com.google.gson.Gson
import com.obsara.tv.Constants
import com.obsara.tv.data.model.Match
import com.obsara.tv.data.model.Player
import com.obsara.tv.data.model.Players
import com.obsara.tv.data.network.ObsaraApi
import com.obsara.tv.domain.repository.AppRepository
import com.obsara.tv.presentation.view.savedFileByFilePathApi
import com.obsara.tv.util.UrlManager
import com.obsara.tv.util.formatDateToDayMonth
import com.obsara.tv.util.formatDateToHours
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowEnvironment
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Headers
import java.io.File
import java.io.IOException
import java.io.InputStream

/** Rules of the data and network layers, through the app's Koin graph against a MockWebServer. */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest {
    private val server = MockWebServer()
    /**
     * A getter, not a stored value: it looks up the global context on each use, so it sees the
     * graph started for the current test.
     */
    private val koin get() = GlobalContext.get()
    private val repo get() = koin.get<AppRepository>()

    @Before
    fun setUp() {
        server.start()
        // Set before any lookup from the graph, since every request the tests expect must reach
        // this test's server.
        System.setProperty(Constants.SERVER_PROPERTY, server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Stopping the global Koin context keeps the next test from reusing objects built for this
        // test's server.
        stopKoin()
        server.shutdown()
    }

    /**
     * A 200 response, MockResponse's default, with the given text as its body.
     */
    private fun json(body: String) = MockResponse().setBody(body)

    @Test
    fun pagingSourceKeysAreSkipAndLimitAndAnEmptyPageEndsTheList() = runBlocking {
        server.enqueue(json("""[{"id":1},{"id":2},{"id":3}]"""))
        server.enqueue(json("[]"))
        server.enqueue(MockResponse().setResponseCode(500))
        // The sport goes out as the sport query and true as is_complete; the three queued
        // responses serve the three loads in turn.
        val source = repo.loadMatchesPagingSource("Хоккей", true)

        // Refresh with no key reads from the start: skip 0, and limit 20 from the load size. Three
        // items come back, so nextKey is 0 + 3 = 3, and a first page has no previous key.
        val first = source.load(LoadParams.Refresh(null, 20, false)) as LoadResult.Page
        assertEquals(listOf(1L, 2L, 3L), first.data.map { it.id })
        assertEquals(3, first.nextKey)
        assertNull(first.prevKey)
        val q = server.takeRequest().requestUrl!!
        assertEquals("/api/matchlist", q.encodedPath)
        // The Cyrillic sport survives URL encoding: queryParameter decodes it back to the same
        // text.
        assertEquals(listOf("Хоккей", "0", "20", "true"),
            listOf("sport", "skip", "limit", "is_complete").map { q.queryParameter(it) })

        // Append uses its key as skip and its load size as limit, here skip 3 and limit 10; the
        // empty answer gives nextKey null, which ends the list.
        val end = source.load(LoadParams.Append(3, 10, false)) as LoadResult.Page
        assertTrue(end.data.isEmpty())
        assertNull(end.nextKey)
        val q2 = server.takeRequest().requestUrl!!
        assertEquals(listOf("3", "10"), listOf("skip", "limit").map { q2.queryParameter(it) })

        // The queued 500 becomes a LoadResult.Error instead of an exception thrown out of load.
        assertTrue(source.load(LoadParams.Append(3, 10, false)) is LoadResult.Error)
    }

    @Test
    fun squadsGiveATitlePerPresentSectionAndPairHomeWithAwayByPosition() {
        val match = koin.get<Gson>().fromJson(
            """{"id":5,"squad":{
              "Тренеры":{"home":[],"away":[{"name":"T","number":0}]},
              "Стартовый состав":{"home":[{"name":"A","number":1},{"name":"B","number":2}],"away":[{"name":"C","number":9}]}}}""",
            Match::class.java
        )
        // Sections come out in a fixed order, not the JSON's: the starting line-up, listed second,
        // comes first. Each title is followed by one Players per row, pairing home and away by
        // index. The shorter side is padded with null, so B has no away partner, and the coach,
        // alone on the away side, has no home one.
        assertEquals(
            listOf(
                "Стартовый состав", Players(Player("A", 1), Player("C", 9)), Players(Player("B", 2), null),
                "Тренеры", Players(null, Player("T", 0)),
            ),
            repo.loadMatchSquads(match)
        )
        // A match without squad data yields an empty list, not an error.
        assertEquals(emptyList<Any>(), repo.loadMatchSquads(Match(id = 6)))
    }

    @Test
    fun repositoryGivesNullOnFailure() = runBlocking {
        // Four answers for four calls on different endpoints: a success, a 404, a 500 and a
        // malformed body, and the repository turns each failure into null.
        server.enqueue(json("""{"id":7,"home":"A"}"""))
        server.enqueue(MockResponse().setResponseCode(404))
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(json("{not json"))
        // The JSON home field becomes team1Title.
        assertEquals("A", repo.loadGame(7)?.team1Title)
        assertEquals("/api/match/7", server.takeRequest().path)
        assertNull(repo.loadGame(8))
        assertNull(repo.loadForecasts("Футбол"))
        assertNull(repo.getLastVersion())
    }

    @Test
    fun offerNeedsHeaderDescriptionAndAction() = runBlocking {
        // The colour stays fixed, so only the header, description and action vary between cases.
        fun offer(header: String?, text: String?, action: String?) = json(Gson().toJson(mapOf(
            "text_header" to header, "text_reklam" to text, "text_button" to action, "text_color" to "#ff0000")))
        server.enqueue(offer("H", "D", "Go"))
        server.enqueue(offer(" ", "D", "Go"))
        server.enqueue(offer("H", null, "Go"))
        server.enqueue(offer("H", "D", ""))
        server.enqueue(MockResponse().setResponseCode(500))
        assertEquals("H", repo.offerGame()?.textHeader)
        // A blank header, a missing description, an empty action and a server error each give
        // null; the message numbers the failing case from 2, matching the enqueue order.
        repeat(4) { assertNull("offer ${it + 2}", repo.offerGame()) }
    }

    /**
     * Declares its own User-Agent on the method, to compare with a call that declares none.
     */
    interface OwnAgentApi {
        @Headers("User-Agent: Own/2")
        @GET("own")
        suspend fun own(): ResponseBody
    }

    @Test
    fun userAgentIsAddedUnlessTheMethodDeclaresItsOwn() = runBlocking {
        server.enqueue(json("{}"))
        server.enqueue(json("{}"))
        koin.get<ObsaraApi>().lastVersion()
        // The graph's client adds its own User-Agent to a call that sets none, and adds it exactly
        // once.
        assertEquals(listOf("VAR TV/1.0.12"), server.takeRequest().headers.values("User-Agent"))
        // A separate Retrofit on the same OkHttpClient, so whatever the client adds to requests
        // applies here too.
        Retrofit.Builder().baseUrl(server.url("/")).client(koin.get<OkHttpClient>()).build()
            .create(OwnAgentApi::class.java).own()
        // The single value shows that the method's header replaced the client's instead of being
        // sent alongside it.
        assertEquals(listOf("Own/2"), server.takeRequest().headers.values("User-Agent"))
    }

    @Test
    fun urlManagerFollows301And302() = runBlocking {
        // Routes by path instead of by queue: /a redirects with 301 to /b, /b with 302 to /c, and
        // anything else answers 200.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when (request.path) {
                "/a" -> MockResponse().setResponseCode(301).setHeader("Location", server.url("/b"))
                "/b" -> MockResponse().setResponseCode(302).setHeader("Location", server.url("/c"))
                else -> MockResponse().setBody("ok")
            }
        }
        val urls = koin.get<UrlManager>()
        assertEquals(server.url("/c").toString(), urls.getRedirectUrl(server.url("/a").toString()))
        // Three requests, one per hop, show that each redirect was actually followed.
        assertEquals(3, server.requestCount)
        // A URL that does not redirect comes back unchanged.
        assertEquals(server.url("/d").toString(), urls.getRedirectUrl(server.url("/d").toString()))
        // Nothing is expected to listen on port 1 locally, so the connection fails and the result
        // is null instead of an exception.
        assertNull(urls.getRedirectUrl("http://127.0.0.1:1/"))
    }

    @Test
    fun aDownloadBrokenMidwayIsWrittenWholeOnTheRetry() {
        val app = RuntimeEnvironment.getApplication()
        // Byte values wrap: index 255 becomes -1 and index 256 becomes 0.
        val bytes = ByteArray(5000) { it.toByte() }
        val broken = object : InputStream() {
            var n = 0
            // Serves the first 2000 bytes, then fails as a dropped connection would. The mask
            // turns a byte such as -1 into 255, because read must return 0..255 and -1 would
            // signal end of stream.
            override fun read() = if (n < 2000) bytes[n++].toInt() and 0xff else throw IOException("reset")
        }
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // the host keeps the public folders apart from the storage root that the FileProvider maps
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        // The partial download passes its IOException on to the caller.
        assertThrows(IOException::class.java) { savedFileByFilePathApi(null, broken, app, "f.apk") }
        assertTrue(savedFileByFilePathApi(null, bytes.inputStream(), app, "f.apk").isDownloadComplete)
        // The retry's file holds exactly the 5000 bytes, so nothing from the broken attempt is
        // left in it or appended to it.
        assertArrayEquals(bytes, File(downloads, "f.apk").readBytes())
    }

    @Test
    fun datesShiftThreeHoursAndRollOverTheDay() {
        // 22:30 UTC plus three hours is 01:30 on the next day.
        val t = "2023-12-31T22:30:00+00:00"
        // The default form puts spaces around the colon; false drops them.
        assertEquals("01 : 30", formatDateToHours(t))
        assertEquals("01:30", formatDateToHours(t, false))
        assertEquals("01.01", formatDateToDayMonth(t))
        // With no offset, 20:59 plus three hours is 23:59, one minute short of the rollover, so
        // the day stays.
        assertEquals("31.12", formatDateToDayMonth("2023-12-31T20:59:00"))
    }
}
