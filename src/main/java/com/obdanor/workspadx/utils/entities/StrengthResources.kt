/*
 * Maps each strength level, 0 through 4, to a color and a label resource. WEAK and FAIR share red,
 * and STRONG and VERY_STRONG share green.
 */
package com.obdanor.workspadx.utils.entities

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.obdanor.workspadx.R

enum class StrengthResources(
        val strength: Int,
        @ColorRes
        val colorResId: Int,
        @StringRes
        val textResId: Int
) {
    WEAK(0, R.color.bright_red, R.string.bad),
    FAIR(1, R.color.bright_red, R.string.weak),
    GOOD(2, R.color.blaze_orange, R.string.satisfactory),
    STRONG(3, R.color.fun_green, R.string.good),
    VERY_STRONG(4, R.color.fun_green, R.string.high);
}
