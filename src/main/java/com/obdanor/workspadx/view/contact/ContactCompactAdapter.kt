/*
 * Builds compact contact rows and letter header rows for the index-sectioned list kept by
 * ContactAdapter. Binding turns an adapter position into a list index by subtracting the headers
 * above it, then fills in the name, company, star badge and background; isLite and isFavorite
 * change the margins, background and badge. A change carrying the UPDATE_CONTACT_AVATAR payload
 * reloads only the avatar through Glide, from the URI cached in imageMap. Clicking a card's header
 * resolves its contact the same way, copies the cached image into it and hands it to
 * onClickContactListener.
 */
package com.obdanor.workspadx.view.contact

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.databinding.ItemContactCompactViewCardBinding
import com.obdanor.workspadx.databinding.ItemLoadingBinding
import com.obdanor.workspadx.databinding.LayoutContactIndexBinding
import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.GlideApp
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.mail.adapters.mail.LoadingViewHolder
import com.obdanor.workspadx.widget.AvatarViewGradient

/**
 * isFavorite hides the star badge on every card; isLite drops the card margins and border and uses
 * a plain card-colored background.
 */
@FragmentScope
class ContactCompactAdapter(
    val isFavorite: Boolean,
    val isLite: Boolean
) : ContactAdapter<RecyclerView.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding = ItemContactCompactViewCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ContactCompactViewHolder(binding)
            }

            VIEW_TYPE_INDEX -> {
                val binding = LayoutContactIndexBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                IndexViewHolder(binding)
            }

            else -> {
                // Any view type other than the item and index constants gets a loading row.
                val binding = ItemLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                LoadingViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only an avatar change on a card row takes the short path; any other payload falls
        // through to the full bind.
        if (payloads.isNotEmpty() && payloads.contains(UPDATE_CONTACT_AVATAR) && holder is ContactCompactViewHolder) {
            // Only headers strictly above the row are counted. For a card row this equals counting
            // at or above, so row 3 with headers at 0 and 2 gives list index 1.
            val previous =
                if (charactersMap.isEmpty()) 0 else
                    charactersMap.count {
                        it.key < position
                    }
            val item = getItem(position - previous)
            updateViewHolderAvatar(holder, item)
        } else {
            // The base implementation ignores payloads and performs the full bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ContactCompactViewHolder) {
            val previous = if (charactersMap.isEmpty()) 0 else charactersMap.count { it.key < position }
            val item = getItem(position - previous)

            // lite cards take no margins
            if (isLite) {
                // The margins are reset on the existing layout params, which are then reassigned
                // so the view requests a new layout.
                val params =
                    (holder.rootLayout.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        setMargins(0, 0, 0, 0)
                    }
                holder.rootLayout.layoutParams = params
            }
            // show the star badge for a starred contact unless the adapter lists favorites
            if (item.starred && !isFavorite) {
                holder.starBadge.visibility = View.VISIBLE
            } else {
                holder.starBadge.visibility = View.GONE
            }

            // lite cards use the plain card color as background
            if(isLite){
                val bgColor = UIUtils.getCardColor(holder.itemView.context)
                holder.rootLayout.background = ColorDrawable(bgColor)
            } else{
                holder.rootLayout.setBackgroundResource(R.drawable.card_border_background)
            }

            // if the contact has no name, the system's unknown name is used as the Main Header
            val mainHeaderText = item.displayName.ifBlank {
                holder.itemView.context.resources.getString(android.R.string.unknownName)
            }
            holder.mainHeader.text = mainHeaderText

            // the company is shown as secondary header only when both the name and the company are set
            if (item.company.isNotEmpty()) {
                if (item.displayName.isEmpty()) {
                    holder.secHeader.visibility = View.GONE
                } else {
                    holder.secHeader.visibility = View.VISIBLE
                    holder.secHeader.text = item.company
                }
            } else {
                holder.mainHeader.visibility = View.VISIBLE
                holder.secHeader.visibility = View.GONE
            }

            // The avatar is loaded last, through the same routine the payload path uses.
            updateViewHolderAvatar(holder, item)

        } else if (holder is IndexViewHolder) {
            // Header rows are looked up directly by position, since charactersMap keys are adapter
            // positions.
            holder.index.text = charactersMap[position]
        }
    }

    /* ViewHolders */
    inner class ContactCompactViewHolder(binding: ItemContactCompactViewCardBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * The views are looked up once per holder, so binding only assigns values.
         */
        val mainHeader: TextView = binding.container.contactName
        val secHeader: TextView = binding.container.contactCompanyName
        val avatarView: AppCompatImageView = binding.container.avatar
        val header: ConstraintLayout = binding.container.header
        val starBadge: View = binding.container.starBadge
        val rootLayout: View = binding.compactBody

        init {
            // The contact is resolved when the click fires rather than when the row is bound, so
            // it follows rows that have moved. -1 is RecyclerView's no-position value while a row
            // is being removed or awaiting layout.
            header.setOnClickListener { v ->
                if (adapterPosition > -1) this@ContactCompactAdapter.getItemByAdapterPos(adapterPosition)
                    .let { contactCard ->
                        contactCard.image = imageMap[contactCard.id].orEmpty()
                        onClickContactListener?.onClickContact(contactCard)
                    }
            }
        }

        /**
         * Does the same resolution and listener call as the header click, for any view that uses
         * this holder as its click listener.
         */
        override fun onClick(v: View) {
            if (adapterPosition > -1) {
                this@ContactCompactAdapter.getItemByAdapterPos(adapterPosition)
                    .let { contactCard ->
                        contactCard.image = imageMap[contactCard.id].orEmpty()
                        onClickContactListener?.onClickContact(contactCard)
                    }

                when (v.id) {
                }
            }
        }
    }

    /* Private Methods */

    private fun updateViewHolderAvatar(holder: ContactCompactViewHolder, item: ContactCard) {
        // The placeholder is a gradient avatar with initials, both derived from the display name,
        // so a contact with no cached image still shows a stable avatar.
        val initials = StringUtils.toInitials(item.displayName)
        val colors = ColorGenerator.getGradientColors(item.displayName)
        val bg = AvatarViewGradient(initials, colors)

        GlideApp
            .with(holder.itemView.context)
            .load(imageMap[item.id])
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(false)
            .apply(RequestOptions.circleCropTransform())
            .placeholder(bg)
            .into(holder.avatarView)
    }
}
