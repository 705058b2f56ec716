/*
 * Lays out recipient chips for one address field between a leading view at child index 0 and a
 * trailing SpannableEditText, so chips sit at indices 1 through childCount - 2. Each chip stores
 * the address in its tag and the display name in its text, and a chip counts as highlighted while
 * its text color is white. On attach it looks up the to, cc and bcc groups among its parent's
 * children, and highlighting, deletion, cursor visibility and background changes then act across
 * all three. Every child added or removed re-evaluates whether the send button should be enabled.
 */
package com.obdanor.workspadx.widget.spannableedittext

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.showKeyboard
import com.obdanor.workspadx.view.mail.ShadowToggleCallback
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import timber.log.Timber
import java.util.Locale

class ContactChipGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ChipGroup(context, attrs, defStyle), ContactChipGroupInterface {

    private val TAG = ContactChipGroup::class.java.simpleName
    /**
     * Text color given back to a chip when its highlight is removed.
     */
    private val pickedColor = UIUtils.getAccentColor(context)
    private val highlightedBackground = resources.getDrawable(R.drawable.bg_highlighted_group)
    private val transparentColor =
        ContextCompat.getColor(context, android.R.color.transparent)
    private val chipFactory = ChipFactory(this)

    /**
     * When it holds a semi-transparent placeholder, createChip inserts into this layout at the
     * placeholder's position.
     */
    var previousChipLayout: ChipGroup? = null

    /**
     * Set in onAttachedToWindow; methods that read these without an isInitialized check must only
     * run after attachment.
     */
    private lateinit var toChipGroup: ChipGroup
    private lateinit var ccChipGroup: ChipGroup
    private lateinit var bccChipGroup: ChipGroup
    private var callback: ShadowToggleCallback? = null
    var onSendButtonEnabledListener: OnSendButtonEnabledListener? = null

