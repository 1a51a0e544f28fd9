/*
 * Payload for key all_match: a list of Match, empty if data is absent; toString prints only its
 * size.
 */
package com.obsara.tv.data.websockets.model

import com.google.gson.annotations.SerializedName
import com.obsara.tv.data.model.Match

class AllMatchesMessage: BaseResponseMessage() {
    @SerializedName("data")
    var data: List<Match> = emptyList()

    override fun toString(): String {
        return "[$key] ${data.size} items"
    }
}
