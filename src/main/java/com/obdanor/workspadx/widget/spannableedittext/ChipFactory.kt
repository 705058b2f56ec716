/*
 * Builds address chips for a recipient list. Each chip shows the trimmed name with a trailing
 * comma, stores the email in its tag, and takes its sizes and colours from the helpers in
 * ChipFactoryKt. A non-null index yields an inert, half-transparent chip; otherwise a tap toggles
 * highlighting through the parent interface.
 */
package com.obdanor.workspadx.widget.spannableedittext

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.ViewGroup

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class ChipFactory(val parent: ContactChipGroupInterface) {
    fun createChip(context: Context, name: String, email: String, index: Int?): Chip {
        val chip = Chip(context)

        chip.apply {
            this.text = name.trim()
            ellipsize = TextUtils.TruncateAt.MIDDLE
            this.tag = email
            setChipBackgroundColorResource(android.R.color.transparent)
            chipStartPadding = getChipTextPadding(context)
            chipEndPadding = getChipTextPadding(context)
            chipCornerRadius = getChipCornerRadius(context)
            // Sets the accent text colour and appends the comma that separates chips.
            changeTextColor(getPickedColor(context))
            setPadding(getChipStartPadding(context),getChipTopPadding(context),getChipEndPadding(context),getChipBottomPadding(context))
        }

        chip.layoutParams = ChipGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                getChipHeight(context)
        ).apply {
            leftMargin = getChipCornerRadius(context).toInt()
            rightMargin = getChipRightMargin(context)
        }

        // Only whether index is null matters here; its value is never read, and such chips get no
        // click handling.
        if (index != null) {
            chip.alpha = 0.5f
            return chip
        }

        chip.setOnClickListener() { view ->
            with(parent) {
                // White text marks a highlighted chip, so a second tap removes the highlight.
                if ((view as Chip).currentTextColor == Color.WHITE) {
                    removeHighlightFromChip(view)
                } else {
                    if (!isAnyChipGroupHasFocusedChild()) {
                        getEditText().requestFocus()
                    }
                    highlightChip(view)
                }
            }
        }

        // Consumes long presses so they trigger nothing further.
        chip.setOnLongClickListener { true }

        return chip
    }
}
