/*
 * Lays out a mail message's To recipients as chips on one row, after a leading label view at index
 * 0. Chips are appended one at a time in a posted runnable, and each addition triggers the
 * hierarchy listener. The listener measures the width left on the row. It then narrows the first
 * chip, hides chips that don't fit behind a "+N" text view, or recolors all chips when everything
 * fits. Clicking the group toggles between collapsed and expanded, fixes commas and toggles the cc
 * group found in the parent, while clear resets state before a new list.
 */
package com.obdanor.workspadx.widget.mailmessagechipgroup

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obdanor.workspadx.R
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

class ViewMessageToContactChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ChipGroup(context, attrs, defStyle) {

    /**
     * Row width in pixels, captured after layout in onAttachedToWindow; zero until then.
     */
    private var defaultWidth = 0

    /**
     * Includes recipients beyond the To list, as given by totalSize, while toEmailsCount is the To
     * list size.
     */
    private var totalEmailsCount = 0
    private var toEmailsCount = 0
    /**
     * Child index of the "+N" view; zero means none exists, which works because index 0 always
     * holds the label.
     */
    private var textViewIndex = 0
    private var isExpanded = false

    private var ccChipGroup: ViewMessageCcContactChipGroup? = null

    private var pickedColor = UIUtils.getAccentColor(context)
    private var commaColor = UIUtils.getTextSecondaryColor(context)

    private var chipFactory = ChipFactory(this)

    private var clickListener: ChipClickListener? = null

