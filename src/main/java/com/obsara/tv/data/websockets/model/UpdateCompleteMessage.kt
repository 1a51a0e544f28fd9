/*
 * Payload for key upd_complete: one Match, Match.EMPTY if data is absent; toString prints key and
 * match.
 */
package com.obsara.tv.data.websockets.model

import com.google.gson.annotations.SerializedName
import com.obsara.tv.data.model.Match

class UpdateCompleteMessage: BaseResponseMessage() {
    @SerializedName("data")
    var data: Match = Match.EMPTY

    override fun toString(): String {
        return "[$key] $data"
    }
}
