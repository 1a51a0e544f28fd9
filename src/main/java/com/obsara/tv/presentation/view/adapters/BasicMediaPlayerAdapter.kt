package com.obsara.tv.presentation.view.adapters

import android.content.Context
import androidx.leanback.media.MediaPlayerAdapter

/**
 * The player of LegacyPlayerFragment: leanback's adapter over the platform MediaPlayer, which
 * draws into the VideoSupportFragment's surface once the glue is attached to its host.
 */
class BasicMediaPlayerAdapter(context: Context) : MediaPlayerAdapter(context)
