/*
 * Socket kinds; SocketOwner passes currentType to SocketFactory.createSocket.
 */
package com.obsara.tv.data.websockets

enum class SocketType {
    WEB_SOCKET,
    IO
}
