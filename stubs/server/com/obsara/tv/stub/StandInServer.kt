/*
 * Stand-in for the app's own server, which can't be had here: the REST API under Constants.BASE_URL() (ObsaraApi),
 * the match socket at Constants.websocketUrl(), the support link's redirect, the bets and forecast web pages and the
 * HLS streams. It runs on OkHttp's MockWebServer (HTTP and the WebSocket upgrade) and answers from a JSON data file
 * that the user gives (stubs/sample.json shows the format); every answer is computed from that data.
 *
 *   GET  api/apk/smartversion                                  the data's "version"
 *   GET  api/matchday                                          the data's "offer" (its "match_id" becomes "match",
 *                                                              its "highlight" words become color_textsplit_positions)
 *   GET  api/express?sport=                                    the data's "forecasts" of that sport
 *   GET  api/matchlist?sport=&skip=&limit=&is_complete=        the matches of that sport and completion (a match is
 *                                                              complete when its status is "complete"), paged
 *   GET  api/match/{id}                                        one match, 404 when absent
 *   GET  support                                               302 to base + "t.me/" + the data's "support" (or to
 *                                                              "support" itself when it is a full URL)
 *   GET  bets, bets/{id}, forecast, t.me/{name}, stream/{id}   small HTML pages made from the data
 *   GET  apk/{name}                                            the update's file (the data's version number in an
 *                                                              archive), for the version's "link"
 *   GET  hls/{id}/master.m3u8, hls/{id}/{height}.m3u8, ...ts   HLS of a match: one variant per "hls_qualities" height
 *   GET  ws                                                    the match socket
 *   POST admin/match (a match's JSON), DELETE admin/match/{id} add, change or remove a match; the socket then sends
 *                                                              new_match, upd_match or rm_match (also putMatch/removeMatch)
 *
 * URLs in the data without a scheme (stream, stream_smart, logos, links) are taken relative to the stand-in's own URL.
 * main(args): `StandInServer <data.json> [port]`.
 */
package com.obsara.tv.stub

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import okio.ByteString.Companion.encodeUtf8
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

class StandInServer(dataFile: File) {

    private val gson = Gson()
    private val data: JsonObject = JsonParser.parseString(dataFile.readText()).asJsonObject
    private val matches = LinkedHashMap<Long, JsonObject>().apply {
        data.getAsJsonArray("matches")?.forEach { val m = it.asJsonObject; put(m["id"].asLong, m) }
    }
    private val sockets = CopyOnWriteArraySet<WebSocket>()
    private val server = MockWebServer().also {
        it.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
    }

    /** Starts on [port] (0: any free one) and returns the base URL, ending in "/". */
    fun start(port: Int = 0): String {
        server.start(port)
        return url()
    }

    fun url(): String = server.url("/").toString()

    fun shutdown() {
        sockets.forEach { it.close(1001, "Server is going away") }
        server.shutdown()
    }

    /** Adds [match] (or replaces the one with its id) and tells the socket's clients: new_match or upd_match. */
    fun putMatch(match: JsonObject) {
        val old = synchronized(matches) { matches.put(match["id"].asLong, match) }
        broadcast(if (old == null) "new_match" else "upd_match", resolve(match))
    }

    /** Removes the match with [id]; when there was one, the socket's clients get rm_match with its id. */
    fun removeMatch(id: Long): Boolean {
        synchronized(matches) { matches.remove(id) } ?: return false
        broadcast("rm_match", JsonPrimitive(id))
        return true
    }

    private fun broadcast(key: String, payload: JsonElement) {
        val frame = JsonObject().apply { addProperty("key", key); add("data", payload) }
        val bytes = gson.toJson(frame).encodeUtf8()
        sockets.forEach { it.send(bytes) }
    }

