package com.obdanor.workspadx.view.contact

import android.content.Context
import android.graphics.PorterDuff
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.databinding.LayoutDialogTypesBinding
import com.obdanor.workspadx.databinding.LayoutEditContactFieldViewBinding
import com.obdanor.workspadx.utils.UIUtils

/**
 * Editable rows of one kind of contact field in container: view type 1 lists e-mails, any other
 * value phones. Each row holds the remove button, the type label (a tap opens the type list), the
 * text and the star that marks the default field; at most one field of the kind is starred. Every
 * change sends the whole list, with positions renumbered in row order, to callback.
 */
class EditViewFactory(
    private val viewType: Int,
    private val context: Context,
    private val types: List<String>,
    private val container: ViewGroup,
    private val callback: EditContactActionCallback
) {

    interface EditContactActionCallback {
        fun setNewList(viewType: Int, fields: List<ContactField>)
    }

    private val rows = mutableListOf<Pair<LayoutEditContactFieldViewBinding, ContactField>>()

    init {
        // A new factory replaces the rows of an earlier one in the same container.
        container.removeAllViews()
    }

    /**
     * Adds one row per field, ordered by position. The fields are copied, so the caller's list is
     * not changed by editing.
     */
    fun loadTextView(fields: List<ContactField>) {
        fields.sortedBy { it.position }.forEach { addRow(it.copy()) }
    }

    /**
     * Adds a blank row of the first type and focuses it. A blank row is not sent, since the
     * presenter drops empty fields.
     */
    fun addEmptyTextView() {
        addRow(ContactField("", types.firstOrNull() ?: "", false, rows.size))
        rows.last().first.newContact.requestFocus()
    }

    /**
     * Empties the rows at the given indexes, counted among the rows that have text, as the
     * presenter counts them.
     */
    fun clearFields(indexes: List<Int>) {
        val filled = rows.filter { it.second.content.isNotEmpty() }
        indexes.mapNotNull { filled.getOrNull(it) }.forEach { it.first.newContact.setText("") }
    }

    fun removeBlankFields() {
        rows.filter { it.second.content.isBlank() }.forEach { removeRow(it) }
    }

    private fun addRow(field: ContactField) {
        val binding = LayoutEditContactFieldViewBinding.inflate(LayoutInflater.from(context), container, false)
        val row = Pair(binding, field)
        rows.add(row)
        container.addView(binding.root)

        binding.newContact.inputType = if (viewType == 1) {
            InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        } else {
            InputType.TYPE_CLASS_PHONE
        }
        binding.newContact.setText(field.content)
        binding.typeTextView.text = field.type
        showStar(binding, field.starred)

        // The watcher is added after the text is set, so loading a field sends nothing.
        binding.newContact.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                field.content = editable?.toString() ?: ""
                hideFinallyRemove(binding)
                sendList()
            }
        })

        binding.typeTextView.setOnClickListener { openTypesDialog(row) }

        binding.activeImageButton.setOnClickListener {
            val starred = !field.starred
            rows.forEach { (otherBinding, otherField) ->
                otherField.starred = false
                showStar(otherBinding, false)
            }
            field.starred = starred
            showStar(binding, starred)
            sendList()
        }

        // The first tap only offers the delete button in place of the star; the second removes.
        binding.removeBtn.setOnClickListener {
            binding.activeImageButton.visibility = View.GONE
            binding.finallyRemove.visibility = View.VISIBLE
        }
        binding.finallyRemove.setOnClickListener { removeRow(row) }
    }

    private fun removeRow(row: Pair<LayoutEditContactFieldViewBinding, ContactField>) {
        rows.remove(row)
        container.removeView(row.first.root)
        sendList()
    }

    private fun hideFinallyRemove(binding: LayoutEditContactFieldViewBinding) {
        binding.finallyRemove.visibility = View.GONE
        binding.activeImageButton.visibility = View.VISIBLE
    }

    private fun showStar(binding: LayoutEditContactFieldViewBinding, starred: Boolean) {
        val color = if (starred) UIUtils.getAccentColor(context) else UIUtils.getButtonColorDisabled(context)
        binding.activeImageButton.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    private fun openTypesDialog(row: Pair<LayoutEditContactFieldViewBinding, ContactField>) {
        val dialogBinding = LayoutDialogTypesBinding.inflate(LayoutInflater.from(context))
        val dialog = AlertDialog.Builder(context)
            .setView(dialogBinding.root)
            .setCancelable(true)
            .create()
        val adapter = ContactTypesAdapter(row.second.type)
        adapter.onClickListener = object : ContactTypesAdapter.OnClickTypeListener {
            override fun onClickType(type: String) {
                row.second.type = type
                row.first.typeTextView.text = type
                sendList()
                dialog.dismiss()
            }
        }
        dialogBinding.typesRecycler.layoutManager = LinearLayoutManager(context)
        dialogBinding.typesRecycler.adapter = adapter
        adapter.setItems(types)
        dialog.show()
    }

    private fun sendList() {
        rows.forEachIndexed { index, (_, field) -> field.position = index }
        callback.setNewList(viewType, rows.map { it.second.copy() })
    }
}
