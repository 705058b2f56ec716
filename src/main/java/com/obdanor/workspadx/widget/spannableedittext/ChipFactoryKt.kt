/*
 * Resource lookups for chip colours and dimensions, plus a Chip extension that recolours the text
 * while keeping exactly one trailing comma. Dimensions come from getDimension in pixels, and the
 * Int variants truncate with toInt, so 12.7px becomes 12.
 */
@file:JvmName("ChipFactoryKt")

package com.obdanor.workspadx.widget.spannableedittext

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan

import androidx.core.content.ContextCompat

import com.google.android.material.chip.Chip
import com.obdanor.workspadx.R
import com.obdanor.workspadx.utils.UIUtils

internal fun getPickedColor(context: Context): Int {
    return UIUtils.getAccentColor(context)
}

private fun getCommaColor(context: Context): Int {
    return UIUtils.getTextSecondaryColor(context)
}

private fun getTransparentColor(context: Context): Int {
    return ContextCompat.getColor(context, android.R.color.transparent)
}

internal fun getChipTextPadding(context: Context): Float {
    return context.resources.getDimension(R.dimen.chip_text_padding)
}

internal fun getChipCornerRadius(context: Context): Float {
    return context.resources.getDimension(R.dimen.chip_corner_radius)
}

internal fun getChipTopPadding(context: Context): Int {
    return context.resources.getDimension(R.dimen.view_message_address_chip_top_padding).toInt()
}

internal fun getChipBottomPadding(context: Context): Int {
    return context.resources.getDimension(R.dimen.view_message_address_chip_bottom_padding).toInt()
}

internal fun getChipStartPadding(context: Context): Int {
    return context.resources.getDimension(R.dimen.view_message_address_chip_start_padding).toInt()
}

internal fun getChipEndPadding(context: Context): Int {
    return context.resources.getDimension(R.dimen.view_message_address_chip_end_padding).toInt()
}

internal fun getChipRightMargin(context: Context): Int {
    return context.resources.getDimension(R.dimen.view_message_address_chip_right_margin_3).toInt()
}

internal fun getChipHeight(context: Context): Int {
    return context.resources.getDimension(R.dimen.contact_hint_height).toInt()
}

fun Chip.changeTextColor(textColor: Int) {
    // Appends the comma only when it is missing, so repeated calls leave a single comma.
    if (text.last() != ',') {
        text = "${text},"
    }

    val spannable = SpannableString(text)
    // The comma stays visible in the secondary text colour only when the chip uses the accent
    // colour; for any other colour, such as white for a highlight, it becomes transparent.
    val colorComma = if (textColor == getPickedColor(context)) {
        getCommaColor(context)
    } else {
        getTransparentColor(context)
    }

    // The span covers just the last character: for "Ann," that is the range 3 to 4.
    spannable.setSpan(
            ForegroundColorSpan(colorComma),
            spannable.length - 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )

    // The foreground span on the comma takes precedence over the chip-wide colour set on the next
    // line.
    text = spannable
    setTextColor(textColor)
}
