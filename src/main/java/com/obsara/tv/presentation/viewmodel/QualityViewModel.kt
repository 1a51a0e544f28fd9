/*
 * Builds the list of selectable HLS video qualities for one renderer of a Media3
 * DefaultTrackSelector and writes the user's pick back to that selector. init must run first to
 * supply the selector, renderer index and current quality. refresh then reads the mapped tracks
 * and the selector's current override into fields that onSelectQuality also uses when it rebuilds
 * the selector parameters. The UI sees the results through qualityItems.
 */
package com.obsara.tv.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride
import com.obsara.tv.presentation.view.model.QualityItem
import com.obsara.tv.util.hls.HLSQuality
import com.obsara.tv.util.hls.HLSUtil

class QualityViewModel : ViewModel() {

    private lateinit var trackSelector: DefaultTrackSelector
    /**
     * Index of the renderer whose track groups are listed and overridden; every selector call in
     * this class uses it.
     */
    private var rendererIndex: Int = 0
    private var isDisabled = false
    /**
     * Override last read by refresh or set by a click; onSelectQuality writes it back to the
     * selector.
     */
    private var override: SelectionOverride? = null
    private var trackGroups: TrackGroupArray? = null
    private var format: Format? = null
    /**
     * Quality used to mark the active item; only init sets it.
     */
    private lateinit var selectedQuality: HLSQuality

    private val _qualityItems = MutableLiveData<List<QualityItem>>(emptyList())
    val qualityItems: LiveData<List<QualityItem>>
        get() = _qualityItems

    fun init(
        trackSelector: DefaultTrackSelector,
        rendererIndex: Int,
        format: Format,
        selectedQuality: HLSQuality,
    ) {
        this.trackSelector = trackSelector
        this.rendererIndex = rendererIndex
        this.format = format
        this.selectedQuality = selectedQuality
    }

    fun refresh() {
        // Nothing is listed until the selector has mapped tracks to renderers.
        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return

        trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

        with(trackSelector.parameters) {
            isDisabled = getRendererDisabled(rendererIndex)
            override = getSelectionOverride(
                rendererIndex,
                trackGroups!!,
            )
        }

        val groups = trackGroups!!

        for (groupIndex in 0 until groups.length) {
            val group = groups.get(groupIndex)
            // mutableMapOf keeps insertion order, so items always come out from Auto down to 240,
            // whatever the order of tracks in the group.
            val qualitiesMap = mutableMapOf<HLSQuality, Int>()

            qualitiesMap[HLSQuality.Auto] = C.INDEX_UNSET
            qualitiesMap[HLSQuality.Quality1080] = C.INDEX_UNSET
            qualitiesMap[HLSQuality.Quality720] = C.INDEX_UNSET
            qualitiesMap[HLSQuality.Quality480] = C.INDEX_UNSET
            qualitiesMap[HLSQuality.Quality360] = C.INDEX_UNSET
            qualitiesMap[HLSQuality.Quality320] = C.INDEX_UNSET
            qualitiesMap[HLSQuality.Quality240] = C.INDEX_UNSET

            for (trackIndex in 0 until group.length) {
                // If two tracks map to the same quality, the later track index wins; tracks with
                // no known quality are skipped.
                HLSUtil.getQuality(group.getFormat(trackIndex)).let { quality ->
                    if (quality != HLSQuality.NoValue) {
                        qualitiesMap[quality] = trackIndex
                    }
                }
            }

            // Auto always stays, with trackIndex C.INDEX_UNSET; other qualities stay only if some
            // track had them. For example, a group with track 0 at 720 and track 1 at 1080 yields
            // Auto, then 1080 at 1, then 720 at 0.
            val filteredQualitiesMap = qualitiesMap.filter { entry ->
                entry.key == HLSQuality.Auto || entry.value != C.INDEX_UNSET
            }

            _qualityItems.value = filteredQualitiesMap.map { entry ->
                val quality = entry.key
                val trackIndex = entry.value
                val isTrackSelected =
                    selectedQuality == quality && if (quality == HLSQuality.Auto) true else {
                        override != null &&
                                override!!.groupIndex == groupIndex &&
                                override!!.containsTrack(trackIndex)
                    }

                QualityItem(
                    quality = quality,
                    groupIndex = groupIndex,
                    trackIndex = trackIndex,
                    isActive = isTrackSelected
                )
            }
        }
    }

    fun onSelectQuality(qualityItem: QualityItem) {
        val quality = qualityItem.quality
        if (quality == HLSQuality.Auto) {
            // Auto clears the override of an earlier fixed choice, so the selection adapts freely
            // again.
            trackSelector.parameters = trackSelector.buildUponParameters()
                .clearSelectionOverrides(rendererIndex)
                .build()
        } else {
            // Replaces the override with one for the clicked track and re-enables the renderer
            // before the parameters are rebuilt.
            onTrackViewClicked(qualityItem)

            val parametersBuilder = trackSelector.buildUponParameters()

            parametersBuilder.setRendererDisabled(
                rendererIndex, isDisabled,
            )
            // Relies on trackGroups from an earlier refresh; if refresh never stored it, the !!
            // throws.
            if (override != null) {
                parametersBuilder.setSelectionOverride(
                    rendererIndex,
                    trackGroups!!,
                    override!!,
                )
            } else {
                parametersBuilder.clearSelectionOverrides(rendererIndex)
            }

            trackSelector.parameters = parametersBuilder.build()
        }
    }

    private fun onTrackViewClicked(qualityItem: QualityItem) {
        isDisabled = false
        val trackIndex = qualityItem.trackIndex
        val groupIndex = qualityItem.groupIndex

        override = SelectionOverride(groupIndex, trackIndex)
    }

    /**
     * Returns a copy that is one element longer, with addedTrack at the end; for example, [2, 5]
     * plus 7 gives [2, 5, 7].
     */
    private fun getTracksAdding(tracks: IntArray, addedTrack: Int): IntArray {
        val newTracks = tracks.copyOf(tracks.size + 1)
        newTracks[newTracks.size - 1] = addedTrack
        return newTracks
    }

    /**
     * Expects removedTrack to occur exactly once: [2, 5, 7] minus 5 gives [2, 7], while a value
     * that is absent overruns the shorter array.
     */
    private fun getTracksRemoving(tracks: IntArray, removedTrack: Int): IntArray {
        val newTracks = IntArray(tracks.size - 1)
        var newIndex = 0
        for (i in tracks) {
            if (i != removedTrack) {
                newTracks[newIndex++] = i
            }
        }
        return newTracks
    }

}
