/*
 * Builds one Material Chip per mail address, with the trimmed name as text, the email in its tag
 * and a colored trailing comma. The text color doubles as state: a chip in the secondary color
 * asks the given To group to expand when clicked, while accent-colored chips do nothing on click.
 */
package com.obdanor.workspadx.widget.mailmessagechipgroup

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obdanor.workspadx.utils.UIUtils

class ChipFactory(private val toChipGroup: ViewMessageToContactChipGroup?) {

    fun createChip(
        context: Context,
        name: String,
        email: String,
        isExpanded: Boolean = false
    ): Chip {

        return Chip(context).apply {
            text = name.trim()
            ellipsize = TextUtils.TruncateAt.MIDDLE
            tag = email
            chipBackgroundColor = ColorStateList.valueOf(UIUtils.getCardColor(context))
            chipCornerRadius = getChipCornerRadius(context)
            // addComma reads text.last(), so a name that trims to empty throws here.
            addComma()
            if (isExpanded) {
                setTextColor(getPickedColor(context))
            } else {
                setTextColor(getCommaColor(context))
            }
            setOnClickListener {
                if ((it as Chip).currentTextColor == getCommaColor(context)) {
                    toChipGroup?.expand()
                }
            }
            setPadding(0, getChipTopPadding(context), 0, 0)
            layoutParams =
                ChipGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    getChipHeight(context)
                ).also {
                    it.setMargins(0, 0, getChipRightMargin(context), getChipHeight(context))
                }
            // Measuring with unspecified specs gives the chip its natural size, so measuredWidth
            // is usable before layout.
            measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        }
    }
}