    /**
     * Fires for each add and remove, including chips removed by delete and clear, so the send
     * button state follows every change.
     */
    init {
        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {
                checkIfSendButtonEnabled()
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                checkIfSendButtonEnabled()
            }
        })
    }

    override fun attachShadowCallback(callback: ShadowToggleCallback) {
        this.callback = callback
    }

    fun createChipsFromEmailList(emails: List<MailMessageViewItem.Email>) {
        emails.forEach { email -> createChip(email.name, email.address) }
    }

    // when the layout is null, the chip is added to the current layout,
    // otherwise to the layout specified
    override fun createChip(name: String, email: String, layout: ViewGroup?, index: Int?) {
        if (!isEmailValid(email)) {
            Timber.e("createChip: email invalid = \"$email\"")
            return
        }

        val chip = chipFactory.createChip(context, name, email, index)

        // -1 when there is no previous layout or none of its chips has alpha SEMI_TRANSPARENT.
        val semiTransparentIndex = getIndexOfSemiTransparentViewFromPreviousLayout()

        when {
            layout == null -> {
                getEditText().text?.clear()

                // childCount - 1 inserts just before the trailing edit text: with a label, two
                // chips and the edit text (4 children) the chip goes to index 3 and the edit text
                // moves to 4.
                addView(chip, index ?: (childCount - 1))
            }
            // The chip takes the placeholder's index, which pushes the placeholder one place to
            // the right.
            layout == previousChipLayout && semiTransparentIndex != -1 -> {
                layout.addView(chip, semiTransparentIndex)
            }
            else -> {
                layout.addView(chip, index ?: (layout.childCount - 1))
            }
        }

        if(index == null) {
            setCursorVisibility(true)
        }
    }

    /**
     * Only the chip positions of previousChipLayout are scanned, and the first match wins.
     */
    private fun getIndexOfSemiTransparentViewFromPreviousLayout() = if (previousChipLayout != null) {
        (1 until previousChipLayout!!.childCount - 1).firstOrNull {
            previousChipLayout!!.getChildAt(it).alpha == SEMI_TRANSPARENT
        } ?: -1
    } else -1

    /**
     * Unlike highlightChip, this neither clears other highlights nor hides the cursor; the touch
     * listener stays until removeHighlightFromChip sets it to null.
     */
    private fun highlightSpecificChip(chip: Chip) {
        chip.chipBackgroundColor = ColorStateList.valueOf(UIUtils.getAccentColor(context))
        chip.changeTextColor(Color.WHITE)
        chip.setOnTouchListener(
            ChipOnTouchListener(
                this,
                toChipGroup,
                ccChipGroup,
                bccChipGroup
            )
        )
    }

    private fun checkIfSendButtonEnabled() {
        // the sibling groups are only known once attached
        if (this::toChipGroup.isInitialized && this::ccChipGroup.isInitialized && this::bccChipGroup.isInitialized) {
            // Each group holds two non-chip children, the leading view and the edit text, so
            // subtracting 6 leaves the chip count: one chip in to gives 3 + 2 + 2 - 6 = 1 and
            // enables send, while all empty gives 0 and disables it.
            if (toChipGroup.childCount + ccChipGroup.childCount + bccChipGroup.childCount - 6 > 0) {
                onSendButtonEnabledListener?.onSendButtonStateChange(true)
            } else {
                onSendButtonEnabledListener?.onSendButtonStateChange(false)
            }
        }
    }

    /**
     * The cast throws if anything other than the edit text is the last child.
     */
    override fun getEditText(): SpannableEditText {
        return getChildAt(childCount - 1) as SpannableEditText
    }

    override fun getEmails(): List<Email> {
        val emailList: MutableList<Email> = mutableListOf()
        (1 until childCount - 1).forEach { index ->
            (getChildAt(index) as Chip).run {
                emailList.add(Email().also { email ->
                    email.address = tag.toString()
                    // Any trailing comma in the chip text is dropped from the name.
                    email.name = text.toString().removeSuffix(",")
                })
            }
        }
        return emailList
    }

    override fun getAlreadyUsedEmails(): List<String> {
        val usedEmails: MutableList<String> = mutableListOf()
        (1 until childCount - 1).forEach { index ->
            usedEmails += (getChildAt(index).tag.toString().lowercase(Locale.getDefault()))
        }
        return usedEmails
    }

    override fun highlightChip(chip: Chip) {
        // remove highlight from any previously highlighted chip
        removeHighlightFromChipsFromAllLayouts()

        // highlight chip
        highlightSpecificChip(chip)

        // hide the cursor when a chip is selected
        setCursorVisibility(false)

        // make sure keyboard is opened
        context.showKeyboard()
    }

    override fun removeHighlightFromChip(chip: Chip) {
        chip.setChipBackgroundColorResource(android.R.color.transparent)
        chip.changeTextColor(pickedColor)

        chip.setOnTouchListener(null)
        setCursorVisibility(true)
    }

    private fun setCursorVisibility(isCursorVisible: Boolean) {
        // the sibling groups are only known once attached
        if (this::toChipGroup.isInitialized && this::ccChipGroup.isInitialized && this::bccChipGroup.isInitialized) {
            (toChipGroup as ContactChipGroupInterface).getEditText().isCursorVisible = isCursorVisible
            (ccChipGroup as ContactChipGroupInterface).getEditText().isCursorVisible = isCursorVisible
            (bccChipGroup as ContactChipGroupInterface).getEditText().isCursorVisible = isCursorVisible
        }
    }

    override fun removeHighlightFromChips() {
        (1 until childCount - 1).forEach { index ->
            val chip = getChildAt(index) as Chip
            // White text is the marker highlightSpecificChip leaves on a highlighted chip.
            if (chip.currentTextColor == Color.WHITE)
                removeHighlightFromChip(chip)
        }
    }

    override fun removeHighlightFromChipsFromAllLayouts() {
        (toChipGroup as ContactChipGroupInterface).removeHighlightFromChips()
        (bccChipGroup as ContactChipGroupInterface).removeHighlightFromChips()
        (ccChipGroup as ContactChipGroupInterface).removeHighlightFromChips()
    }

    /**
     * With nothing highlighted, a press selects the last chip of this group (index childCount - 2,
     * only when at least one chip exists); the next press deletes it through
     * deleteHighlightedChipsFromAllLayouts.
     */
    override fun onDeletePressed() {
        if (!deleteHighlightedChipsFromAllLayouts()) {
            if (childCount > 2) {
                when (val nextToDelete = getChildAt(childCount - 2)) {
                    is Chip -> highlightSpecificChip(nextToDelete)
                }
            }
        }
    }

    override fun deleteHighlightedChips(): Boolean {
        (1 until childCount - 1).forEach { index ->
            val chip = getChildAt(index) as Chip
            // Returning on the first match removes at most one chip per call and stops before the
            // shrunken child range is indexed past its end.
            if (chip.currentTextColor == Color.WHITE) {
                // delete highlighted chip
                removeView(chip)

                // show the cursor when a chip is removed
                setCursorVisibility(true)

                return true
            }
        }

        return false
    }

    /**
     * Groups are tried in to, cc, bcc order, and the first deletion ends the search.
     */
    override fun deleteHighlightedChipsFromAllLayouts(): Boolean {
        if ((toChipGroup as ContactChipGroupInterface).deleteHighlightedChips()) return true
        if ((ccChipGroup as ContactChipGroupInterface).deleteHighlightedChips()) return true
        if ((bccChipGroup as ContactChipGroupInterface).deleteHighlightedChips()) return true

        return false
    }

    /**
     * All three groups are reset to transparent first, so only the passed group ends up with the
     * highlighted background; null leaves none highlighted.
     */
    override fun changeChipGroupBackgroundColor(highlightedChipGroup: ChipGroup?) {
        toChipGroup.setBackgroundColor(transparentColor)
        ccChipGroup.setBackgroundColor(transparentColor)
        bccChipGroup.setBackgroundColor(transparentColor)

        highlightedChipGroup?.background = highlightedBackground
    }

    override fun setTextViewMinimumWidth(width: Int) {
        getChildAt(0).minimumWidth = width
    }

    override fun isAnyChipGroupHasFocusedChild(): Boolean {
        return toChipGroup.focusedChild != null || ccChipGroup.focusedChild != null || bccChipGroup.focusedChild != null
    }

    override fun showDarkBackground() {
        callback?.toggleShadow(true)
    }

    override fun hideDarkBackground() {
        callback?.toggleShadow(false)
    }

    /**
     * Chips are collected before any removal so index shifts from removeView cannot skip one;
     * non-Chip children such as the edit text are kept.
     */
    override fun clear() {
        (0 until childCount).map {
            getChildAt(it) as? Chip
        }.forEach {
            if (it != null) {
                removeView(it)
            }
        }
    }

    /**
     * Siblings are found through the parent, so the three groups must share one parent with these
     * ids; this group may be one of them.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        toChipGroup = (parent as ViewGroup).findViewById(R.id.toChipGroup)
        ccChipGroup = (parent as ViewGroup).findViewById(R.id.ccChipGroup)
        bccChipGroup = (parent as ViewGroup).findViewById(R.id.bccChipGroup)
    }
}
