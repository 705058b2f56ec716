/*
 * Adapts two lists of contact cards, recent emails first and then contacts, into one dropdown list
 * with a header row before each non-empty list. A flat position is mapped to a list and an index
 * by subtracting the headers that come before it. getView draws either a header or a contact row,
 * and loads each contact's image through Glide with an initials avatar as the placeholder.
 */
package com.obdanor.workspadx.widget.spannableedittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import com.bumptech.glide.request.RequestOptions
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ContactCardWithSpans
import com.obdanor.workspadx.databinding.ItemContactHintBinding
import com.obdanor.workspadx.databinding.ItemContactHintHeaderBinding
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.GlideApp
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.widget.AvatarViewGradient

class ContactHintAdapter(
    private val recentEmails: List<ContactCardWithSpans>,
    private val contacts: List<ContactCardWithSpans>
) : BaseAdapter(), Filterable {

    /**
     * Shared placeholder item that getItem returns for every header position.
     */
    private val emptyHeader = ContactCardWithSpans()

    private fun getFoundInRecent(context: Context): String =
        context.getString(R.string.found_in_mail)

    private fun getFoundInContacts(context: Context): String =
        context.getString(R.string.found_in_contacts)

    /**
     * Example: 3 recent emails and no contacts gives 1 header, and getCount is then 4.
     */
    private fun numberOfHeaders(): Int {
        return if (recentEmails.isEmpty() && contacts.isEmpty()) 0
        else if (!recentEmails.isEmpty() && !contacts.isEmpty()) 2
        else 1
    }

    /**
     * Example: with 2 recent emails and 3 contacts, the headers sit at positions 0 and 3. Position
     * 0 counts as a header even when both lists are empty, but getCount is then 0.
     */
    fun isHeader(position: Int): Boolean =
        position == 0 ||
                (!contacts.isEmpty() && !recentEmails.isEmpty() && position == recentEmails.size + 1)

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

            }

        }
    }

    override fun getCount(): Int = recentEmails.size + contacts.size + numberOfHeaders()

    /**
     * Example: with 2 recent emails, 3 contacts and 2 headers, position 4 maps to contacts[4 - 2 -
     * 2], which is contacts[0].
     */
    override fun getItem(position: Int): ContactCardWithSpans {
        return if (isHeader(position)) emptyHeader
        else if (position >= recentEmails.size + numberOfHeaders())
            contacts[position - recentEmails.size - numberOfHeaders()]
        else {
            // Only the header at position 0 comes before recent emails, so position 1 maps to
            // index 0.
            recentEmails[position - 1]
        }
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Inflates a new view on every call and does not use convertView.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var activeView: View
        if (isHeader(position)) {
            val item = ItemContactHintHeaderBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            // With no recent emails, the only header at position 0 belongs to contacts. Otherwise
            // the contacts header follows the recent block at recentEmails.size + 1.
            item.headerTextView.text =
                if ((recentEmails.isEmpty() && position == 0) ||
                    (!recentEmails.isEmpty() && position == recentEmails.size + 1)
                ) getFoundInContacts(parent.context)
                else getFoundInRecent(parent.context)
            activeView = item.root
        } else {
            val item = ItemContactHintBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            item.name.text = getItem(position).name

            item.address.text = getItem(position).email


            // Hides the divider on the last row of each section, which is a row followed by a
            // header or the final row of the list.
            if (isHeader(position + 1) || position + 1 == count) {
                item.divider.visibility = View.GONE
            }

            val name = getItem(position).name.toString()
            val avatarGenerated = generatePlaceHolder(name)
            GlideApp.with(parent.context)
                .load(getItem(position).image)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(avatarGenerated)
                .into(item.image)

            activeView = item.root
        }

        return activeView
    }

    /**
     * The initials and the gradient colors both come from the name.
     */
    private fun generatePlaceHolder(name: String): Drawable {
        return AvatarViewGradient(
            StringUtils.toInitials(name),
            ColorGenerator.getGradientColors(name)
        )
    }
}
