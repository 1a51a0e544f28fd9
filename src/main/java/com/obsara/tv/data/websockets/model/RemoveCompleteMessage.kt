/*
 * Payload for key rm_complete: a single Long, 0 if data is absent.
 */
package com.obsara.tv.data.websockets.model

import com.google.gson.annotations.SerializedName

class RemoveCompleteMessage: BaseResponseMessage() {
    @SerializedName("data")
    var data: Long = 0L

    override fun toString(): String {
        return "[$key] $data"
    }
}
