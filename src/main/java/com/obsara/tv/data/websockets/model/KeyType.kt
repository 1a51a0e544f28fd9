/*
 * Message kinds that Gson matches through each SerializedName string, and value holds that same
 * string. Each kind except UNKNOWN maps to one message class in VarWebSocket.
 */
package com.obsara.tv.data.websockets.model

import com.google.gson.annotations.SerializedName

enum class KeyType(val value: String) {
    @SerializedName("unknown") UNKNOWN("unknown"),
    @SerializedName("all_match") ALL_MATCH("all_match"),
    @SerializedName("new_match") NEW_MATCH("new_match"),
    @SerializedName("upd_match") UPDATE_MATCH("upd_match"),
    @SerializedName("rm_match") REMOVE_MATCH("rm_match"),
    @SerializedName("all_complete") ALL_COMPLETE("all_complete"),
    @SerializedName("new_complete") NEW_COMPLETE("new_complete"),
    @SerializedName("upd_complete") UPDATE_COMPLETE("upd_complete"),
    @SerializedName("rm_complete") REMOVE_COMPLETE("rm_complete")
}
