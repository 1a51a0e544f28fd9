/*
 * Supplies the player with decoder lists. It asks the default Media3 selector for decoders that
 * match the MIME type and the secure and tunneling needs. It then drops any decoder whose name is
 * in its own disabled set and returns the rest as a read-only list.
 */
package com.obsara.tv.presentation.view.fragment.player

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil

import java.util.Collections
import java.util.HashSet

class CodecManager : MediaCodecSelector {
    private val disabledCodecs: HashSet<String> = HashSet()

    @Throws(MediaCodecUtil.DecoderQueryException::class)
    override fun getDecoderInfos(
        mimeType: String,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean,
    ): List<MediaCodecInfo> {
        val original =
            MediaCodecSelector.DEFAULT.getDecoderInfos(
                mimeType,
                requiresSecureDecoder,
                requiresTunnelingDecoder
            )

        val filtered = original.filter { codecInfo ->
            val codecName = codecInfo.name
            !isDisabled(codecName)
        }
        return Collections.unmodifiableList(filtered)
    }

    /**
     * Matches exact, case-sensitive codec names only.
     */
    fun isDisabled(name: String): Boolean {
        return disabledCodecs.contains(name)
    }
}
