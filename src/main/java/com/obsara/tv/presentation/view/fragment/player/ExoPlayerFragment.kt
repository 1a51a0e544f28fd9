/*
 * Plays one MatchVideo, passed in the fragment arguments, as an HLS stream in an ExoPlayer and
 * drives a custom TV control bar found inside the PlayerView's controller layout. onViewCreated
 * builds the player, binds the controls, loads the stream and wires clicks and D-pad keys. That
 * order matters because loading writes the title views and needs the data source factory. Player
 * callbacks and a once-per-second timer keep the time bar, position text and play/pause buttons in
 * step, with isPlayerPlaying as the flag they share. A quality dialog opens as a child fragment
 * and reports its choice back through a fragment result. onStop releases the player and onStart
 * rebuilds it from the saved position.
 */
package com.obsara.tv.presentation.view.fragment.player

import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.annotation.OptIn
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import com.obsara.tv.R
import com.obsara.tv.databinding.FragmentExoPlayerBinding
import com.obsara.tv.domain.model.MatchVideo
import com.obsara.tv.util.ext.toHMS
import com.obsara.tv.util.hls.HLSQuality
import com.obsara.tv.util.hls.toHLSQuality
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.chromium.net.CronetEngine
import org.koin.android.ext.android.inject
import timber.log.Timber

class ExoPlayerFragment : Fragment() {
    companion object {
        const val ARG_VIDEO = "arg_video"

        /**
         * Seek distance in milliseconds for rewind and forward, so each press moves 10 s.
         */
        private const val SEEK_STEP = 10000
        /**
         * Two hours in milliseconds: 2*60*60*1000 = 7,200,000, which fits in Int before the
         * widening. It is the fixed time bar length for live streams and also the last value the
         * playback timer emits.
         */
        private val LIVE_TRACK_DURATION = (2 * 60 * 60 * 1000).toLong()
        private const val QUALITY_DIALOG_TITLE = "Качество"

        fun newInstance(video: MatchVideo) =
            ExoPlayerFragment()
                .apply { arguments = bundleOf(ARG_VIDEO to video) }
    }
    private val cronetEngine: CronetEngine by inject()

    private var _binding: FragmentExoPlayerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws.
     */
    private val binding get() = _binding!!

    private var _exoPlayer: ExoPlayer? = null
    /**
     * Non-null only between initPlayer and releasePlayer, so code that may run while the player is
     * released reads _exoPlayer instead.
     */
    private val exoPlayer get() = _exoPlayer!!

    private lateinit var titleText: TextView
    private lateinit var subTitleText: TextView
    private lateinit var subTitleSpacer: Space
    private lateinit var separatorText: TextView
    private lateinit var durationText: TextView
    private lateinit var positionText: TextView
    private lateinit var timeBar: DefaultTimeBar
    private lateinit var rewindButton: ImageView
    private lateinit var pauseButton: ImageView
    private lateinit var playButton: ImageView
    private lateinit var forwardButton: ImageView
    private lateinit var settingsButton: ImageView
    private lateinit var liveIcon: ImageView
    private lateinit var durationLiveIcon: ImageView

    /**
     * Created in initPlayer and used by loadVideo to build the HLS source, so initPlayer has to
     * run first.
     */
    private lateinit var dataSourceFactory: DataSource.Factory

    /**
     * Kept so the quality dialog works on the same selector the player uses. It is null while the
     * player is released, which makes onPlayerSettings do nothing.
     */
    private var trackSelector: DefaultTrackSelector? = null

    private var currentWindow = 0
    private var playbackPosition = 0L
    /**
     * Never reassigned here, so every loaded video starts playing as soon as it is ready.
     */
    private var playWhenReady = true
    /**
     * True while the pause button shows. changeVisibilityForPlayPause keeps it in step with the
     * buttons, and both the timer and the controller focus logic read it.
     */
    var isPlayerPlaying = false
    /**
     * Set while the quality dialog is open, so that showing the controller does not pull focus
     * away from the dialog.
     */
    private var isDialogShown = false

    /**
     * Built once per fragment instance and never reset, so its count keeps running across pauses
     * and player rebuilds.
     */
    private var playbackTimer: Flow<Long>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Puts the chosen quality on the settings button's tag, where onPlayerSettings reads the
        // current quality back. Clearing the flag lets the controller take focus again.
        setFragmentResultListener(QualityFragment.QUALITY_REQUEST_KEY) { _, bundle ->
            val track =
                bundle.getString(QualityFragment.RESULT_QUALITY).orEmpty().toHLSQuality()
            settingsButton.tag = track
            isDialogShown = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding =
            FragmentExoPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // loadVideo writes views bound by initViews and needs the player and factory from
        // initPlayer. The player callbacks also touch those views, but they only fire after
        // prepare, by which point the views are bound.
        initPlayer()
        initViews()
        loadVideo()
        initUiEvents()
    }

