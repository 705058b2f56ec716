/*
 * Returns a view's on-screen position as a float pair instead of filling an array.
 */
@file:JvmName("ChipOnTouchListenerKt")

package com.obdanor.workspadx.widget.spannableedittext

import android.view.View

fun View.getLocationOnScreen(): Pair<Float, Float> {
    val loc = IntArray(2)
    this.getLocationOnScreen(loc)
    return Pair(loc[0].toFloat(), loc[1].toFloat())
}
