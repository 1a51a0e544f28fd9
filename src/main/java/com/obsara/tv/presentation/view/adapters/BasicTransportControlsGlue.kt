package com.obsara.tv.presentation.view.adapters

import android.content.Context
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.leanback.media.PlaybackTransportControlGlue
import com.obsara.tv.domain.model.MatchVideo

/**
 * Transport controls of LegacyPlayerFragment over a playlist of MatchVideo. Play/pause and the
 * seek bar come from PlaybackTransportControlGlue; a fresh D-pad right/left press while the
 * overlay is hidden seeks by SEEK_STEP, the jump that the fragment's forward/rewind indicators show.
 */
class BasicTransportControlsGlue(
    context: Context,
    playerAdapter: BasicMediaPlayerAdapter,
) : PlaybackTransportControlGlue<BasicMediaPlayerAdapter>(context, playerAdapter) {

    companion object {
        /**
         * Milliseconds, so each press jumps 10 s.
         */
        private const val SEEK_STEP = 10000L
    }

    var playlist: List<MatchVideo> = emptyList()

    fun loadMovie(index: Int) {
        // An index outside the playlist throws IndexOutOfBoundsException, and any index fails on
        // the default empty list.
        val video = playlist[index]
        title = video.title
        subtitle = video.subtitle
        playerAdapter.setDataSource(Uri.parse(video.videoUrl))
        playWhenPrepared()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Key-ups and held-key repeats (repeatCount above 0) go to super. So does every key while
        // the overlay is shown or when there is no host.
        if (event.action == KeyEvent.ACTION_DOWN && event.repeatCount == 0 && host?.isControlsOverlayVisible == false) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> { seekTo(currentPosition + SEEK_STEP); return true }
                // A backward seek stops at 0, while a forward seek is not clamped to the duration.
                KeyEvent.KEYCODE_DPAD_LEFT -> { seekTo(maxOf(0L, currentPosition - SEEK_STEP)); return true }
            }
        }
        return super.onKey(v, keyCode, event)
    }
}
