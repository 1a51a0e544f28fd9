/*
 * Pairs an HLS quality with its group index, track index and active flag.
 */
package com.obsara.tv.presentation.view.model

import com.obsara.tv.util.hls.HLSQuality

data class QualityItem(
    val quality: HLSQuality,
    val groupIndex: Int,
    val trackIndex: Int,
    val isActive: Boolean
)
