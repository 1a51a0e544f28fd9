/*
 * Socket.IO client base that builds a socket from an address and broker path, wires the connection
 * lifecycle handlers, and leaves message events to subclasses through setupEvents and
 * removeSubscribes. address and brokerPath are read only when connectAndListen creates the socket,
 * so setupAddress affects the next connection, not the current one. close marks the disconnect as
 * deliberate so the disconnect handler stays quiet, and reconnect is close followed by a fresh
 * connectAndListen. The isForceDisconnect flag is shared by these paths and cleared on the next
 * successful connect.
 */
package com.obsara.tv.data.websockets

import com.google.gson.Gson
import com.obsara.tv.Constants
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import io.socket.engineio.client.transports.WebSocket
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

abstract class IOSocket(gson: Gson) : BaseSocket(gson){

    /**
     * TIMEOUT is in milliseconds; it and RECONNECTION_ATTEMPTS go into createOptions.
     */
    companion object {
        const val BROKER_PATH = "/api/matchlist"
        const val DEFAULT_ADDRESS = "https://bot.gosuslugi.ru/"
        const val RECONNECTION_ATTEMPTS = 3
        const val TOKEN_KEY = "token"

        //events
        const val HELLO_RESPONSE = "hello_user"
        const val SEARCH_RESPONSE = "search_response"
        const val HISTORY_RESPONSE = "history_response"
        const val MIRROR_MESSAGE = "mirror_message"
        const val ERROR_MESSAGE = "message"
        const val CLEAR_MESSAGE = "clear_message"


        const val FB_RECEIVE = "fb_receive_message"
        const val FB_HISTORY_REPLAY = "fb_history_replay"
        const val FB_SHOW_STATUS = "fb_show_status"
        const val FB_COMMENT_REQUEST = "fb_comment_request"
        const val FB_RATE_REQUEST = "fb_rate_request"
        const val FB_MIRROR = "fb_mirror_operator"


        const val USER_MESSAGE = "user_message"
        const val CALL_OPERATOR = "call_operator"

        const val TIMEOUT: Long = 2000
        const val LOG_ERROR = "ERROR_WS"
        const val LOG_DISCONNECTED = "disconnected"
    }

    private var address: String = Constants.websocketUrl()
    private var brokerPath: String = BROKER_PATH
    /**
     * True from close until the next connect event; while set, a disconnect is not reported to
     * listener.
     */
    private var isForceDisconnect : Boolean = false
    protected var mSocket: Socket? = null

    //common events
    private var onMessageError = Emitter.Listener { args ->
        print(args)
    }

    /**
     * Clears the flag only once the socket reports connected, so disconnect reporting resumes
     * after a reconnect.
     */
    private var onConnect = Emitter.Listener {
        mSocket?.let { socket ->
            if (socket.connected()) {
                isForceDisconnect = false
                listener?.onConnected()
            }
        }
    }

    override fun setupAddress(address: String, brokerPath: String){
        this.address = address
        this.brokerPath = brokerPath
    }

    override fun connectAndListen() {
        try {
            val options = createOptions()
            // If IO.socket throws, for example on a malformed address, mSocket keeps its previous
            // value, so the block below runs on that earlier socket or is skipped when it is null.
            mSocket = IO.socket(address, options)
            print(options)
        } catch (e: Exception) {
            e.printStackTrace()
            Timber.d(LOG_ERROR, "Failed to connect")
        }
        mSocket?.let { socket ->
            if (!socket.connected()) {
                    socket.on(Socket.EVENT_CONNECT, onConnect)
                    socket.on(ERROR_MESSAGE, onMessageError)

                    socket.on(Socket.EVENT_CONNECT_ERROR) {args ->
                        print(args)
                    }
                    socket.on(Socket.EVENT_DISCONNECT) {
                        println(LOG_DISCONNECTED)
                        // close sets this flag before disconnecting, so a requested disconnect is
                        // not reported as a drop.
                        if (!isForceDisconnect) {
                            listener?.onDisconnected()
                        }
                    }
                    socket.connect()
                    setupEvents()
            }
        }
    }

    abstract fun setupEvents()
    abstract fun removeSubscribes()

    private fun createOptions(): IO.Options {
        val options = IO.Options.builder()
            .setPath(brokerPath)
            .setTimeout(TIMEOUT)
            .setReconnectionAttempts(RECONNECTION_ATTEMPTS)
            .build()
        // Limiting transports to WebSocket skips the HTTP long-polling transport that Socket.IO
        // otherwise starts with.
        options.transports = arrayOf(WebSocket.NAME)
        return options
    }

    /**
     * Gson makes a JSON string, which is re-parsed as JSONObject so Socket.IO emits an object
     * rather than a string; a message serializing to an array or primitive, such as a List, makes
     * the JSONObject constructor throw JSONException.
     */
    @Throws(JSONException::class)
    protected fun sendObject(event: String, message: Any) {
        val jsonString = gson.toJson(message)
        mSocket?.emit(event, JSONObject(jsonString))
    }

    override fun close() {
        // Set before unsubscribe disconnects; otherwise the disconnect handler would report this
        // as an unexpected drop.
        isForceDisconnect = true
        unsubscribe()
    }

    private fun unsubscribe() {
        mSocket?.disconnect()
        removeSubscribes()
    }

    override fun reconnect() {
        close()
        connectAndListen()
    }
}

/**
 * Text of the first JSONObject among the event arguments; with none, firstOrNull gives null and
 * the result is the string "null".
 */
inline fun Array<Any>.firstJson(): String =
        this.firstOrNull{it is JSONObject}.toString()
