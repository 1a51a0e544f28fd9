/*
 * Runs the default track selection, then removes from each chosen selection the tracks whose
 * codecs string begins with any entry of disabledCodecs. Each definition is rebuilt with the same
 * group and type, and renderers with no selection are left as they are.
 */
package com.obsara.tv.presentation.view.fragment.player

import android.content.Context

import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector

class ExtendedTrackSelector(context: Context, val disabledCodecs: Array<String>) :
    DefaultTrackSelector(context) {

    @Throws(ExoPlaybackException::class)
    override fun selectAllTracks(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, rendererFormatSupports: Array<Array<IntArray>>,
        rendererMixedMimeTypeAdaptationSupports: IntArray, params: DefaultTrackSelector.Parameters,
    ): Array<ExoTrackSelection.Definition?> {
        val selections = super.selectAllTracks(
            mappedTrackInfo, rendererFormatSupports,
            rendererMixedMimeTypeAdaptationSupports, params
        )

        for (i in selections.indices) {
            // Renderers without a selection have no definition
            val selection = selections[i] ?: continue
            val trackGroup = selection.group

            val filteredTracks: MutableList<Int> = ArrayList()
            // A track with no codecs string is always kept, since only a non-null string is
            // compared.
            for (j in selection.tracks) {
                val codecs: String? = selection.group.getFormat(j).codecs
                var disable = false

                if (codecs != null) {
                    for (disabledCodec in disabledCodecs) {
                        // Prefix match ignoring case: an entry "hev1" removes a track with codecs
                        // "HEV1.1.6.L93.B0" but not one with "avc1.640028".
                        if (codecs.startsWith(disabledCodec, true)) {
                            disable = true
                            break
                        }
                    }
                }

                if (!disable) {
                    filteredTracks.add(j)
                }
            }

            val modifiedTracks = filteredTracks.toIntArray()
            val type = selection.type
            // The slot is replaced rather than edited, because the tracks of a Definition are a
            // fixed-size array that cannot shrink.
            selections[i] = ExoTrackSelection.Definition(trackGroup, modifiedTracks, type)
        }

        return selections
    }
}
