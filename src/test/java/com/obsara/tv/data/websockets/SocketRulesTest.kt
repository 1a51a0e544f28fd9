/*
 * Drives the app's socket owner against a real WebSocket upgrade on MockWebServer. The owner comes
 * from the Koin graph, and its onMessage, onConnected and onDisconnected callbacks feed a list and
 * counters that the tests poll with waitFor. Each queued upgrade answers one connection attempt
 * and records the server end of that socket, so a test can close it to produce a failure.
 * Reconnects are waited for by advancing Robolectric's paused main looper. The last test skips the
 * network and invokes the socket.io listener that VarIOSocket registers.
 */
package com.obsara.tv.data.websockets

import android.os.Looper.getMainLooper
import com.google.gson.Gson
import com.obsara.tv.Constants
import com.obsara.tv.data.websockets.model.BaseResponseMessage
import com.obsara.tv.data.websockets.model.NewCompleteMessage
import com.obsara.tv.data.websockets.model.NewMatchMessage
import com.obsara.tv.data.websockets.model.RemoveMatchMessage
import com.obsara.tv.data.websockets.model.UpdateMatchMessage
import io.socket.client.IO
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** SocketOwner (from the app's Koin graph) with its VarWebSocket against MockWebServer's WebSocket upgrade; VarIOSocket's events. */
@RunWith(RobolectricTestRunner::class)
class SocketRulesTest {
    private val server = MockWebServer()
    private lateinit var owner: SocketOwner
    /**
     * Written from the socket's callbacks and read by the polling test thread, hence the
     * thread-safe containers.
     */
    private val messages = CopyOnWriteArrayList<BaseResponseMessage>()
    private val connected = AtomicInteger()
    private val disconnected = AtomicInteger()
    /**
     * Server ends in the order they opened: index 0 is the first connection and index 2 the third.
     */
    private val serverSockets = CopyOnWriteArrayList<WebSocket>()

    @Before
    fun setUp() {
        server.start()
        System.setProperty(Constants.SERVER_PROPERTY, server.url("/").toString())
        // Resolved after the property is set, so the owner connects to this server.
        owner = GlobalContext.get().get()
        owner.onMessage = { messages.add(it) }
        owner.onConnected = { connected.incrementAndGet() }
        owner.onDisconnected = { disconnected.incrementAndGet() }
    }

    @After
    fun tearDown() {
        owner.closeSocket()
        stopKoin()
        server.shutdown()
    }

    /**
     * Each call answers one upgrade; onOpen records the server's socket and then runs the test's
     * action on it.
     */
    private fun upgrade(onOpen: (WebSocket) -> Unit = {}) = MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            serverSockets.add(webSocket)
            onOpen(webSocket)
        }

        // answers the client's close with a code that the client reports as a failure
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, "bye")
        }
    })

    /**
     * Polls up to 250 times, 20 ms apart (about 5 s). Between polls it advances the main looper by
     * idle so that a delayed task such as a reconnect can come due; with the default of zero, only
     * tasks that are already due run.
     */
    private fun waitFor(what: String, idle: Duration = Duration.ZERO, done: () -> Boolean) {
        repeat(250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(getMainLooper()).idleFor(idle)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * setupSocket comes first; the failure test later calls connectSocket alone, reusing that
     * setup after closeSocket.
     */
    private fun connect() {
        owner.setupSocket()
        owner.connectSocket()
    }

    @Test
    fun messagesReachTheListenerByKeyAndOthersDeliverNothing() {
        // Five frames: new_match, the same upd_match as text and as binary, an unknown key, and
        // rm_match.
        server.enqueue(upgrade { ws ->
            ws.send("""{"key":"new_match","data":{"id":1,"home":"A"}}""".encodeUtf8())
            ws.send("""{"key":"upd_match","data":{"id":1,"home":"B"}}""")
            ws.send("""{"key":"upd_match","data":{"id":1,"home":"B"}}""".encodeUtf8())
            ws.send("""{"key":"bogus","data":{"id":2}}""".encodeUtf8())
            ws.send("""{"key":"rm_match","data":1}""".encodeUtf8())
        })
        connect()
        assertEquals("/ws", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // rm_match is sent last, so once it arrives the frames before it have been handled.
        waitFor("rm_match") { messages.any { it is RemoveMatchMessage } }

        // Only three messages arrive: the unknown key yields none, and of the two identical
        // upd_match frames only one reaches the listener.
        assertEquals(3, messages.size)
        assertEquals("A", (messages[0] as NewMatchMessage).data.team1Title)
        assertEquals("B", (messages[1] as UpdateMatchMessage).data.team1Title)
        // rm_match carries the bare id as its data, read as a Long.
        assertEquals(1L, (messages[2] as RemoveMatchMessage).data)
    }

    @Test
    fun aFailureReconnectsButNotAfterCloseSocket() {
        // Three connections are expected; a fourth response lets a stray reconnect open, so the
        // connected count would catch it.
        repeat(4) { server.enqueue(upgrade()) }
        connect()
        waitFor("first connection") { connected.get() == 1 }
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))

        // A 1011 close from the server side counts as a failure, which schedules a reconnect.
        serverSockets[0].close(1011, "server error")
        // Each poll moves the looper clock on by 1100 ms so the delayed reconnect comes due.
        waitFor("reconnect", Duration.ofMillis(1100)) { connected.get() == 2 }
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))

        owner.closeSocket()
        waitFor("close") { disconnected.get() >= 1 }
        // Three seconds of looper time give any pending reconnect the chance to run; none may
        // reach the server.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
        assertEquals(2, connected.get())

        // a failure, then closeSocket within the reconnect delay: no socket opens after it
        owner.connectSocket()
        waitFor("third connection") { connected.get() == 3 }
        assertNotNull(server.takeRequest(5, TimeUnit.SECONDS))
        serverSockets[2].close(1011, "server error")
        // Waits until the failure's reconnect is posted to the looper, so that closeSocket lands
        // inside the delay.
        waitFor("the pending reconnect") { shadowOf(getMainLooper()).nextScheduledTaskTime > Duration.ZERO }
        owner.closeSocket()
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
        assertEquals(3, connected.get())
    }

    @Test
    fun ioSocketGivesNewCompleteItsOwnModel() {
        // listener = owner routes events into owner.onMessage, and so into messages.
        val io = VarIOSocket(Gson()).apply { listener = owner }
        val socket = IO.socket(server.url("/").toString())
        // mSocket is declared on IOSocket, so the field is looked up there. An unconnected
        // socket.io client is enough, since no data crosses the network.
        IOSocket::class.java.getDeclaredField("mSocket").apply { isAccessible = true }.set(io, socket)
        io.setupEvents()
        // Calls the one listener registered for new_complete directly, passing the whole message
        // as a JSONObject.
        socket.listeners("new_complete").single().call(JSONObject("""{"key":"new_complete","data":{"id":3}}"""))
        assertEquals(3L, (messages.single() as NewCompleteMessage).data.id)
    }
}
