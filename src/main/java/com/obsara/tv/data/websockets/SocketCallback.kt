/*
 * Socket event receiver: connection up or down, failures with code and message, and parsed server
 * messages.
 */
package com.obsara.tv.data.websockets

import com.obsara.tv.data.websockets.model.BaseResponseMessage

interface SocketCallback {
    fun onConnected()
    fun onDisconnected()
    fun onFailure(code: Int, message:String)

    // Receive messages in format BaseResponseMessage
    fun onReceiveMessage(responseMessage: BaseResponseMessage)
}
