/*
 * Checks the player's quality rules with media3 objects built by hand. HLSUtil maps a format's
 * height to an HLSQuality and says whether that height is playable. QualityViewModel reads the
 * tracks from a DefaultTrackSelector once a selection is activated, publishes its items through
 * qualityItems on refresh, and turns a choice into selector parameters. No player runs; a stub
 * renderer and one track group supply the tracks.
 */
package com.obsara.tv.tv

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Timeline
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.RendererCapabilities
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector.SelectionOverride
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.obsara.tv.presentation.viewmodel.QualityViewModel
import com.obsara.tv.util.hls.HLSQuality
import com.obsara.tv.util.hls.HLSUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The player's quality rules: HLSUtil's height mapping and QualityViewModel's list and choice on the track selector. */
@RunWith(RobolectricTestRunner::class)
class QualityRulesTest {

    /**
     * Stops the global Koin context so none is left over for the next test.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * A video format whose id is its height, so tracks differ only by height.
     */
    private fun video(height: Int) = Format.Builder().setId("$height").setHeight(height)
        .setSampleMimeType(MimeTypes.VIDEO_H264).build()

    @Test
    fun hlsUtil_mapsKnownHeights_only() {
        assertEquals(
            listOf(HLSQuality.Quality1080, HLSQuality.Quality720, HLSQuality.Quality480, HLSQuality.Quality360,
                HLSQuality.Quality240, HLSQuality.NoValue, HLSQuality.NoValue),
            listOf(1080, 720, 480, 360, 240, 1440, Format.NO_VALUE).map { HLSUtil.getQuality(video(it)) })
        assertEquals(listOf(true, false), listOf(1080, 1440).map { HLSUtil.isQualityPlayable(video(it)) })
    }

    // Auto first and always; then the known heights in fixed order, whatever the tracks' order, the later track of a
    // repeated height; a fixed quality is active only while the selector's override points at its track; a choice
    // sets that override, Auto clears it and sets no size cap
    @Test
    fun qualityList_followsTheTracks_andTheChoiceGoesToTheSelector() {
        val context = RuntimeEnvironment.getApplication()
        // The selector must be initialised with an invalidation listener and a bandwidth meter
        // before it can select tracks.
        val selector = DefaultTrackSelector(context).apply { init({}, DefaultBandwidthMeter.getSingletonInstance(context)) }
        // Reports every format as handled, so all five tracks count as supported.
        val renderer = object : RendererCapabilities {
            override fun getName() = "video"
            override fun getTrackType() = C.TRACK_TYPE_VIDEO
            override fun supportsFormat(format: Format) = RendererCapabilities.create(C.FORMAT_HANDLED)
            override fun supportsMixedMimeTypeAdaptation() = RendererCapabilities.ADAPTIVE_NOT_SEAMLESS
        }
        // One group: 720 at indexes 0 and 3, 1080 at 1, 1440 at 2 and 240 at 4.
        val groups = TrackGroupArray(TrackGroup(video(720), video(1080), video(1440), video(720), video(240)))
        // Activating the result makes it the selector's current mapped track info, which the model
        // reads.
        selector.onSelectionActivated(selector.selectTracks(arrayOf(renderer), groups, MediaPeriodId(Any()), Timeline.EMPTY).info)

        val model = QualityViewModel()
        fun list() = model.qualityItems.value!!.map { "${it.quality.value} ${it.trackIndex} ${it.isActive}" }
        // Quality1080 is passed, yet no item is active because no override exists yet.
        model.init(selector, 0, video(720), HLSQuality.Quality1080)
        model.refresh()
        // 1440 is left out, 720 takes index 3 (the later of its two tracks), and Auto has no track
        // index.
        assertEquals(listOf("Auto ${C.INDEX_UNSET} false", "1080p 1 false", "720p 3 false", "240p 4 false"), list())

        model.onSelectQuality(model.qualityItems.value!![1])
        // Choosing 1080p overrides group 0 of renderer 0 with track 1.
        assertEquals(SelectionOverride(0, 1), selector.parameters.getSelectionOverride(0, groups))
        model.refresh()
        assertEquals(listOf("Auto ${C.INDEX_UNSET} false", "1080p 1 true", "720p 3 false", "240p 4 false"), list())

        model.onSelectQuality(model.qualityItems.value!![0])
        // Auto removes the override and leaves width and height uncapped at Int.MAX_VALUE.
        assertEquals(listOf(null, Int.MAX_VALUE, Int.MAX_VALUE), selector.parameters.run {
            listOf(getSelectionOverride(0, groups), maxVideoWidth, maxVideoHeight) })
        // Re-initialised with Auto, the model marks Auto as the active item.
        model.init(selector, 0, video(720), HLSQuality.Auto)
        model.refresh()
        assertEquals(listOf("Auto ${C.INDEX_UNSET} true", "1080p 1 false", "720p 3 false", "240p 4 false"), list())
    }
}
