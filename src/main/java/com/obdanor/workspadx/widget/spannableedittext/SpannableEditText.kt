package com.obdanor.workspadx.widget.spannableedittext

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText

import androidx.appcompat.widget.AppCompatAutoCompleteTextView

import com.obdanor.workspadx.data.dto.ContactCardWithSpans
import com.obdanor.workspadx.view.mail.ShadowToggleCallback

/**
 * The typing field at the end of a ContactChipGroup. Typed text asks for address hints, a picked
 * hint or a valid address closed by a separator becomes a chip of the parent group, and DEL on
 * empty text goes to the group's chips.
 */
class SpannableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatAutoCompleteTextView(context, attrs) {

    private var onContactsRequestListener: OnContactsRequestListener? = null
    private var callback: ShadowToggleCallback? = null
    private var hintAdapter: ContactHintAdapter? = null

    /**
     * The edit text is always the last child of its chip group.
     */
    private val chipGroup: ContactChipGroupInterface?
        get() = parent as? ContactChipGroupInterface

    init {
        threshold = 1
        setOnItemClickListener { _, _, position, _ ->
            val adapter = hintAdapter
            if (adapter != null && !adapter.isHeader(position)) {
                val item = adapter.getItem(position)
                chipGroup?.createChip(item.name.toString(), item.email.toString())
                dismissDropDown()
            }
        }
        setOnDismissListener { callback?.toggleShadow(false) }
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString() ?: ""
                // A separator typed after a valid address turns it into a chip.
                if (text.isNotEmpty() && text.last() in SEPARATORS && commitText(text.dropLast(1))) {
                    return
                }
                val request = text.trim()
                if (request.isEmpty()) {
                    dismissDropDown()
                } else {
                    onContactsRequestListener?.request(request, chipGroup?.getAlreadyUsedEmails() ?: emptyList())
                }
            }
        })
    }

    fun attachShadowCallback(callback: ShadowToggleCallback) {
        this.callback = callback
    }

    fun setOnContactsRequestListener(listener: OnContactsRequestListener) {
        onContactsRequestListener = listener
    }

    /**
     * Shows the hints found for searchRequest; an answer to an older request is dropped.
     */
    fun setHint(
        searchRequest: String,
        recentEmails: List<ContactCardWithSpans>,
        contacts: List<ContactCardWithSpans>,
    ) {
        if (searchRequest != text.toString().trim()) return
        val adapter = ContactHintAdapter(recentEmails, contacts)
        hintAdapter = adapter
        setAdapter(adapter)
        if (adapter.count > 0 && hasFocus()) {
            showDropDown()
        } else {
            dismissDropDown()
        }
    }

    override fun showDropDown() {
        super.showDropDown()
        callback?.toggleShadow(true)
    }

    /**
     * The presenter finds the hints, so the adapter's own filter is not run.
     */
    override fun performFiltering(text: CharSequence?, keyCode: Int) {}

    /**
     * A picked hint becomes a chip instead of text.
     */
    override fun replaceText(text: CharSequence?) {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when {
            keyCode == KeyEvent.KEYCODE_DEL && text.isNullOrEmpty() -> {
                chipGroup?.onDeletePressed()
                return true
            }
            keyCode == KeyEvent.KEYCODE_ENTER && commitText(text.toString()) -> return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? =
        super.onCreateInputConnection(outAttrs)?.let { HandleInputConnection(it, true) }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        if (!focused) {
            commitText(text.toString())
        }
    }

    /**
     * Makes a chip of a valid address; false leaves the text as it is.
     */
    private fun commitText(text: String): Boolean {
        val email = text.trim()
        if (email.isEmpty() || !isEmailValid(email)) return false
        chipGroup?.createChip(email, email)
        return true
    }

    companion object {
        private val SEPARATORS = charArrayOf(',', ';', ' ', '\n')
    }
}

fun EditText.moveCursorToTheEnd() {
    setSelection(text.length)
}
