/*
 * Holds one match record read from JSON, with defaults for absent fields, and turns it into a
 * playable MatchVideo only when a smart stream URL exists. isLive decides both the video's live
 * flag and which subtitle it shows.
 */
package com.obsara.tv.data.model

import com.google.gson.annotations.SerializedName
import com.obsara.tv.domain.model.MatchVideo
import com.obsara.tv.util.formatDateToDayMonth
import com.obsara.tv.util.formatDateToHours

data class Match(
    val id: Long,
    val sport: String = "",
    val country: String = "",
    val league: String = "",
    @SerializedName("league_en") val leagueEn: String = "",
    @SerializedName("league_img") val leagueImg: String? = null,
    @SerializedName("home") val team1Title: String = "",
    @SerializedName("home_en") val team1TitleEn: String = "",
    @SerializedName("away") val team2Title: String = "",
    @SerializedName("away_en") val team2TitleEn: String = "",
    @SerializedName("home_logo") val team1Icon: String = "",
    @SerializedName("away_logo") val team2Icon: String = "",
    @SerializedName("score_home") val team1Score: String? = null,
    @SerializedName("score_away") val team2Score: String? = null,
    @SerializedName("score_periods") val scorePeriods: String? = null,
    @SerializedName("minute") val gameTime: String = "",
    @SerializedName("start") val startTime: String = "",
    val title: String? = null,
    val status: String = "",
    @SerializedName("status_en") val statusEn: String? = null,
    @SerializedName("live_status") val liveStatus: String? = null,
    val update: String = "",
    val stream: String = "",
    @SerializedName("stream_smart") val streamSmart: String? = null,
    val stage: String? = null,
    val squad: MatchSquads? = null,
    val stats: List<MatchStats>? = null
) {

    /**
     * A missing score becomes empty, so team1Score "2" with team2Score null gives "2 - ".
     */
    val fullScore: String
        get()= "${team1Score ?: ""} - ${team2Score ?: ""}"

    // Matches without a smart stream have no playable video.
    fun toMatchVideo(): MatchVideo? {
        // The blank check also smart-casts streamSmart to non-null, so it can be passed as
        // videoUrl below.
        if (streamSmart.isNullOrBlank()) return null
        // A live match shows liveStatus, or an empty string if that is null; any other match shows
        // its start time formatted as day-month, then hours.
        val subtitle = if (isLive()) liveStatus ?: "" else "${formatDateToDayMonth(startTime)} ${formatDateToHours(startTime, false)}"
        return MatchVideo(
            title = "$team1Title - $team2Title",
            subtitle = subtitle,
            videoUrl = streamSmart,
            isLive = isLive()
        )
    }

    fun isLive(): Boolean {
        // The comparison is exact and case-sensitive, so "Live" is not treated as live.
        return status == "live"
    }

    companion object {
        /**
         * A placeholder with id -1; because its streamSmart is null, toMatchVideo returns null.
         */
        val EMPTY = Match(id = -1)
    }
}
