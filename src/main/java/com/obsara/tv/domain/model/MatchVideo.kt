/*
 * A Parcelable value for one video with its texts, URL and live flag, where @Parcelize generates
 * the Parcel code.
 */
package com.obsara.tv.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MatchVideo(
    val title: String,
    val subtitle: String,
    val videoUrl: String,
    val isLive: Boolean
): Parcelable
