/*
 * Binds a contact list that mixes contact cards, index headers and a loading row, chosen by view
 * type 0, 1 or any other value. Adapter positions include the headers, so binding subtracts the
 * number of charactersMap keys below a position to reach the card in the item list. A payload of
 * 256 rebinds only the avatar, which Glide loads from imageMap over a placeholder of initials on a
 * gradient. Button colors are read when a holder is created and reused during binding. Taps on the
 * card body, its three action buttons and its popup menu go to the listeners with the card at the
 * holder's current position.
 */
package com.obdanor.workspadx.view.contact

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.databinding.ItemContactsDetailBodyCardBinding
import com.obdanor.workspadx.databinding.ItemLoadingBinding
import com.obdanor.workspadx.databinding.LayoutContactIndexBinding
import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.GlideApp
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.mail.adapters.mail.LoadingViewHolder
import com.obdanor.workspadx.widget.AvatarViewGradient

@FragmentScope
class ContactDetailAdapter(val isFavorite: Boolean, val isLite: Boolean) :
    ContactAdapter<RecyclerView.ViewHolder>() {

    /**
     * Both colors are refreshed from the parent's context on every holder creation, which
     * RecyclerView always runs before the first bind, so binding never sees the initial zero.
     */
    private var enabledColor: Int = 0
    private var disabledColor: Int = 0

    /**
     * Type 0 inflates a contact card and type 1 an index header; every other type falls to the
     * loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        enabledColor = UIUtils.getButtonColor(parent.context)
        disabledColor = UIUtils.getButtonColorDisabled(parent.context)
        return when (viewType) {
            0 -> ContactDetailViewHolder(
                ItemContactsDetailBodyCardBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            1 -> IndexViewHolder(
                LayoutContactIndexBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
            else -> {
                LoadingViewHolder(
                    ItemLoadingBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only a card holder whose payloads contain 256 takes the avatar-only path; every other
        // payload or holder type goes through the superclass.
        if (payloads.isNotEmpty() && payloads.contains(256) && holder is ContactDetailViewHolder) {
            // Index headers placed before this position shift the item index
            val indexBefore =
                charactersMap.filter { it.key < position }.count()
            val indexPos = position - indexBefore
            val card = getItem(indexPos)
            updateViewHolderAvatar(holder, card)

        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactDetailViewHolder) {

            // An empty map skips the filter and leaves the position unchanged; otherwise this is
            // the same header offset as in the payload path.
            val indexBefore = if (charactersMap.isEmpty()) 0 else
                charactersMap.filter { it.key < position }.count()
            val indexPos = position - indexBefore
            val card = getItem(indexPos)

            // In lite mode, a card directly followed by a header (key at position + 1) gets a
            // plain card-colored background, and any other card gets the divider drawable.
            // Example: a header at 5 makes the card at 4 plain. Margins are zeroed in both cases.
            if (isLite) {

                holder.rootLayout.let {
                    if (charactersMap.containsKey(position + 1)) {
                        val color = UIUtils.getCardColor(holder.itemView.context)
                        it.background = ColorDrawable(color)
                    } else {
                        it.setBackgroundResource(R.drawable.item_contact_with_divider)
                    }
                }
                val params =
                    holder.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
                params.setMargins(0, 0, 0, 0)
                holder.rootLayout.layoutParams = params
            }
            // The star badge appears only outside the favorites list, where every entry would
            // carry it anyway.
            if (card.starred && !isFavorite) {
                holder.starBadge.visibility = View.VISIBLE
            } else {
                holder.starBadge.visibility = View.GONE
            }
            if (card.position.isNotEmpty()) {
                holder.workPosition.visibility = View.VISIBLE
                holder.workPosition.text = card.position
            } else {
                holder.workPosition.visibility = View.GONE
            }
            // Recycled holders still hold the previous card's field rows, so the grid is emptied
            // before new rows are appended below.
            holder.viewsContainer.removeAllViews()
            // A blank display name falls back to the platform's unknown-name string.
            holder.contactName.text = card.displayName.ifBlank {
                holder.itemView.context.resources.getString(android.R.string.unknownName)
            }
            // The company line shows only when both the company and the display name are
            // non-empty; with no company the name is forced visible and the company line hidden.
            if (card.company.isNotEmpty()) {
                if (card.displayName.isEmpty()) {
                    holder.companyName.visibility = View.GONE
                } else {
                    holder.companyName.visibility = View.VISIBLE
                    holder.companyName.text = card.company
                }

            } else {
                holder.contactName.visibility = View.VISIBLE
                holder.companyName.visibility = View.GONE
            }

            updateViewHolderAvatar(holder, card)
            // Mail is enabled when the card has an email, while the phone button needs both a
            // phone and the card's sim flag; each button's tint follows its state.
            card.apply {
                val colorMail = if (hasEmail()) enabledColor else disabledColor
                holder.mailButton.enableButton(colorMail, hasEmail())
                val canSendSMS = hasPhone() && sim
                val colorSMS = if (canSendSMS) enabledColor else disabledColor
                holder.callButton.enableButton(colorSMS, canSendSMS)

                val colorCal = disabledColor
                holder.calendButton.enableButton(colorCal, false)
            }
            // Rows are appended in a fixed order: emails, then a blank spacer only when both
            // emails and phones exist, then phones.
            if (card.emails.isNotEmpty()) {
                TextViewFactory.loadTextView(
                    holder.viewsContainer,
                    card.emails,
                    holder.itemView.context
                )
            }
            if (card.hasEmail() && card.hasPhone()) {
                TextViewFactory.setBlankLine(holder.viewsContainer, holder.itemView.context)
            }
            if (card.hasPhone()) {
                TextViewFactory.loadTextView(
                    holder.viewsContainer,
                    card.phones,
                    holder.itemView.context
                )
            }

        } else if (holder is IndexViewHolder) {
            // A header's text is looked up by the raw adapter position, the same key the offset
            // calculation counts.
            holder.index.text = charactersMap[position]
            holder.index.setTextColor(UIUtils.getContentTextColor(holder.itemView.context))
        }
    }

    /**
     * Initials and gradient colors both come from the display name, so equal names always get the
     * same placeholder. The image comes from imageMap by card id, skips the disk cache but keeps
     * the memory cache, and is circle-cropped.
     */
    private fun updateViewHolderAvatar(
        holder: ContactDetailViewHolder,
        card: ContactCard
    ) {
        val initials = StringUtils.toInitials(card.displayName)
        val background = ColorGenerator.getGradientColors(card.displayName)
        val gradient = AvatarViewGradient(initials, background)
        GlideApp.with(holder.itemView.context)
            .load(imageMap[card.id])
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(gradient)
            .into(holder.avatarView)
    }
    /**
     * Every call into this listener uses a safe call, so taps do nothing while no listener is set.
     */
    interface OnClickContactActionListener {
        fun onCallToContact(fields: List<ContactField>, name: String)
        fun onMailToContact(fields: List<ContactField>, name: String)
        fun onEventWithContact(contact: ContactCard)
        fun onShareContact(currentContact: ContactCard)
        fun copyContact(contact: ContactCard)
        fun onStarContact(currentContact: ContactCard)
    }

    /**
     * The holder is the click listener for the menu and the three action buttons; a tap on the
     * body goes separately to onClickContactListener.
     */
    inner class ContactDetailViewHolder(binding: ItemContactsDetailBodyCardBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {
        val contactName: TextView = binding.container.contactName
        val companyName: TextView = binding.container.contactCompanyName
        val workPosition: TextView = binding.container.contactWorkPosition
        val avatarView: AppCompatImageView = binding.container.avatar
        private val contactMenu: ImageButton = binding.container.contactMenu
        val viewsContainer: GridLayout = binding.container.contactGrid
        val mailButton: ImageButton = binding.container.btnMail
        val calendButton: ImageButton = binding.container.btnCalendar
        val callButton: ImageButton = binding.container.btnPhone
        val header: ConstraintLayout = binding.container.header
        val starBadge: AppCompatImageView = binding.container.starBadge
        val rootLayout: View = binding.rootLayout
        val body: ConstraintLayout = binding.container.body

        init {
            contactMenu.setOnClickListener(this)
            callButton.setOnClickListener(this)
            mailButton.setOnClickListener(this)
            calendButton.setOnClickListener(this)
            body.setOnClickListener {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) while the holder has no valid
                // position, so the lookup is skipped.
                if (adapterPosition > -1) {
                    val currentContact = getCurrentContact()
                    onClickContactListener?.onClickContact(currentContact)
                }
            }
        }



        override fun onClick(v: View) {

            // The card is resolved before branching so that every action sees the same card, with
            // its image already set.
            if (adapterPosition > -1) {
                val currentContact = getCurrentContact()
                when (v.id) {
                    R.id.contactMenu -> {
                        // A new popup is built on each tap. Its star entry is added in group 1 at
                        // order 4, titled star or unstar from the card's current starred state.
                        val popup = PopupMenu(itemView.context, contactMenu)
                        popup.inflate(R.menu.contact_list_menu)
                        val menuTitle = if (!currentContact.starred) {
                            R.string.star_contact
                        } else {
                            R.string.unstar_contact
                        }
                        popup.menu.add(1, R.id.star_unstar, 4, menuTitle)
                        popup.setOnMenuItemClickListener {
                            // Returns true for the three handled items; any other item returns
                            // false and is treated as unhandled.
                            return@setOnMenuItemClickListener when {
                                it.itemId == R.id.copy_contact -> {
                                    onClickContactActionListener?.copyContact(currentContact)
                                    true
                                }

                                it.itemId == R.id.send_contact -> {
                                    onClickContactActionListener?.onShareContact(currentContact)
                                    true
                                }
                                it.itemId == R.id.star_unstar -> {
                                    onClickContactActionListener?.onStarContact(currentContact)
                                    true
                                }

                                else -> false
                            }
                        }
                        popup.show()
                    }

                    // Mail and call pass the card's whole email or phone list together with its
                    // display name, leaving the choice of field to the listener.
                    R.id.btnMail -> {
                        onClickContactActionListener?.onMailToContact(
                            currentContact.emails,
                            currentContact.displayName
                        )
                    }
                    R.id.btnPhone -> {
                        onClickContactActionListener?.onCallToContact(
                            currentContact.phones,
                            currentContact.displayName
                        )
                    }
                    R.id.btnCalendar -> {
                        onClickContactActionListener?.onEventWithContact(
                            currentContact
                        )
                    }
                }
            }
        }

        /**
         * Assigns the imageMap entry for the card's id to the returned card's image, or an empty
         * string when there is none, so listeners receive the image along with the card.
         */
        private fun getCurrentContact(): ContactCard {
            val card = getItemByAdapterPos(adapterPosition)
            card.image = imageMap[card.id] ?: ""
            return card
        }
    }
}
