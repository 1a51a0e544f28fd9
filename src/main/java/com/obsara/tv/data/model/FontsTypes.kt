/*
 * Pairs each enum constant with an Android font resource ID from R.font.
 */
package com.obsara.tv.data.model

import com.obsara.tv.R

enum class FontsTypes(val fontRes: Int) {
    INTER_BOLD(R.font.inter_bold),
    INTER_MEDIUM(R.font.inter_medium)
}
