/*
 * Opens an OkHttp WebSocket to the configured address and turns its events into calls on the
 * inherited listener. An open socket becomes onConnected. Binary frames are decoded by Gson into a
 * typed message chosen by key. Failures and non-client closes become onFailure, and finished
 * closes become onDisconnected. setupAddress must run before connectAndListen or reconnect to take
 * effect, because both read address when they build the request.
 */
package com.obsara.tv.data.websockets

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson
import com.obsara.tv.Constants
import com.obsara.tv.data.websockets.model.AllCompleteMessage
import com.obsara.tv.data.websockets.model.AllMatchesMessage
import com.obsara.tv.data.websockets.model.BaseResponseMessage
import com.obsara.tv.data.websockets.model.KeyType
import com.obsara.tv.data.websockets.model.NewCompleteMessage
import com.obsara.tv.data.websockets.model.NewMatchMessage
import com.obsara.tv.data.websockets.model.RemoveCompleteMessage
import com.obsara.tv.data.websockets.model.RemoveMatchMessage
import com.obsara.tv.data.websockets.model.UpdateCompleteMessage
import com.obsara.tv.data.websockets.model.UpdateMatchMessage

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

import timber.log.Timber

/**
 * Class to connect, listen and translate websocket messages
 */
class VarWebSocket(
    private val okHttpClient: OkHttpClient,
    gson: Gson
) : BaseSocket(gson) {
    /**
     * The socket from the latest connectAndListen or reconnect; close() and reconnect() act only
     * on this one.
     */
    private var webSocket: WebSocket? = null
    /**
     * Keeps Constants.websocketUrl() until setupAddress replaces it.
     */
    private var address: String = Constants.websocketUrl()
    private var brokerPath: String = ""
    // Holds the pending reconnect, so a second failure or close() can drop it
    private val handler = Handler(Looper.getMainLooper())

    companion object {
        // Delay in milliseconds before reconnect() opens the new socket.
        private const val RECONNECT_TIMEOUT = 1000L
        // The "going away" close code of RFC 6455; close() sends it, and onClosing uses it to tell
        // a client close from a server one.
        private const val WS_CLIENT_CLOSE_GOING_AWAY = 1001
    }

    /**
     * One listener shared by every socket opened here; its callbacks call listener on whatever
     * thread OkHttp uses, and nothing here moves them to the main looper.
     */
    private val webSocketListener = object: WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            Timber.d("onOpen(). Response = $response")
            listener?.onConnected()
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)
            // Text frames are only logged; typed messages arrive only through the binary overload
            // below.
            Timber.d("onMessage() text = $text")
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
            Timber.d("onMessage() msg = $bytes")
            try {
                val json = bytes.utf8()
                // The JSON is parsed twice: first just for key to pick the subtype, then fully
                // into that subtype. UNKNOWN, a missing key (which keeps the UNKNOWN default) or a
                // null key ends in else, so no message is delivered.
                val message = when (gson.fromJson(json, BaseResponseMessage::class.java).key) {
                    KeyType.ALL_MATCH -> {
                        gson.fromJson(json, AllMatchesMessage::class.java)
                    }
                    KeyType.ALL_COMPLETE -> {
                        gson.fromJson(json, AllCompleteMessage::class.java)
                    }
                    KeyType.NEW_MATCH -> {
                        gson.fromJson(json, NewMatchMessage::class.java)
                    }
                    KeyType.NEW_COMPLETE -> {
                        gson.fromJson(json, NewCompleteMessage::class.java)
                    }
                    KeyType.UPDATE_MATCH -> {
                        gson.fromJson(json, UpdateMatchMessage::class.java)
                    }
                    KeyType.UPDATE_COMPLETE -> {
                        gson.fromJson(json, UpdateCompleteMessage::class.java)
                    }
                    KeyType.REMOVE_MATCH -> {
                        gson.fromJson(json, RemoveMatchMessage::class.java)
                    }
                    KeyType.REMOVE_COMPLETE -> {
                        gson.fromJson(json, RemoveCompleteMessage::class.java)
                    }
                    else -> null
                }
                message?.let {
                    listener?.onReceiveMessage(it)
                }
            } catch (e: IllegalStateException) {
                // Only IllegalStateException is caught here; that frame is then dropped after
                // logging.
                Timber.d("onMessage() parse error = ${e.localizedMessage}")
            }

        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            Timber.d("onFailure() error = ${t.localizedMessage}; response = [${response?.code}] ${response?.message}")
            // The response is null when the failure happens without an HTTP response, so the
            // listener gets code -1 and an empty message.
            listener?.onFailure(
                code = response?.code ?: -1,
                message = response?.message ?: ""
            )
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
            Timber.d("onClosing() code = $code; reason = $reason")
            // For example, a server close with code 1000 reaches the listener as onFailure(1000,
            // reason). With 1001, whether sent by close() or by the server, onFailure is skipped.
            if (code != WS_CLIENT_CLOSE_GOING_AWAY)
                listener?.onFailure(code, reason)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            Timber.d("onClosed() code = $code; reason = $reason")
            // Runs for client closes too, so onDisconnected can come after an onFailure from
            // onClosing.
            listener?.onDisconnected()
        }
    }

    /**
     * Set address and broker path for WS
     * @param address - URL for WebSocket connection
     * @param brokerPath - Path to broker
     */
    override fun setupAddress(address: String, brokerPath: String) {
        // Only stored; an open socket keeps its old address until connectAndListen or reconnect
        // builds a new request.
        this.address = address
        this.brokerPath = brokerPath
    }

    /**
     * Try to connect and setup listener to catch messages
     */
    override fun connectAndListen() {
        Timber.d("connectAndListen()")
        // newWebSocket returns at once and connects in the background; the result arrives later as
        // onOpen or onFailure.
        webSocket = okHttpClient.newWebSocket(
            Request.Builder()
                .url(address)
                .build(),
            webSocketListener
        )
    }

    /**
     * Close connection
     */
    override fun close() {
        Timber.d("close() $WS_CLIENT_CLOSE_GOING_AWAY, Client is leaving (Socket is closed by client)")
        handler.removeCallbacksAndMessages(null)
        // Sending 1001 keeps onClosing from reporting this close as a failure.
        webSocket?.close(WS_CLIENT_CLOSE_GOING_AWAY, "Client is leaving (Socket is closed by client)")
    }

    /**
     * Start reconnection to WS
     */
    override fun reconnect() {
        Timber.d("reconnect()")
        // cancel() drops the current socket at once, with no close handshake, so no 1001 is sent.
        webSocket?.cancel()
        // The new socket is created on the main thread after RECONNECT_TIMEOUT (1000 ms). The
        // address is read then, so a setupAddress() call made during the delay applies. Only the
        // latest reconnect stays pending, and close() drops it.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(
            {
                webSocket = okHttpClient.newWebSocket(
                    Request.Builder()
                        .url(address)
                        .build(),
                    webSocketListener
                )
            },
            RECONNECT_TIMEOUT)
    }
}
