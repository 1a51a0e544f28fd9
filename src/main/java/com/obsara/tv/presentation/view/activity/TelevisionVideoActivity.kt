/*
 * Plays a match video full screen: it keeps the display awake, reads a MatchVideo from the
 * launching intent and puts an ExoPlayerFragment for it in the container.
 */
package com.obsara.tv.presentation.view.activity

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.obsara.tv.R
import com.obsara.tv.domain.model.MatchVideo
import com.obsara.tv.presentation.view.fragment.player.ExoPlayerFragment

class TelevisionVideoActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setContentView(R.layout.activity_television_video)

        // If the intent has no video extra, setup stops here and the container stays empty.
        val video =
            intent.getParcelableExtra<MatchVideo>(EXT_VIDEO) ?: return

        // On recreation the fragment manager restores the player fragment itself, so replacing it
        // again would throw away its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ExoPlayerFragment.newInstance(video))
                .commit()
        }
    }

    companion object {
        const val EXT_VIDEO = "ext_video"
    }
}
