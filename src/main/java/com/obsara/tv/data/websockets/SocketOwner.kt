/*
 * Owns one BaseSocket, relays its callbacks to settable lambdas, and decides whether a failure
 * triggers a reconnect. setupSocket must run first: it creates the socket once and points it at
 * the match list path; the other methods do nothing while no socket exists. connectSocket and
 * closeSocket switch needReconnect on and off, and onFailure reconnects only while it is on.
 */
package com.obsara.tv.data.websockets

import com.google.gson.Gson
import com.obsara.tv.Constants
import com.obsara.tv.data.websockets.model.BaseResponseMessage
import okhttp3.OkHttpClient
import timber.log.Timber

class SocketOwner(
    private val okHttpClient: OkHttpClient,
    private val gson: Gson
) : SocketCallback {

    companion object {
        private const val MATCH_LIST_BROKER_PATH = "/api/matchlist"
    }

    private var socket: BaseSocket? = null
    private var needReconnect: Boolean = false
    /**
     * Read only when setupSocket first creates the socket; changing it afterwards has no effect.
     */
    var currentType : SocketType = SocketType.WEB_SOCKET

    var onConnected : (() -> Unit)? = null
    var onDisconnected : (() -> Unit)? = null
    var onMessage : ((BaseResponseMessage) -> Unit)? = null

    fun setupSocket(){
        if (socket == null) {
            socket = SocketFactory.createSocket(okHttpClient, gson, currentType)
        }
        socket?.setupAddress(Constants.websocketUrl(), MATCH_LIST_BROKER_PATH)
        socket?.listener = this
    }

    fun connectSocket(){
        socket?.connectAndListen()
        needReconnect = true
    }

    fun reconnectSocket(){
        socket?.reconnect()
    }

    fun closeSocket(){
        needReconnect = false
        socket?.close()
    }

    override fun onConnected() {
        onConnected?.invoke()
    }

    override fun onDisconnected() {
        onDisconnected?.invoke()
    }

    override fun onReceiveMessage(responseMessage: BaseResponseMessage) {
        onMessage?.invoke(responseMessage)
    }

    override fun onFailure(code: Int, message: String) {
        Timber.d("onFailure() error = [$code] $message")
        if (needReconnect){
            reconnectSocket()
        }
    }
}
