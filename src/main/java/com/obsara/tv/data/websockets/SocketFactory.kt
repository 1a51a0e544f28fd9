package com.obsara.tv.data.websockets

import com.google.gson.Gson
import okhttp3.OkHttpClient

/**
 * Builds the socket transport that SocketOwner's currentType names.
 */
object SocketFactory {
    /**
     * The when is exhaustive, so a new SocketType needs a branch here before it compiles. Only IO
     * takes no OkHttpClient.
     */
    fun createSocket(okHttpClient: OkHttpClient, gson: Gson, type: SocketType): BaseSocket =
        when (type) {
            SocketType.WEB_SOCKET -> VarWebSocket(okHttpClient, gson)
            SocketType.IO -> VarIOSocket(gson)
        }
}
