/*
 * Maps a media3 Format's pixel height to an HLSQuality and decides whether a track is playable by
 * its height.
 */
package com.obsara.tv.util.hls

import androidx.media3.common.Format

object HLSUtil {
    fun getQuality(format: Format): HLSQuality {
        // Only exact heights match, and 320 has no case, so a 320 or 1440 pixel track maps to
        // NoValue.
        return when (format.height) {
            1080 -> HLSQuality.Quality1080
            720 -> HLSQuality.Quality720
            480 -> HLSQuality.Quality480
            360 -> HLSQuality.Quality360
            240 -> HLSQuality.Quality240
            else -> HLSQuality.NoValue
        }
    }

    fun isQualityPlayable(format: Format):Boolean{
        // An unset height is Format.NO_VALUE (-1), which also passes this check.
        return format.height <= 1080
    }
}
