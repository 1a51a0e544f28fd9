/*
 * Declares a seek data provider that adds nothing to leanback's PlaybackSeekDataProvider.
 */
package com.obsara.tv.presentation.view.fragment.player

import androidx.leanback.widget.PlaybackSeekDataProvider

class MySeekProvider : PlaybackSeekDataProvider()
