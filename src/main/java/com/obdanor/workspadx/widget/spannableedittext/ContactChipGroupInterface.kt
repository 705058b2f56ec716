/*
 * Declares what a recipient chip group offers to callers and to its sibling groups;
 * ContactChipGroup implements it, and the siblings are cast to this type to reach one another's
 * chips and edit text.
 */
package com.obdanor.workspadx.widget.spannableedittext

import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.view.mail.ShadowToggleCallback

interface ContactChipGroupInterface {

    fun attachShadowCallback(callback: ShadowToggleCallback)

    /**
     * A null layout means this group; a null index inserts before the layout's last child unless a
     * placeholder position applies.
     */
    fun createChip(name: String, email: String, layout: ViewGroup? = null, index: Int? = null)

    fun getEmails(): List<Email>

    fun getAlreadyUsedEmails(): List<String>

    fun getEditText(): SpannableEditText

    fun highlightChip(chip: Chip)

    fun deleteHighlightedChips(): Boolean

    fun onDeletePressed()

    fun removeHighlightFromChip(chip: Chip)

    fun removeHighlightFromChips()

    fun changeChipGroupBackgroundColor(highlightedChipGroup: ChipGroup? = null)

    fun setTextViewMinimumWidth(width: Int)

    fun deleteHighlightedChipsFromAllLayouts(): Boolean

    fun removeHighlightFromChipsFromAllLayouts()

    fun isAnyChipGroupHasFocusedChild(): Boolean

    fun showDarkBackground()

    fun hideDarkBackground()

    fun clear()
}
