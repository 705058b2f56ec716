/*
 * A ChipGroup showing one chip per valid email from a list of message email items, placed after a
 * leading child at index 0 that clear keeps. Chips are added on a posted runnable, and a hierarchy
 * listener hides the comma on the last one. Clicking the group expands the sibling To group found
 * on attach, and expand toggles this group between hidden and visible.
 */
package com.obdanor.workspadx.widget.mailmessagechipgroup

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.widget.spannableedittext.isEmailValid

class ViewMessageCcContactChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ChipGroup(context, attrs, defStyleAttr) {

    private var toContactChipGroup: ViewMessageToContactChipGroup? = null

    private var emailsCount = 0
    /**
     * Built without a To group; createChip replaces the chip's click handler anyway.
     */
    private var chipFactory: ChipFactory = ChipFactory(null)

    private var clickListener: ChipClickListener? = null

    private var defaultWidth: Int = 0

    fun attach(clickListener: ChipClickListener) {
        this.clickListener = clickListener
    }

    init {

        setOnClickListener {
            toContactChipGroup?.expand()
        }

        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // The count includes the leading child: with 3 valid emails the comma is hidden when
            // the fourth child arrives.
            override fun onChildViewAdded(parent: View?, child: View?) {
                // the last address chip gets no visible comma
                if (emailsCount > 0 && childCount == emailsCount + 1) {
                    val chip = getChildAt(childCount - 1) as Chip
                    chip.removeComma()
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {

            }
        })
    }

    fun createChipsFromEmailList(emails: List<MailMessageViewItem.Email>) {
        // Counted before the posted chips exist so the hierarchy listener can spot the last one;
        // invalid addresses are skipped in both places.
        emailsCount = emails.count { isEmailValid(it.address) }
        post {
            emails.forEach {
                createChip(it.name, it.address)
            }
        }
    }

    fun clear() {
        visibility = GONE
        defaultWidth = 0
        emailsCount = 0

        while (childCount > 1) {
            removeViewAt(1)
        }
    }

    fun expand() {
        // Shows only when hidden and there are emails; from VISIBLE, or with no emails, it hides.
        visibility = if (visibility == GONE && emailsCount > 0) VISIBLE else GONE

    }

    private fun createChip(name: String, email: String) {
        if (!isEmailValid(email)) {
            return
        }

        val chip = chipFactory.createChip(context, name, email, true)

        addView(chip, childCount)

        chip.setOnClickListener {
            clickListener?.onChipClickListener(name, email)
        }
    }

    fun setTextViewMinimumWidth(width: Int) {
        getChildAt(0).minimumWidth = width
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        toContactChipGroup =
            (parent as ViewGroup).findViewById(R.id.toChipGroup)

        post {
            defaultWidth = right - left
        }
    }
}
