/*
 * Shared helpers for the address chips: color lookups through UIUtils and ContextCompat, dimension
 * lookups from resources, and two public Chip extensions that show or hide the trailing comma.
 * ChipFactory and the Cc group call the internal helpers from the same package.
 */
@file:JvmName("ChipFactoryKt")

package com.obdanor.workspadx.widget.mailmessagechipgroup

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.obdanor.workspadx.R
import com.obdanor.workspadx.utils.UIUtils

internal fun getPickedColor(context: Context): Int {
    return UIUtils.getAccentColor(context)
}

internal fun getCommaColor(context: Context): Int {
    return UIUtils.getTextSecondaryColor(context)
}

private fun getTransparentColor(context: Context): Int {
    return ContextCompat.getColor(context, android.R.color.transparent)
}

internal fun getChipCornerRadius(context: Context): Float {
    return context.resources.getDimension(R.dimen.chip_corner_radius)
}

/**
 * getDimension returns pixels as a float; toInt truncates, so 12.6 px becomes 12.
 */
internal fun getChipTopPadding(context: Context): Int {
    return context.resources.getDimension(R.dimen.view_message_address_chip_top_padding)
        .toInt()
}

internal fun getChipHeight(context: Context): Int {
    return context.resources.getDimension(R.dimen.view_message_address_chip_height).toInt()
}

internal fun getChipRightMargin(context: Context): Int {
    return context.resources.getDimension(R.dimen.view_message_address_chip_right_margin_2)
        .toInt()
}

/**
 * Does nothing when the text has no trailing comma; like addComma it requires non-empty text,
 * since last() throws on an empty sequence.
 */
fun Chip.removeComma() {
    if (text.last() != ',') return

    // the trailing comma is kept but painted transparent
    val spannableString = SpannableString(text)
    spannableString.setSpan(
        ForegroundColorSpan(getTransparentColor(context)),
        spannableString.length - 1,
        spannableString.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE

    )
    text = spannableString
}

/**
 * Appends a comma only if missing, so repeated calls never stack commas; the span then recolors
 * just the last character, e.g. for "Ann," the range 3 to 4.
 */
fun Chip.addComma() {
    if (text.last() != ',') {
        text = "${text},"
    }

    val spannableString = SpannableString(text)
    spannableString.setSpan(
        ForegroundColorSpan(getCommaColor(context)),
        spannableString.length - 1,
        spannableString.length,
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    text = spannableString
}
