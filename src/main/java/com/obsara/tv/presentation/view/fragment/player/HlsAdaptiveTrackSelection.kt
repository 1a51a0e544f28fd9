/*
 * Chooses which HLS variant an adaptive player streams and when to switch. The factory resets the
 * shared quality setting to Auto and builds each selection with fixed tuning values. On
 * construction and on each updateSelectedTrack call, determineIdealSelectedIndex picks a track: a
 * fixed quality if one is set and matches, otherwise the first track whose bitrate fits the
 * bandwidth budget and that HLSUtil accepts as playable. updateSelectedTrack then holds back
 * up-switches when the buffer is short and down-switches when it is long, while evaluateQueueSize
 * decides how many buffered chunks to keep.
 */
package com.obsara.tv.presentation.view.fragment.player

import android.os.SystemClock

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.chunk.MediaChunk
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection
import androidx.media3.exoplayer.upstream.BandwidthMeter

import com.google.common.collect.ImmutableList
import com.obsara.tv.util.hls.HLSQuality
import com.obsara.tv.util.hls.HLSUtil

import timber.log.Timber

/**
 * Keeps its own selectedIndex and reason and overrides their getters, so the player reads these
 * fields rather than the base class's adaptation state.
 */
class HlsAdaptiveTrackSelection private constructor(
    group: TrackGroup,
    tracks: IntArray,
    private val bandwidthMeter: BandwidthMeter,
    private val maxInitialBitrate: Int,
    minDurationForQualityIncreaseMs: Long,
    maxDurationForQualityDecreaseMs: Long,
    minDurationToRetainAfterDiscardMs: Long,
    private val bandwidthFraction: Float,
    private val bufferedFractionToLiveEdgeForQualityIncrease: Float,
) :
    AdaptiveTrackSelection(
        group,
        tracks, bandwidthMeter
    ) {
    /**
     * Thresholds are stored in microseconds to match the buffer and chunk times the player passes
     * in; for example, 10000 ms becomes 10,000,000 µs.
     */
    private var minDurationForQualityIncreaseUs: Long = minDurationForQualityIncreaseMs * 1000L
    private var maxDurationForQualityDecreaseUs: Long = maxDurationForQualityDecreaseMs * 1000L
    private var minDurationToRetainAfterDiscardUs: Long = minDurationToRetainAfterDiscardMs * 1000L
    private var selectedIndex: Int = 0
    private var reason: Int = 0

    init {
        // Long.MIN_VALUE marks the initial call, so every track is treated as eligible without
        // consulting isBlacklisted.
        selectedIndex = determineIdealSelectedIndex(Long.MIN_VALUE)
        reason = C.SELECTION_REASON_INITIAL
    }

    override fun updateSelectedTrack(
        playbackPositionUs: Long,
        bufferedDurationUs: Long,
        availableDurationUs: Long,
        queue: MutableList<out MediaChunk>,
        mediaChunkIterators: Array<MediaChunkIterator>,
    ) {
        val nowMs: Long = SystemClock.elapsedRealtime()
        val currentSelectedIndex: Int = selectedIndex

        selectedIndex = determineIdealSelectedIndex(nowMs)
        if (selectedIndex == currentSelectedIndex) {
            return  // Already selected the best format. Do nothing
        }
        if (!isBlacklisted(currentSelectedIndex, nowMs)) {
            val currentFormat = getFormat(currentSelectedIndex)
            val selectedFormat = getFormat(selectedIndex)
            // Example: a switch from 1,000,000 to 3,000,000 bps with 6 s buffered, against a 10 s
            // requirement, keeps the current track.
            if (selectedFormat.bitrate > currentFormat.bitrate && bufferedDurationUs < minDurationForQualityIncreaseUs(
                    availableDurationUs
                )
            ) {
                // The selected format is a higher quality, but we have insufficient buffer to
                // safely switch up. Defer switching up for now.
                selectedIndex = currentSelectedIndex
            } else if (selectedFormat.bitrate < currentFormat.bitrate && bufferedDurationUs >= maxDurationForQualityDecreaseUs) {
                // The selected format is a lower quality, but we have sufficient buffer to defer
                // switching down for now.
                selectedIndex = currentSelectedIndex
            }
        }
        // If we adapted, update the trigger.
        if (selectedIndex != currentSelectedIndex) {
            reason = C.SELECTION_REASON_ADAPTIVE
        }
    }

    override fun getSelectedIndex(): Int {
        return selectedIndex
    }

    override fun getSelectionData(): Any? {
        return null
    }

    override fun getSelectionReason(): Int {
        return reason
    }

    /**
     * Returns how many queued chunks to keep; chunks from the returned index onward may be
     * discarded and loaded again.
     */
    override fun evaluateQueueSize(playbackPositionUs: Long, queue: MutableList<out MediaChunk>): Int {
        if (queue.isEmpty()) {
            return 0
        }
        val queueSize: Int = queue.size
        val lastChunkDurationUs: Long = queue[queueSize - 1].endTimeUs - playbackPositionUs
        // If even the last queued chunk ends inside the retain window, nothing is worth
        // discarding, so the whole queue is kept.
        if (lastChunkDurationUs < minDurationToRetainAfterDiscardUs) {
            return queueSize
        }
        val idealSelectedIndex: Int = determineIdealSelectedIndex(SystemClock.elapsedRealtime())
        val idealFormat = getFormat(idealSelectedIndex)
        // Discard from the first SD chunk beyond minDurationToRetainAfterDiscardUs whose resolution and
        // bitrate are both lower than the ideal format.
        for (i in 0 until queueSize) {
            val chunk: MediaChunk = queue[i]
            val format: Format = chunk.trackFormat
            val durationBeforeThisChunkUs: Long = chunk.startTimeUs - playbackPositionUs
            // Example: at playback position 0, take a chunk of 854x480 at 1,200,000 bps starting
            // at 30 s, with an ideal track of 1280x720 at 3,000,000 bps. The chunk lies beyond the
            // 25 s window and is lower in bitrate, height and width, so the queue is cut at its
            // index.
            if (durationBeforeThisChunkUs >= minDurationToRetainAfterDiscardUs
                && format.bitrate < idealFormat.bitrate
                && format.height != Format.NO_VALUE && format.height < 720
                && format.width != Format.NO_VALUE && format.width < 1280
                && format.height < idealFormat.height
            ) {
                return i
            }
        }
        return queueSize
    }

    /**
     * Tracks in a Media3 selection are ordered by descending bitrate, so the first match in each
     * loop is the highest-quality acceptable track.
     */
    private fun determineIdealSelectedIndex(nowMs: Long): Int {
        // If HLS quality is set to selective quality seek for it first
        if (hlsQuality != HLSQuality.Auto) {
            Timber.d("Video player quality seeking for " + hlsQuality.value)
            for (i in 0 until length) {
                val format = getFormat(i)
                // With a fixed quality set, the first track HLSUtil maps to that quality wins; if
                // no track maps, the auto search below runs instead.
                if (HLSUtil.getQuality(format) == hlsQuality) {
                    Timber.d("Video player quality set to " + hlsQuality.value)
                    return i
                }
            }
        }

        // Otherwise find first allowed adaptive selection for target bitrate
        Timber.d("Video player quality seeking for auto quality " + hlsQuality.value)
        val effectiveBitrate: Long = bandwidthMeter.bitrateEstimate
        // With no bandwidth estimate yet, the cap is maxInitialBitrate; otherwise an estimate of
        // 4,000,000 bps times 0.75 gives a 3,000,000 bps cap.
        val maxEffectiveBitrate: Long = if (effectiveBitrate <= 0L) {
            maxInitialBitrate.toLong()
        } else {
            (effectiveBitrate * bandwidthFraction).toLong()
        }
        var lowestBitrateNonBlacklistedIndex = 0
        for (i in 0 until length) {
            if (nowMs == Long.MIN_VALUE || !isBlacklisted(i, nowMs)) {
                val format: Format = getFormat(i)
                if (format.bitrate <= maxEffectiveBitrate && HLSUtil.isQualityPlayable(format)) {
                    Timber.d("Video player quality auto quality found " + hlsQuality.value)
                    return i
                } else {
                    // Each skipped track overwrites this value, so after the loop it holds the
                    // last checked track, which has the lowest bitrate.
                    lowestBitrateNonBlacklistedIndex = i
                }
            }
        }
        return lowestBitrateNonBlacklistedIndex
    }

    private fun minDurationForQualityIncreaseUs(availableDurationUs: Long): Long {
        val isAvailableDurationKnown: Boolean = availableDurationUs != C.TIME_UNSET
        // Near a live edge, with 8 s available against a 10 s minimum, the required buffer drops
        // to 8 s times 0.75, which is 6 s.
        return if (isAvailableDurationKnown && availableDurationUs <= minDurationForQualityIncreaseUs) {
            // If the available duration is less than the minimum duration, scale down the required
            // buffered duration by bufferedFractionToLiveEdgeForQualityIncrease
            (availableDurationUs * bufferedFractionToLiveEdgeForQualityIncrease).toLong()
        } else {
            minDurationForQualityIncreaseUs
        }
    }

    private fun isBlacklisted(currentSelectedIndex: Int, nowMs: Long): Boolean {
        return false;
    }

    /**
     * Builds each selection with fixed tuning; the bandwidthMeter passed to
     * createAdaptiveTrackSelection is used, not the one given to this constructor.
     */
    class Factory(private val bandwidthMeter: BandwidthMeter) :
        AdaptiveTrackSelection.Factory() {
        private val maxInitialBitrate: Int = 2000000
        private val minDurationForQualityIncreaseMs: Long = 10000L
        private val maxDurationForQualityDecreaseMs: Long = 25000L
        private val minDurationToRetainAfterDiscardMs: Long = 25000L
        private val bandwidthFraction: Float = 0.75f
        private val bufferedFractionToLiveEdgeForQualityIncrease: Float = 0.75f

        override fun createAdaptiveTrackSelection(
            group: TrackGroup, tracks: IntArray, type: Int,
            bandwidthMeter: BandwidthMeter,
            adaptationCheckpoints: ImmutableList<AdaptiveTrackSelection.AdaptationCheckpoint>,
        ): AdaptiveTrackSelection {

            // Every new selection resets the shared quality to Auto, so a fixed quality chosen
            // earlier does not carry into the next selection.
            hlsQuality = HLSQuality.Auto

            return HlsAdaptiveTrackSelection(
                group,
                tracks,
                bandwidthMeter,
                maxInitialBitrate,
                minDurationForQualityIncreaseMs,
                maxDurationForQualityDecreaseMs,
                minDurationToRetainAfterDiscardMs,
                bandwidthFraction,
                bufferedFractionToLiveEdgeForQualityIncrease
            )
        }
    }

    companion object {
        /**
         * Shared by every instance in the process; determineIdealSelectedIndex reads it on each
         * call.
         */
        private var hlsQuality: HLSQuality = HLSQuality.Auto
    }
}