    init {

        setOnClickListener {
            // Only toggles when a "+N" view exists.
            if (textViewIndex != 0) {
                this@ViewMessageToContactChipGroup.expand()
            }
        }

        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {

            override fun onChildViewAdded(parent: View?, child: View?) {
                // The new chip is already the last child because createChip appends at childCount,
                // so availableWidth leaves it out of the width sum.
                val availableWidth = availableWidth

                // A childCount of 2 means label plus first chip; that chip is never hidden, only
                // narrowed to the space left and ellipsized in the middle.
                if (childCount == 2 && availableWidth < child!!.measuredWidth && child is Chip) {
                    child.layoutParams.width = availableWidth
                    child.ellipsize = TextUtils.TruncateAt.MIDDLE
                } else if (availableWidth < child!!.measuredWidth && child is Chip) {
                    // A later chip that doesn't fit is hidden and a "+N" view is inserted before
                    // it.
                    child.visibility = GONE
                    createTextViewPlusN()
                } else if (textViewIndex != 0 && child is Chip) {
                    // Once a "+N" exists, every further chip stays hidden even if it would fit.
                    child.visibility = GONE
                }
                // Every recipient got a child with no overflow, e.g. total 3 and childCount 4, so
                // the last chip drops its trailing comma and all chips take the accent color.
                if (totalEmailsCount > 0 && childCount == totalEmailsCount + 1 && textViewIndex == 0) {
                    val lastChip = getChildAt(childCount - 1) as Chip

                    lastChip.removeComma()

                    (1 until childCount).forEach {
                        val chip = getChildAt(it) as Chip
                        chip.setTextColor(pickedColor)
                    }
                }

                // The To list is done but more recipients exist, so a "+N" is appended for them;
                // createTextViewPlusN does nothing if one already exists.
                if (childCount == toEmailsCount + 1 && totalEmailsCount > toEmailsCount) {
                    createTextViewPlusN(true)
                }
            }

            override fun onChildViewRemoved(parent: View?, child: View?) {
                // no-op
            }
        })
    }

    fun attach(clickListener: ChipClickListener) {
        this.clickListener = clickListener
    }

    fun createChipsFromEmailList(emails: List<MailMessageViewItem.Email>, totalSize: Int) {
        totalEmailsCount = totalSize
        toEmailsCount = emails.size

        // Runs behind anything already queued on the view, such as the width capture posted in
        // onAttachedToWindow.
        post {
            emails.forEach { email -> createChip(email.name, email.address) }
            visibility = VISIBLE
        }
    }

    fun clear() {
        totalEmailsCount = 0
        toEmailsCount = 0
        textViewIndex = 0
        isExpanded = false

        // Index 0 is the label and is kept.
        while (childCount > 1) {
            removeViewAt(1)
        }
    }

    fun expand() {
        if (isExpanded) {
            (1 until textViewIndex).forEach {
                val chip = getChildAt(it) as Chip
                chip.setTextColor(commaColor)
            }
            (textViewIndex + 1 until childCount).forEach {
                getChildAt(it).visibility = GONE
            }
            getChildAt(textViewIndex).visibility = VISIBLE
        } else {
            // Expand: "+N" is hidden and every chip after it becomes visible in the accent color.
            getChildAt(textViewIndex).visibility = GONE
            (1 until childCount).forEach {
                if (getChildAt(it) is Chip) {
                    (getChildAt(it) as Chip).setTextColor(pickedColor)
                }
                if (it in textViewIndex + 1 until childCount) {
                    getChildAt(it).visibility = VISIBLE
                }
            }
        }
        isExpanded = !isExpanded
        manageCommas()
        ccChipGroup?.expand()
    }

    private fun createChip(name: String, email: String) {
        val chip = chipFactory.createChip(context, name, email)

        addView(chip, childCount)

        chip.setOnClickListener {
            clickListener?.onChipClickListener(name, email)
        }
    }

    private val availableWidth: Int
        get() {
            // Example: width 600, "+N" 40, spacing 8, children label 100, chip 200 and the new
            // chip: 600 - 40 - 24 - 300 leaves 236.
            var width = defaultWidth - plusNWidth - (chipSpacingHorizontal * childCount)

            (0 until childCount - 1).forEach {
                width -= getChildAt(it).measuredWidth
            }
            return width
        }

    private val plusNWidth: Int
        get() {
            // Zero when every recipient already has a child (childCount equals totalEmailsCount +
            // 1), so no "+N" space is reserved.
            if (totalEmailsCount - childCount + 1 == 0) {
                return 0
            }
            val bounds = Rect()
            val textPaint = Paint()
            textPaint.textSize = context.resources.getDimension(R.dimen.chip_text_size)
            textPaint.getTextBounds(plusNText, 0, plusNText.length, bounds)
            // Adding bounds.left includes the text's offset from its drawing origin.
            return bounds.width() + bounds.left
        }

    private fun createTextViewPlusN(atTheEnd: Boolean = false) {
        if (textViewIndex == 0) {
            val textView = TextView(context)
            if (atTheEnd) {
                // Appended after the To chips; plusNText then counts the rest, e.g. total 5 and
                // childCount 4 gives "+2".
                textViewIndex = childCount
                textView.text = plusNText
            } else {
                // Inserted before the just-added hidden chip; plusNTextNext counts that chip too,
                // e.g. total 5 and childCount 4 gives 3.
                textViewIndex = childCount - 1
                textView.text = plusNTextNext
            }
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                resources.getDimension(R.dimen.view_message_address_chip_height).toInt()
            )
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setTextColor(pickedColor)

            addView(textView, textViewIndex)

            manageCommas()
        }
    }

    private val plusNText get() = resources.getString(R.string.hint_count_email, totalEmailsCount - childCount + 1)

    private val plusNTextNext get() = resources.getString(R.string.hint_count_email, totalEmailsCount - childCount + 2)

    private fun manageCommas() {
        // When expanded, the chip before "+N" is no longer the last visible one, so it gets its
        // comma back.
        if (isExpanded) {
            (getChildAt(textViewIndex - 1) as Chip).addComma()
            // Only the last chip loses its comma
            (childCount - 1 downTo 1).forEach {
                if (getChildAt(it) is Chip) {
                    (getChildAt(it) as Chip).removeComma()
                    return
                }
            }
        } else {
            (getChildAt(textViewIndex - 1) as Chip).removeComma()
        }
    }

    fun setTextViewMinimumWidth(width: Int) {
        // Child 0 is the leading label.
        getChildAt(0).minimumWidth = width
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ccChipGroup = (parent as ViewGroup).findViewById(R.id.ccChipGroup)
        post {
            // Right and left are only valid after layout, hence the post.
            defaultWidth = right - left
        }
    }
}