    @OptIn(UnstableApi::class)
    private fun initPlayer() {
        // Shared bandwidth estimate that feeds the adaptive HLS track selection below.
        val bandwidthMeter = DefaultBandwidthMeter
            .getSingletonInstance(requireContext())
        dataSourceFactory = DefaultDataSource.Factory(requireContext())
        val codecManager = CodecManager()
        val renderersFactory = DefaultRenderersFactory(requireContext())
            .apply {
                // Extension renderers are used when present but are ranked after the built-in
                // ones.
                setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON)
                // CodecManager decides which decoders the renderers may pick.
                setMediaCodecSelector(codecManager)
            }
        trackSelector = DefaultTrackSelector(
            requireContext(),
            HlsAdaptiveTrackSelection.Factory(bandwidthMeter)
        )
        // The default media source factory only serves media items; loadVideo hands over a ready
        // HlsMediaSource, which bypasses it.
        _exoPlayer = ExoPlayer.Builder(requireContext(), renderersFactory)
            .setMediaSourceFactory(DefaultMediaSourceFactory(requireContext()).setDataSourceFactory(dataSourceFactory))
            .setTrackSelector(trackSelector!!)
            .build()
            .apply {
                addListener(
                    object : Player.Listener {
                        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
                            super.onTimelineChanged(timeline, reason)
                            Timber.d("onTimelineChanged(); timeline = $timeline; reason = $reason")
                            Timber.d("currentPosition = ${exoPlayer.currentPosition}; duration = ${exoPlayer.duration}")

                            val isLive = exoPlayer.isCurrentMediaItemLive
                            Timber.d("isLive = $isLive")
                            if (isLive.not()) {
                                // An unknown duration (C.TIME_UNSET, which is negative) hides the
                                // duration and separator and leaves only the position text.
                                if (exoPlayer.duration > 0) {
                                    positionText.text = exoPlayer.currentPosition.toHMS()
                                    durationText.text = exoPlayer.duration.toHMS()
                                    timeBar.setDuration(exoPlayer.duration)
                                    timeBar.setPosition(exoPlayer.currentPosition)

                                    durationText.visibility = View.VISIBLE
                                    separatorText.visibility = View.VISIBLE
                                } else {
                                    durationText.visibility = View.GONE
                                    separatorText.visibility = View.GONE
                                }
                            } else {
                                // A live stream has no fixed end, so the bar gets a fixed two-hour
                                // span that the timer's seconds move along.
                                timeBar.setDuration(LIVE_TRACK_DURATION)

                                durationText.visibility = View.GONE
                                separatorText.visibility = View.GONE
                            }
                        }

                        override fun onTracksChanged(tracks: Tracks) {
                            super.onTracksChanged(tracks)
                            Timber.d("onTracksChange(); tracks = $tracks")
                        }

                        override fun onIsLoadingChanged(isLoading: Boolean) {
                            super.onIsLoadingChanged(isLoading)
                            Timber.d("onIsLoadingChange(); isLoading = $isLoading")
                        }

                        override fun onPlaybackStateChanged(playbackState: Int) {
                            when (playbackState) {
                                Player.STATE_IDLE, Player.STATE_BUFFERING -> {
                                    // INVISIBLE rather than GONE keeps the control row from
                                    // shifting while loading.
                                    playButton.visibility = View.INVISIBLE
                                }
                                Player.STATE_READY -> {
                                    // Every time playback becomes ready, including after
                                    // buffering, the pause button is shown and focused and
                                    // isPlayerPlaying is set to true, unless the player is
                                    // paused: then the play button comes back.
                                    if (exoPlayer.playWhenReady) initPlayerControls() else changeVisibilityForPlayPause(true)
                                    // Only the first READY creates the timer; later calls return
                                    // at once.
                                    startPlaybackTimer()
                                }
                                Player.STATE_ENDED -> {}
                            }
                        }

                        override fun onPlayerError(error: PlaybackException) {
                            Timber.e("onPlayerError(); error = $error")

                            // Behind the live window, seeking to the default position (the live
                            // edge for a live stream) and preparing again resumes playback. All
                            // other errors are only logged.
                            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                                exoPlayer.seekToDefaultPosition()
                                exoPlayer.prepare()
                            }
                        }
                    }
                )
            }
        binding.viewPlayer.player = exoPlayer
    }

    private fun startPlaybackTimer() {
        Timber.d("startPlaybackTimer()")

        if (playbackTimer == null) {
            // Ticks keep coming while paused, only unwritten. For example, after 60 s playing, 30
            // s paused and then a resume, the next live write shows about 91 s.
            playbackTimer = (1..LIVE_TRACK_DURATION)
                .asFlow()
                .onEach { delay(1000) }
            // Runs in the fragment's lifecycle scope, so it lives on past onStop and across player
            // rebuilds until the fragment is destroyed.
            lifecycleScope.launch {
                playbackTimer!!.collect {
                    if (isPlayerPlaying) {
                        // A live stream's bar counts seconds since this timer started along its
                        // two-hour range: after ten ticks value is 10000 ms. Any other video shows
                        // the player's position, so seeks and pauses are followed. While the
                        // player is released (stopped) nothing is written.
                        val player = _exoPlayer ?: return@collect
                        val value = if (player.isCurrentMediaItemLive) it * 1000 else player.currentPosition

                        timeBar.setPosition(value)
                        positionText.text = value.toHMS()
                    }
                }
            }
        }
    }

    private fun initViews() {
        // Main
        titleText = binding.viewPlayer.findViewById(R.id.text_video_title)!!
        subTitleText = binding.viewPlayer.findViewById(R.id.text_video_sub_title)!!
        subTitleSpacer = binding.viewPlayer.findViewById(R.id.view_sub_title_spacer)!!
        durationText = binding.viewPlayer.findViewById(R.id.text_duration)!!
        separatorText = binding.viewPlayer.findViewById(R.id.text_duration_separator)!!
        positionText = binding.viewPlayer.findViewById(R.id.text_position)!!
        timeBar = binding.viewPlayer.findViewById(R.id.view_timebar)!!

        // Controls
        rewindButton = binding.viewPlayer.findViewById(R.id.rew)!!
        pauseButton = binding.viewPlayer.findViewById(R.id.exo_pause)!!
        playButton = binding.viewPlayer.findViewById(R.id.exo_play)!!
        forwardButton = binding.viewPlayer.findViewById(R.id.fwd)!!
        // The tag starts at Auto and is the only record of the selected HLSQuality.
        settingsButton = binding.viewPlayer.findViewById<ImageView>(R.id.exo_track_selection_view)!!
            .also { it.tag = HLSQuality.Auto }

        // Additional
        liveIcon = binding.viewPlayer.findViewById(R.id.icon_live)!!
        durationLiveIcon = binding.viewPlayer.findViewById(R.id.icon_duration_live)!!
    }

    private fun loadVideo() {
        // With no arguments, or nothing stored under ARG_VIDEO, nothing loads and the player stays
        // empty.
        arguments
            ?.getParcelable<MatchVideo>(ARG_VIDEO)
            ?.also { matchVideo ->
                Timber.d("loadVideo() - $matchVideo")
                titleText.text = matchVideo.title
                subTitleText.text = matchVideo.subtitle
                // The model's isLive flag drives these icons and the spacer, while the player's
                // own live flag drives the time bar.
                liveIcon.visibility =
                    if (matchVideo.isLive) View.VISIBLE else View.GONE
                durationLiveIcon.visibility =
                    if (matchVideo.isLive) View.VISIBLE else View.GONE
                subTitleSpacer.visibility =
                    if (matchVideo.isLive) View.VISIBLE else View.GONE

                val source = MediaItem.fromUri(Uri.parse(matchVideo.videoUrl))

                // Built directly as HLS over the shared data source factory, so the URL is always
                // read as an HLS playlist.
                val mediaSource = HlsMediaSource
                    .Factory(dataSourceFactory)
                    .createMediaSource(source)

                exoPlayer.apply {
                    setMediaSource(mediaSource)
                    // A recorded video goes on from where a released player stopped (0 at first);
                    // a live one starts at its live edge.
                    if (matchVideo.isLive.not()) seekTo(playbackPosition)
                    prepare()
                    this.playWhenReady = this@ExoPlayerFragment.playWhenReady
                }
            }
    }

    private fun initUiEvents() {
        binding.viewPlayer.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { visibility ->
            if (visibility == View.VISIBLE && isDialogShown.not()) {
                if (isPlayerPlaying) {
                    pauseButton.requestFocus()
                } else {
                    playButton.requestFocus()
                }
            }
        })

        rewindButton.setOnClickListener { onPlayerRewind() }
        // On D-pad center the action runs here and the listener consumes the key's down and up, so
        // the click listener does not fire for the same press. The same pattern repeats for every
        // control below.
        rewindButton.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                onPlayerRewind()
            }
            keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        }
        pauseButton.setOnClickListener { onPlayerPause() }
        pauseButton.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                onPlayerPause()
            }
            keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        }
        playButton.setOnClickListener { onPlayerPlay() }
        playButton.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                onPlayerPlay()
            }
            keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        }
        forwardButton.setOnClickListener { onPlayerForward() }
        forwardButton.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                onPlayerForward()
            }
            keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        }
        settingsButton.setOnClickListener { onPlayerSettings(it) }
        settingsButton.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                onPlayerSettings(view)
            }
            keyCode == KeyEvent.KEYCODE_DPAD_CENTER
        }
    }

    private fun onPlayerSettings(view: View) {
        // initViews, onStart and the result listener only ever put an HLSQuality in this tag.
        val quality = view.tag as HLSQuality
        // Mapped track info is null until the player has mapped tracks, and trackSelector is null
        // while the player is released; in either case nothing opens.
        trackSelector?.currentMappedTrackInfo?.apply {
            // Index 0 is the renderer index handed to the dialog as the video renderer.
            val videoRenderer = 0
            when (getRendererType(videoRenderer)) {
                C.TRACK_TYPE_VIDEO -> {
                    /* no-op */
                }
                C.TRACK_TYPE_AUDIO -> {
                    getTypeSupport(C.TRACK_TYPE_VIDEO)
                }
            }

            // The dialog opens only once a video format is playing; with no current format the
            // press does nothing.
            exoPlayer.videoFormat?.also { videoFormat ->
                val fragment = QualityFragment.newInstance(quality)
                fragment.initPlayerData(
                    trackSelector!!,
                    videoRenderer,
                    videoFormat
                )

                // The dialog goes into the child manager's container with a back-stack entry, so
                // Back removes it.
                childFragmentManager
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .addToBackStack(null)
                    .commit()

                isDialogShown = true
            }
        }
    }

    private fun onPlayerRewind() {
        // Example: at 4 s, 4000 - 10000 = -6000, so the seek goes to 0.
        val position = exoPlayer.currentPosition - SEEK_STEP
        if (position < 0) {
            exoPlayer.seekTo(0)
        } else {
            exoPlayer.seekTo(position)
        }
    }

    private fun onPlayerPause() {
        // Goes through _exoPlayer, so a pause while the player is released only updates the
        // buttons and flag.
        _exoPlayer?.pause()
        isPlayerPlaying = false
        changeVisibilityForPlayPause(true)

        // The pause button has just become invisible, so focus moves to play to keep the D-pad on
        // a visible control.
        playButton.requestFocus()
    }

    private fun onPlayerPlay() {
        exoPlayer.play()
        isPlayerPlaying = true
        changeVisibilityForPlayPause(false)

        pauseButton.requestFocus()
    }

    private fun onPlayerForward() {
        // No upper clamp is applied here; the target is simply the current position plus 10 s.
        exoPlayer.seekTo(exoPlayer.currentPosition + SEEK_STEP)
    }

    private fun changeVisibilityForPlayPause(isPlayVisible: Boolean) {
        // The one place isPlayerPlaying follows the buttons: showing play means not playing.
        isPlayerPlaying = !isPlayVisible
        playButton.visibility = if (isPlayVisible) View.VISIBLE else View.INVISIBLE
        pauseButton.visibility = if (isPlayVisible) View.INVISIBLE else View.VISIBLE
    }

    private fun initPlayerControls() {
        // Called on READY with playWhenReady set; the buttons switch to pause and focus goes
        // there.
        changeVisibilityForPlayPause(false)
        pauseButton.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // Coming back after onStop builds a new player, as onViewCreated does not run again; it
        // starts on Auto quality, so the settings button's tag does too.
        if (_exoPlayer == null) {
            initPlayer()
            loadVideo()
            settingsButton.tag = HLSQuality.Auto
        }
    }

    override fun onStop() {
        super.onStop()
        // The player is freed whenever the fragment stops; onStart builds a new one that goes on
        // from the saved playbackPosition. currentWindow is never saved.
        releasePlayer()
    }

    private fun releasePlayer() {
        // The position is read first because the reference is dropped below, and onStart's
        // loadVideo seeks back to it.
        _exoPlayer?.let { playbackPosition = it.currentPosition }
        _exoPlayer?.stop()
        _exoPlayer?.release()
        _exoPlayer = null

        // Dropped with the player; the next initPlayer creates a fresh selector for the new
        // player.
        trackSelector = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // onStop runs before this and has already released the player, so no player callback
        // writes into the freed layout.
        _binding = null
    }
}
