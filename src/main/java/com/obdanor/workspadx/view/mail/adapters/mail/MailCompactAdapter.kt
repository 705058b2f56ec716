/*
 * Binds mail messages to compact card rows in a RecyclerView, with a progress row for the loading
 * view type and for any unknown type. onCreateViewHolder picks the holder by view type.
 * onBindViewHolder fills a MailCompactViewHolder from the MailMessageViewItem at that position,
 * using adapter flags such as isLite, isSentFolder and isLoading that are not declared here.
 * Holders are reused, so binding resets per-row state such as the shown address and the item
 * background. A tap on a row or on the sender name goes to onClickMessageListener, and a long
 * press on the name switches it between sender name and address.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.ItemLoadingBinding
import com.obdanor.workspadx.databinding.ItemMessageCompactViewCardBinding
import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.DateTimeUtils
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.widget.AvatarViewGradient
import javax.inject.Inject

@FragmentScope
class MailCompactAdapter @Inject constructor() : MailAdapter<RecyclerView.ViewHolder>() {

    /**
     * Any view type other than VIEW_TYPE_ITEM gets a LoadingViewHolder, so an unexpected type
     * still shows a row instead of throwing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when(viewType) {
        VIEW_TYPE_ITEM -> MailCompactViewHolder(ItemMessageCompactViewCardBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
        VIEW_TYPE_LOADING -> LoadingViewHolder(ItemLoadingBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
        else -> LoadingViewHolder(ItemLoadingBinding.inflate(LayoutInflater.from(parent.context),
            parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val show = { isShowing: Boolean, view: View -> view.visibility = if (isShowing) View.VISIBLE else View.GONE }
        if (holder is LoadingViewHolder) {
            // INVISIBLE rather than GONE keeps the loading row's height when loading stops.
            holder.progressBar.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE
        } else if (holder is MailCompactViewHolder) {
            // The cast relies on item-type positions holding a MailMessageViewItem; any other item
            // type would throw ClassCastException here.
            val item: MailMessageViewItem = items[position] as MailMessageViewItem

            // Lite mode removes the container margins and gives the stripe the default card margin
            // on its left, top and bottom sides instead.
            if (isLite) {
                val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    (this as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
                }

                holder.containerLayout.layoutParams = layoutParams

                // left stripe
                holder.stripeView.layoutParams =
                    (holder.stripeView.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        val margin = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.default_card_margin)
                        setMargins(margin, margin, 0, margin)
                    }
            }

            // An empty subject is replaced by the no_subject string; a blank but non-empty subject
            // is shown as it is.
            holder.subjectTextView.text = if (item.subject.isEmpty()) {
                holder.itemView.context?.getString(R.string.no_subject)
            } else {
                item.subject
            }
            holder.subjectTextView.setTypeface(if (item.isRead) Typeface.DEFAULT else Typeface.DEFAULT_BOLD)

            holder.nameTextView.text = item.fromName
            // Resets the name/address toggle, because a recycled holder may still be in the
            // address state from an earlier row.
            holder.isAddressShown = false
            holder.nameTextView.setTypeface(if (item.isRead) Typeface.DEFAULT else Typeface.DEFAULT_BOLD)
            holder.dateTextView.text = DateTimeUtils.getFormattedDateDetail(item.receivedDate)

            val resources = holder.itemView.resources
            val name: String = item.displayableName
            val avatarDrawable: Drawable
            // Three cases choose the name and avatar: drafts show the sender, the sent folder
            // shows recipients, and every other case uses displayableName.
            if (item.isDraft) {
                val fromName = item.fromName
                holder.nameTextView.text = fromName
                avatarDrawable =
                    AvatarViewGradient(StringUtils.toInitials(fromName), ColorGenerator.getGradientColors(fromName))
            } else if (isSentFolder) {
                // Bcc recipients count toward the total but are never chosen as the shown name;
                // the name comes from the first To entry, or else the first Cc entry.
                val recipientsCount = item.emailTo.size + item.emailCc.size + item.emailBcc.size

                val representedRecipient = item.emailTo.firstOrNull()?.name
                    ?: item.emailCc.firstOrNull()?.name

                // With several recipients the name gets a gray count of the others, e.g. 2 To and
                // 1 Cc give count 3, so the text is the first To name plus " +2".
                if (recipientsCount > 1) {
                    val string = SpannableStringBuilder()
                    val textColor = ForegroundColorSpan(Color.GRAY)
                    val countString = " +${recipientsCount - 1}"

                    string.append("${representedRecipient.orEmpty()}$countString")
                    // The gray span runs from the count suffix to the end; EXCLUSIVE_EXCLUSIVE
                    // keeps text inserted at either edge uncolored.
                    string.setSpan(textColor, string.indexOf(countString), string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    holder.nameTextView.text = string
                    val groupDrawable = resources.getDrawable(R.drawable.ic_action_user_group)
                    // Several recipients get a group icon instead of initials, tinted from the
                    // shown recipient's name.
                    avatarDrawable = AvatarViewGradient(groupDrawable, ColorGenerator.getGradientColors(representedRecipient))
                } else {
                    // With one or no recipient the name is shown as it is, which is null when the
                    // only recipient is in Bcc or there are none.
                    holder.nameTextView.text = representedRecipient
                    avatarDrawable =
                        AvatarViewGradient(StringUtils.toInitials(representedRecipient.orEmpty()), ColorGenerator.getGradientColors(representedRecipient))
                }

            } else {
                avatarDrawable = AvatarViewGradient(StringUtils.toInitials(name), ColorGenerator.getGradientColors(name))
            }
            holder.initialsTextView.background = avatarDrawable

            // isBlank treats whitespace-only text as empty, so such bodies fall through to the
            // placeholder text.
            if (!item.plainText.isBlank()) {
                holder.bodyTextView.text =
                    getTextLimitedByNumberOfLines(item.plainText, 1, holder.bodyTextView)
                holder.bodyTextView.setTextColor(
                    UIUtils.getContentTextColor(holder.itemView.context))
            } else {
                holder.bodyTextView.setTextColor(UIUtils.getDarkTextColor(holder.itemView.context))
                // Without plain text, the placeholder says whether an original message exists,
                // shown in the darker text color.
                holder.bodyTextView.text = if (item.isThereOriginalMessage) {
                    resources.getString(R.string.there_is_original_message_compact)
                } else {
                    resources.getString(R.string.no_content)
                }
            }

            // The stripe marks unread mail; INVISIBLE keeps its space so read and unread rows line
            // up.
            holder.stripeView.visibility = if (item.isRead) View.INVISIBLE else View.VISIBLE

            holder.containerLayout.let {
                // Full mode uses a bordered card drawable, while lite mode fills the container
                // with the theme's plain card color.
                if (!isLite) {
                    it.setBackgroundResource(R.drawable.card_border_background)
                } else {
                    val color: Int = UIUtils.getCardColor(holder.itemView.context)
                    it.background = ColorDrawable(color)
                }
            }

            // Each indicator is GONE unless its condition holds; importance shows only when it
            // equals 2.
            show.invoke(item.importance == 2, holder.importanceView)
            show.invoke(item.hasFollowUpFlag, holder.flagView)
            show.invoke(item.isReply, holder.replyView)
            show.invoke(item.isForward, holder.forwardView)
            show.invoke(item.attachments.isNotEmpty(), holder.attachmentsView)

            /*
            Color card background for marked messages
             */
            if (item.hasFollowUpFlag) {
                // The follow-up color goes on the root itemView, not on containerLayout, so it
                // layers beneath the container background set above.
                holder.itemView.let {
                    if (!isLite) {
                        it.setBackgroundResource(R.drawable.card_border_background_orange)
                    } else {
                        val color = UIUtils.getCardColorThumbsUp(holder.itemView.context)
                        it.background = ColorDrawable(color)
                    }
                }
            } else {
                // Restores the background captured when the holder was created, clearing any
                // follow-up color left from a recycled row.
                holder.itemView.background = holder.defaultItemBackground
            }
        }
    }

    /**
     * Declared inner so it can read the adapter's items, listener and isCopyEnabled.
     */
    inner class MailCompactViewHolder(binding: ItemMessageCompactViewCardBinding)
        : RecyclerView.ViewHolder(binding.root), OnClickFromNameListener, View.OnClickListener {

        val containerLayout: ConstraintLayout = binding.compactContainerLayout
        val stripeView: View = binding.stripeViewCompact
        val subjectTextView: TextView = binding.body.mailSubjectTextView
        val nameTextView: TextView = binding.body.mailNameTextView
        val dateTextView: TextView = binding.body.mailDateTextView
        val initialsTextView: TextView = binding.body.nameLettersTextView
        val bodyTextView: TextView = binding.body.mailBodyTextView
        val replyView: View = binding.body.replyView
        val forwardView: View = binding.body.forwardView
        val flagView: View = binding.body.flagView
        val importanceView: View = binding.body.importanceView
        val attachmentsView: ImageView = binding.body.attachmentsView
        /**
         * Captured once at construction, before any binding changes the root background, so later
         * rows can restore it.
         */
        val defaultItemBackground: Drawable? = binding.root.background

        /**
         * True while nameTextView shows the sender address instead of the sender name.
         */
        var isAddressShown: Boolean = false

        init {
            itemView.setOnClickListener(this)
            nameTextView.setOnClickListener(this)
            // A long press on the name toggles the address and returns true, so the press is
            // consumed there, while a short press on the name opens the message like the whole row
            // does.
            nameTextView.setOnLongClickListener {
                // NO_POSITION is -1, so this skips holders that are no longer bound to an item,
                // for example during removal.
                if (adapterPosition > RecyclerView.NO_POSITION) {
                    onClickFromName(items[adapterPosition] as MailMessageViewItem)
                }
                return@setOnLongClickListener true
            }

            // Read only at creation, so a later change to isCopyEnabled affects only holders
            // created after it.
            bodyTextView.isLongClickable = isCopyEnabled
        }

        override fun onClick(v: View) {
            if (adapterPosition > RecyclerView.NO_POSITION) {
                val item: MailMessageViewItem = items[adapterPosition] as MailMessageViewItem
                // Drafts and other messages go to separate callbacks by localId; nothing happens
                // when no listener is set.
                if (item.isDraft) {
                    onClickMessageListener?.onClickDraftMessage(item.localId)
                } else {
                    onClickMessageListener?.onClickMessage(item.localId)
                }
            }
        }

        override fun onClickFromName(currentMessage: MailMessageViewItem) {
            isAddressShown = !isAddressShown
            // Always sets the text from fromName or fromAddress, even in the sent folder, where
            // binding showed recipients instead.
            nameTextView.text = if (isAddressShown) currentMessage.fromAddress else currentMessage.fromName
        }
    }
}
