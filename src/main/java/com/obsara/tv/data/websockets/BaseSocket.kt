/*
 * Socket contract: shared Gson, optional SocketCallback listener, and connect, close, reconnect
 * and address-setup operations.
 */
package com.obsara.tv.data.websockets

import com.google.gson.Gson

abstract class BaseSocket(val gson: Gson) {
    var listener: SocketCallback? = null

    abstract fun connectAndListen()
    abstract fun close()
    abstract fun reconnect()
    abstract fun setupAddress(address: String, brokerPath:String)

}
