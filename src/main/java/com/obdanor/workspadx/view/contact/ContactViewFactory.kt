/*
 * Adds one inflated row per contact field to the given parent, ordered by field position. Each row
 * shows the type, the value and, for starred fields, a star. A long press offers a
 * copy-to-clipboard menu. A plain tap passes the value to the callback as a mail or a call
 * request, depending on viewType.
 */
package com.obdanor.workspadx.view.contact

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.databinding.ItemContactFieldViewBinding

class ContactViewFactory{
    companion object{
        interface ContactViewCallBack {
            fun callTo(phone: String)
            fun mailTo(mail: String)
        }

        fun loadContact(
            parent: ViewGroup,
            fields: List<ContactField>,
            context: Context,
            viewType: Int,
            callback: ContactViewCallBack
        ) {

            // sortedBy is stable, so fields with equal positions keep their input order.
            val sortedList = fields.sortedBy { it.position }

            for (field in sortedList) {
                // Inflated without a parent, so the row takes the parent's default layout params
                // when it is added.
                val itemView = ItemContactFieldViewBinding.inflate(LayoutInflater.from(context), null, false)
                // Only the first letter is lowered, so "Work Mobile" becomes "work Mobile".
                val type = field.type.decapitalize()
                val desc = field.content

                itemView.contactField.text = desc
                itemView.contactType.text = type
                // Nothing here hides the star for unstarred fields, so for them it keeps the
                // visibility set in the item layout.
                if (field.starred) {
                    itemView.star.visibility = View.VISIBLE
                }
                parent.addView(itemView.root)

                itemView.root.setOnLongClickListener {

                    val popup = PopupMenu(context, itemView.root)
                    popup.menuInflater.inflate(R.menu.copy_menu, popup.menu)

                    popup.setOnMenuItemClickListener { menuItem ->
                        if (menuItem.itemId == R.id.copy) {
                            val clipboard =
                                context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                            val clip = ClipData.newPlainText("", field.content)
                            clipboard.setPrimaryClip(clip)
                            return@setOnMenuItemClickListener true
                        } else {
                            return@setOnMenuItemClickListener false
                        }
                    }

                    popup.show()
                    // Returning true consumes the long press, so the tap listener does not also
                    // fire.
                    return@setOnLongClickListener true
                }
                itemView.root.setOnClickListener {
                    // view type 1 lists e-mail addresses, anything else phone numbers
                    when (viewType) {
                        1 -> callback.mailTo(field.content)
                        else -> callback.callTo(field.content)
                    }
                }
            }
        }

    }
}
