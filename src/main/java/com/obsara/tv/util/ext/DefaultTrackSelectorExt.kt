/*
 * Builds a list of selectable video qualities from the track selector's current mapped track info.
 * generateQualityList walks every renderer and keeps those that isSupportedFormat accepts. For
 * each handled track in each group, it pairs a "width x height" label with a parameters builder
 * that forces that renderer type onto that single track. The list stays empty until tracks are
 * mapped, because currentMappedTrackInfo is null before then.
 */
package com.obsara.tv.util.ext

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import java.util.ArrayList

@OptIn(UnstableApi::class)
fun DefaultTrackSelector.generateQualityList(): ArrayList<Pair<String, TrackSelectionParameters.Builder>> {
    val result = arrayListOf<Pair<String, TrackSelectionParameters.Builder>>()
    currentMappedTrackInfo?.let { mappedTrackInfo ->
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (isSupportedFormat(mappedTrackInfo, rendererIndex)) {
                val rendererType = mappedTrackInfo.getRendererType(rendererIndex)
                val trackGroupArray = mappedTrackInfo.getTrackGroups(rendererIndex)
                val groupCount = trackGroupArray.length

                if (rendererType == C.TRACK_TYPE_VIDEO) {
                    for (i in 0 until groupCount) {
                        val trackGroup =
                            trackGroupArray[i]
                        val trackCount = trackGroup.length
                        for (trackIndex in 0 until trackCount) {
                            // Only tracks reported as FORMAT_HANDLED get an entry; tracks that
                            // exceed capabilities or are unsupported are left out.
                            if (mappedTrackInfo.getTrackSupport(
                                    rendererIndex,
                                    i,
                                    trackIndex
                                ) == C.FORMAT_HANDLED
                            ) {
                                // A 1280 x 720 track gives the label "1280 x 720". Tracks of the
                                // same size in different groups give duplicate labels.
                                val trackName =
                                    "${trackGroup.getFormat(trackIndex).width} x ${trackGroup.getFormat(
                                        trackIndex
                                    ).height}"

                                // Each builder starts from defaults built from the context, not
                                // from the selector's current parameters. Clearing overrides of
                                // the video type first means applying the builder leaves this
                                // track as the only video override.
                                val trackSelectionParametersBuilder =
                                    TrackSelectionParameters.Builder(context!!)
                                        .clearOverridesOfType(rendererType)
                                        .addOverride(
                                            TrackSelectionOverride(
                                                trackGroup,
                                                listOf(trackIndex)
                                            )
                                        )
                                result.add(Pair(trackName, trackSelectionParametersBuilder))
                            }
                        }
                    }
                }
            }
        }
    }

    return result
}

/**
 * Accepts only video renderers, rejecting an empty track group array first. A null mappedTrackInfo
 * makes both lookups null, so the length check passes through and the type comparison gives false.
 */
fun isSupportedFormat(
    mappedTrackInfo: MappingTrackSelector.MappedTrackInfo?,
    rendererIndex: Int
): Boolean {
    val trackGroups = mappedTrackInfo?.getTrackGroups(rendererIndex)
    if (trackGroups?.length == 0) {
        return false
    }
    val trackType = mappedTrackInfo?.getRendererType(rendererIndex)

    return trackType == C.TRACK_TYPE_VIDEO
}
