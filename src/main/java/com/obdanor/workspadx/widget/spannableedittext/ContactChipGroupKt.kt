/*
 * Helpers for chip groups: address validation with the platform email pattern, and removal of
 * chip-range children dimmed to alpha SEMI_TRANSPARENT.
 */
@file:JvmName("ContactChipGroupKt")

package com.obdanor.workspadx.widget.spannableedittext

import android.util.Patterns
import com.google.android.material.chip.ChipGroup

fun isEmailValid(email: CharSequence) = Patterns.EMAIL_ADDRESS.matcher(email).matches()

fun ChipGroup.removeSemiAlphaChips() {
    (1 until childCount - 1).forEach { index ->
        getChildAt(index).takeIf { it.alpha == SEMI_TRANSPARENT }?.let { removeView(it) }
    }
}

const val SEMI_TRANSPARENT = 0.5f
