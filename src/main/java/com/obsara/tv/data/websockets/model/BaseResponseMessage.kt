/*
 * Common key field; VarWebSocket reads it first to choose the subtype.
 */
package com.obsara.tv.data.websockets.model

import com.google.gson.annotations.SerializedName

open class BaseResponseMessage {
    @SerializedName("key")
    var key: KeyType? = KeyType.UNKNOWN
}
