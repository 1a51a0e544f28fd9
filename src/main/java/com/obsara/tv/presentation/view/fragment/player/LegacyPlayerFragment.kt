/*
 * Plays one match video in a leanback video fragment and flashes fast-forward or rewind indicators
 * over it. onCreate builds the media adapter and transport glue, registers back handling and a key
 * intercept listener, then loads the video from the arguments. onCreateView runs later and adds
 * the indicator views that the listener animates. Every intercepted key is passed on to the glue.
 * A first left or right press while the controls overlay is hidden only flashes an indicator,
 * because the listener clears the flag that gates tickle() until the key is released.
 */
package com.obsara.tv.presentation.view.fragment.player

import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.leanback.app.VideoSupportFragment
import androidx.leanback.app.VideoSupportFragmentGlueHost
import androidx.media3.common.util.UnstableApi
import com.obsara.tv.R
import com.obsara.tv.domain.model.MatchVideo
import com.obsara.tv.presentation.view.adapters.BasicMediaPlayerAdapter
import com.obsara.tv.presentation.view.adapters.BasicTransportControlsGlue
import timber.log.Timber

// Keys
// Right Arrow: KEYCODE_DPAD_RIGHT (22)
// Left Arrow: KEYCODE_DPAD_LEFT (21)

@UnstableApi
class LegacyPlayerFragment() : VideoSupportFragment() {

    companion object {
        const val ARG_VIDEO = "arg_video"

        fun newInstance(video: MatchVideo) = LegacyPlayerFragment().apply {
            arguments = bundleOf(ARG_VIDEO to video)
        }
    }

    val audioFocusChangeListener: AudioManager.OnAudioFocusChangeListener =
        AudioManager.OnAudioFocusChangeListener {
        }

    /**
     * Set in initPlayer during onCreate; the back callback, key listener and onPause use them only
     * after that.
     */
    private lateinit var playerAdapter: BasicMediaPlayerAdapter
    private lateinit var playerGlue: BasicTransportControlsGlue
    /**
     * Set in onCreateView; the key listener only gets keys once the view exists, so it can animate
     * them.
     */
    private lateinit var fastForwardIndicatorView: View
    private lateinit var rewindIndicatorView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        backgroundType = BG_DARK
        val video = arguments?.getParcelable<MatchVideo>(ARG_VIDEO)
        handleBackPressed()
        initPlayer()
        initKeyInterceptListener()
        // Without a video argument the player is still built, but nothing is loaded.
        video?.let(::startVideo)
    }

    private fun handleBackPressed() {
        // Tied to this fragment's lifecycle, so the callback goes away with it; it pauses playback
        // before finishing the activity.
        activity?.onBackPressedDispatcher?.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                playerGlue.pause()
                activity?.finish()
            }
        })
    }

    private fun initPlayer() {
        playerAdapter = BasicMediaPlayerAdapter(requireActivity())
        playerGlue = BasicTransportControlsGlue(requireActivity(), playerAdapter)
        playerGlue.host = VideoSupportFragmentGlueHost(this)
    }

    private fun initKeyInterceptListener() {
        setOnKeyInterceptListener { v: View?, keyCode: Int, event: KeyEvent ->
            Timber.d("KeyInterceptListener called key = $keyCode")

            val isControlsOverlayVisible = isControlsOverlayVisible

            // Example: with the overlay hidden, right is pressed once. The DOWN event (repeatCount
            // 0) clears the flag so tickle() shows no overlay, and the forward indicator animates;
            // the UP event sets the flag again. Holding the key sends DOWN events with repeatCount
            // 1 and up, which take the else branch and let the overlay appear.
            if (!isControlsOverlayVisible && event.repeatCount <= 0) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        setShowOrHideControlsOverlayOnUserInteraction(event.action != KeyEvent.ACTION_DOWN)

                        if (event.action == KeyEvent.ACTION_DOWN) {
                            animateIndicator(fastForwardIndicatorView)
                        }
                    }

                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        setShowOrHideControlsOverlayOnUserInteraction(event.action != KeyEvent.ACTION_DOWN)

                        if (event.action == KeyEvent.ACTION_DOWN) {
                            animateIndicator(rewindIndicatorView)
                        }
                    }
                }
            } else {
                setShowOrHideControlsOverlayOnUserInteraction(true)
            }

            // The glue's onKey result becomes the listener's return value, which decides whether
            // the key counts as consumed.
            playerGlue.onKey(this@LegacyPlayerFragment.view, keyCode, event)
        }
    }

    // leanback 1.0.0 has no setShowOrHideControlsOverlayOnUserInteraction; its key handling shows
    // the overlay on user interaction only through tickle(), so the flag gates tickle().
    private var showOrHideControlsOverlayOnUserInteraction = true
    private fun setShowOrHideControlsOverlayOnUserInteraction(show: Boolean) { showOrHideControlsOverlayOnUserInteraction = show }
    override fun tickle() { if (showOrHideControlsOverlayOnUserInteraction) super.tickle() }

    private fun startVideo(video: MatchVideo) {
        // A one-item playlist, so index 0 passed to loadMovie is this video.
        playerGlue.playlist = listOf(video)
        playerGlue.loadMovie(0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState) as ViewGroup

        fastForwardIndicatorView =
            inflater.inflate(R.layout.view_playback_forward, view, false)
        // Added after the fragment's own children, so the indicators are drawn over the video.
        view.addView(fastForwardIndicatorView)

        rewindIndicatorView = inflater.inflate(R.layout.view_playback_rewind, view, false)
        view.addView(rewindIndicatorView)

        return view
    }

    private fun animateIndicator(indicatorView: View) {
        // Grows to twice its size while fading to 0.2 alpha over 400 ms. The end action hides the
        // view and restores alpha and scale, so the next press starts from the same state.
        indicatorView.animate()
            .withEndAction {
                indicatorView.visibility = View.GONE
                indicatorView.alpha = 1f
                indicatorView.scaleX = 1f
                indicatorView.scaleY = 1f
            }
            .withStartAction { indicatorView.visibility = View.VISIBLE }
            .alpha(0.2f)
            .scaleX(2f)
            .scaleY(2f)
            .setDuration(400L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .start()
    }

    override fun onPause() {
        super.onPause()
        playerGlue.pause()
    }
}
