/*
 * Callback for asking the host to start playing a given match video.
 */
package com.obsara.tv.presentation.view.fragment.interfaces

import com.obsara.tv.domain.model.MatchVideo

interface NavigationVideoCallback {
    fun onStartVideo(video: MatchVideo)
}