    private val socketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { sockets.add(webSocket) }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets.remove(webSocket)
            webSocket.close(code, null)
        }
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) { sockets.remove(webSocket) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets.remove(webSocket) }
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400)
        val p = url.pathSegments.filter { it.isNotEmpty() }
        val get = request.method == "GET"
        return when {
            get && p == listOf("ws") -> MockResponse().withWebSocketUpgrade(socketListener)
            get && p == listOf("api", "apk", "smartversion") ->
                data["version"]?.asJsonObject?.let { json(resolve(it, "link", "link2")) } ?: status(404)
            get && p == listOf("api", "matchday") -> offer()?.let { json(it) } ?: status(404)
            get && p == listOf("api", "express") ->
                json(data.getAsJsonObject("forecasts")?.get(url.queryParameter("sport") ?: "") ?: JsonArray())
            get && p == listOf("api", "matchlist") -> {
                val sport = url.queryParameter("sport")
                val complete = url.queryParameter("is_complete")?.toBooleanStrictOrNull()
                val skip = url.queryParameter("skip")?.toIntOrNull() ?: 0
                val limit = url.queryParameter("limit")?.toIntOrNull() ?: Int.MAX_VALUE
                val page = snapshot()
                    .filter { sport == null || it["sport"]?.asString == sport }
                    .filter { complete == null || isComplete(it) == complete }
                    .drop(skip).take(limit)
                json(JsonArray().apply { page.forEach { add(resolve(it)) } })
            }
            get && p.size == 3 && p[0] == "api" && p[1] == "match" -> match(p[2])?.let { json(resolve(it)) } ?: status(404)
            get && p == listOf("support") -> {
                val support = data["support"]?.asString ?: return status(404)
                MockResponse().setResponseCode(302)
                    .setHeader("Location", if (support.contains(":")) support else url() + "t.me/" + support)
            }
            get && p.size == 2 && p[0] == "t.me" -> html("Поддержка", "<p>Чат поддержки в Telegram: @${esc(p[1])}</p>")
            get && p == listOf("bets") -> html("Ставки", snapshot().filterNot(::isComplete).joinToString("") {
                "<p><a href=\"bets/${it["id"].asLong}\" target=\"_blank\">${esc(teams(it))}</a> ${esc(score(it))}</p>"
            })
            get && p.size == 2 && p[0] == "bets" -> match(p[1])?.let {
                html("Ставка", "<p>${esc(str(it, "league"))}</p><p>${esc(teams(it))} ${esc(score(it))}</p>")
            } ?: status(404)
            get && p == listOf("forecast") -> html("Прогнозы", forecastsHtml())
            get && p.size == 2 && p[0] == "stream" -> match(p[1])?.let {
                html(teams(it), "<video controls autoplay src=\"${url()}hls/${it["id"].asLong}/master.m3u8\"></video>")
            } ?: status(404)
            get && p.size >= 3 && p[0] == "hls" -> hls(p)
            get && p.size == 2 && p[0] == "apk" && p[1].endsWith(".apk") -> apk()
            request.method == "POST" && p == listOf("admin", "match") -> {
                val match = try {
                    JsonParser.parseString(request.body.readUtf8()).asJsonObject.also { it["id"].asLong }
                } catch (e: Exception) {
                    return status(400)
                }
                putMatch(match)
                json(resolve(match))
            }
            request.method == "DELETE" && p.size == 3 && p[0] == "admin" && p[1] == "match" ->
                status(if (p[2].toLongOrNull()?.let(::removeMatch) == true) 204 else 404)
            else -> status(404)
        }
    }

    private fun snapshot(): List<JsonObject> = synchronized(matches) { matches.values.toList() }

    private fun match(id: String): JsonObject? = id.toLongOrNull()?.let { synchronized(matches) { matches[it] } }

    private fun isComplete(match: JsonObject) = str(match, "status") == "complete"

    private fun str(o: JsonObject, key: String) = o[key]?.takeUnless { it.isJsonNull }?.asString ?: ""

    private fun teams(m: JsonObject) = "${str(m, "home")} — ${str(m, "away")}"

    private fun score(m: JsonObject) = "${str(m, "score_home")}:${str(m, "score_away")}".takeIf { it != ":" } ?: ""

    /** A copy with the relative URLs made absolute against the stand-in's own. */
    private fun resolve(o: JsonObject, vararg keys: String = MATCH_URLS): JsonObject {
        val copy = o.deepCopy()
        for (key in keys) {
            val v = copy[key]?.takeIf { it.isJsonPrimitive }?.asString ?: continue
            if (v.isNotEmpty() && !v.contains("://")) copy.addProperty(key, url() + v.trimStart('/'))
        }
        return copy
    }

    private fun offer(): JsonObject? {
        val offer = data["offer"]?.asJsonObject?.let { resolve(it, "ref_link") } ?: return null
        val text = str(offer, "text_reklam")
        val positions = JsonArray()
        offer.getAsJsonArray("highlight")?.forEach { word ->
            val start = text.indexOf(word.asString)
            if (start >= 0) positions.apply { add(start); add(start + word.asString.length) }
        }
        offer.remove("highlight")
        if (!offer.has("color_textsplit_positions")) offer.add("color_textsplit_positions", positions)
        offer.remove("match_id")?.let { id -> offer.add("match", resolve(match(id.asString) ?: return null)) }
        return offer
    }

    private fun forecastsHtml(): String {
        val forecasts = data.getAsJsonObject("forecasts") ?: JsonObject()
        return forecasts.entrySet().joinToString("") { (sport, list) ->
            "<h2>${esc(sport)}</h2>" + list.asJsonArray.joinToString("") { f ->
                val events = f.asJsonObject.getAsJsonArray("events").joinToString("") { e ->
                    "<li>${esc(str(e.asJsonObject, "title"))}: ${esc(str(e.asJsonObject, "bet"))} (${esc(str(e.asJsonObject, "cf"))})</li>"
                }
                "<ul>$events</ul><p>Итоговый коэффициент ${esc(str(f.asJsonObject, "total_cf"))}</p>"
            }
        }
    }

    /** A multivariant playlist with one variant per height of "hls_qualities", tiny media playlists, filler segments. */
    private fun hls(p: List<String>): MockResponse {
        val match = match(p[1]) ?: return status(404)
        if (str(match, "stream_smart").isEmpty()) return status(404)
        val heights = data.getAsJsonArray("hls_qualities")?.map { it.asInt } ?: listOf(1080, 720, 480, 360)
        val live = str(match, "status") == "live"
        return when {
            p.size == 3 && p[2] == "master.m3u8" -> m3u8(buildString {
                append("#EXTM3U\n#EXT-X-VERSION:3\n")
                for (h in heights) {
                    append("#EXT-X-STREAM-INF:BANDWIDTH=${h * 4000},RESOLUTION=${h * 16 / 9}x$h,CODECS=\"avc1.4d401f,mp4a.40.2\"\n$h.m3u8\n")
                }
            })
            p.size == 3 && p[2].removeSuffix(".m3u8").toIntOrNull() in heights -> {
                val h = p[2].removeSuffix(".m3u8")
                // live: a window that slides with the clock; otherwise three segments and the end
                val first = if (live) System.currentTimeMillis() / (SEGMENT_SECONDS * 1000) else 0
                m3u8(buildString {
                    append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:$SEGMENT_SECONDS\n#EXT-X-MEDIA-SEQUENCE:$first\n")
                    for (n in first until first + 3) append("#EXTINF:$SEGMENT_SECONDS.0,\n$h/$n.ts\n")
                    if (!live) append("#EXT-X-ENDLIST\n")
                })
            }
            p.size == 4 && p[2].toIntOrNull() in heights && p[3].endsWith(".ts") -> {
                // MPEG-TS null packets: a well-formed segment without pictures
                val packet = ByteArray(188) { 0xFF.toByte() }.apply { this[0] = 0x47; this[1] = 0x1F; this[3] = 0x10 }
                val body = Buffer().apply { repeat(16) { write(packet) } }
                MockResponse().setHeader("Content-Type", "video/mp2t").setBody(body)
            }
            else -> status(404)
        }
    }

    /** A zip archive, as an APK is, holding the data's version. */
    private fun apk(): MockResponse {
        val bytes = java.io.ByteArrayOutputStream()
        java.util.zip.ZipOutputStream(bytes).use {
            it.putNextEntry(java.util.zip.ZipEntry("version.txt"))
            it.write(str(data["version"]?.asJsonObject ?: JsonObject(), "version").toByteArray())
        }
        return MockResponse().setHeader("Content-Type", "application/vnd.android.package-archive")
            .setBody(Buffer().write(bytes.toByteArray()))
    }

    private fun json(body: JsonElement) =
        MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(body))

    private fun m3u8(body: String) = MockResponse().setHeader("Content-Type", "application/vnd.apple.mpegurl").setBody(body)

    private fun html(title: String, body: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>${esc(title)}</title></head><body><h1>${esc(title)}</h1>$body</body></html>")

    private fun status(code: Int) = MockResponse().setResponseCode(code)

    private fun esc(s: String) = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    companion object {
        private val MATCH_URLS = arrayOf("stream", "stream_smart", "home_logo", "away_logo", "league_img")
        private const val SEGMENT_SECONDS = 4L

        @JvmStatic
        fun main(args: Array<String>) {
            val server = StandInServer(File(args.getOrElse(0) { "stubs/sample.json" }))
            println("Stand-in server at " + server.start(args.getOrNull(1)?.toInt() ?: 8080))
            Thread.currentThread().join()
        }
    }
}
