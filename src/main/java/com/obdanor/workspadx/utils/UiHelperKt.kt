/*
 * Kotlin extension helpers for text fields, fade animation and drawable tinting.
 */
@file:JvmName("UiHelperKt")

package com.obdanor.workspadx.utils

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.EditText
import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

/**
 * Gives the field text with surrounding whitespace removed.
 */
fun EditText.textString() = this.text.trim().toString()

/**
 * Fades to fully opaque or fully transparent over 200 ms, and the animator starts on its own.
 */
fun View.animateAlphaTransition(show: Boolean): ViewPropertyAnimator {
    val translate = if (show) 1.0f else 0.0f
    return animate().alpha(translate).setDuration(200)
}

fun Drawable.addColorFilter(@ColorInt color: Int): Drawable {
    // mutate keeps the tint off other drawables that share this drawable's constant state.
    mutate().colorFilter = BlendModeColorFilterCompat
        .createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    return this
}
