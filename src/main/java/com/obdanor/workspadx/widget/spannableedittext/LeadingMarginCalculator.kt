/*
 * Computes the pixel width of the widest of the three field labels at the chip text size. The
 * result is cached at file level, so resources are read only once per process.
 */
package com.obdanor.workspadx.widget.spannableedittext

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import com.obdanor.workspadx.R

/**
 * A value of 0 means not yet computed, so a measured width of 0 is recomputed on every call.
 */
private var leadingMargin: Int = 0

fun calculateLeadingMargin(context: Context): Int {
    if (leadingMargin == 0) {
        val texts = arrayOf(
            context.resources.getString(R.string.label_field_mail_to),
            context.resources.getString(R.string.label_field_mail_cc),
            context.resources.getString(R.string.label_field_mail_bcc)
        )
        val textSize = context.resources.getDimension(R.dimen.chip_text_size)
        leadingMargin = calculateLeadingMargin(texts, textSize)
    }
    return leadingMargin
}

/**
 * Returns 0 for an empty array, because maxLength starts at 0.
 */
private fun calculateLeadingMargin(texts: Array<String>, textSize: Float): Int {
    var maxLength = 0

    for (text in texts) {
        val currentLength = getTextWidth(text, textSize)
        if (currentLength > maxLength) {
            maxLength = currentLength
        }
    }

    return maxLength
}

private fun getTextWidth(text: String, textSize: Float): Int {
    val textBound = Rect()
    val paint = Paint()
    paint.textSize = textSize
    paint.getTextBounds(text, 0, text.length, textBound)
    // left + width() equals the right edge of the bounds, so any left-side offset of the glyphs is
    // part of the width.
    return textBound.left + textBound.width()
}
