/*
 * Binds a list of mail messages as expandable detail cards, plus a loading row, in a RecyclerView.
 * Each card shows a header with avatar, flags and read stripes, a body collapsed to six lines that
 * animates open on tap, a horizontal attachment strip, an inline quick-reply box, and meeting
 * response buttons when the message is a meeting request. State that must outlive view recycling
 * sits in the adapter and is keyed by position, message local id or message id. That state is the
 * expanded positions, the unsent quick-reply text, the attachments being loaded and each
 * attachment strip's scroll state. User actions are turned into calls on the listener interfaces;
 * the adapter itself only flips the local read flag and the view state.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Parcelable
import android.os.SystemClock
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AttachmentImpl
import com.obdanor.workspadx.data.dto.Body
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.data.dto.Flag
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.databinding.ItemLoadingBinding
import com.obdanor.workspadx.databinding.ItemMailsAreaBodyCardBinding
import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.utils.ColorGenerator
import com.obdanor.workspadx.utils.DateTimeUtils
import com.obdanor.workspadx.utils.DateUtils
import com.obdanor.workspadx.utils.StringUtils
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.hideKeyboard
import com.obdanor.workspadx.view.mail.adapters.attachments.AttachmentsAdapter
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.widget.AvatarViewGradient
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.math.max

/**
 * Dependency-injected adapter. Items are read from `items` and cast to MailMessageViewItem
 * wherever a card is bound or clicked.
 */
@FragmentScope
class MailDetailAdapter @Inject constructor() : MailAdapter<RecyclerView.ViewHolder>() {

    /**
     * Positions whose body is fully expanded. They are kept by position, not by id, so they follow
     * the slot and are dropped in onViewRecycled or when a fresh list arrives.
     */
    internal val expandedPositions = HashSet<Int>()
    /**
     * Unsent quick-reply text keyed by message localId. A key that is present, even with an empty
     * string, means the reply box is open for that message.
     */
    internal val replies = HashMap<Int, String>()

    /**
     * Pairs of message localId and attachment id. At bind time the ids for a card's message are
     * handed to its AttachmentsAdapter.
     */
    private val loadingAttachmentsPairs = mutableListOf<Pair<Int, String>>()
    /**
     * Saved scroll state of each card's attachment strip, keyed by message id. This lets a
     * recycled card return to the same horizontal offset.
     */
    private val idToStateMap = LinkedHashMap<String?, Parcelable?>()

    /**
     * Address passed to getCopyForReplyAll when a quick reply is built.
     */
    var userEmail: String = ""
    var onTextExpandListener: OnTextExpandListener? = null
    var onClickPopupMenuMailListener: OnClickPopupMenuMailListener? = null
    var onClickActionPanelListener: OnClickActionPanelListener? = null
    var onClickAttachmentListener: OnClickAttachmentListener? = null
    var onLoadAttachmentListener: OnLoadAttachmentListener? = null
    /**
     * When true, each bind gives the body stripe a start and bottom margin, and the header stripe
     * a start and top margin, of default_card_margin.
     */
    var enableStripeStartMargin = false
    var onMeetingResponseListener: OnMeetingResponseListener? = null

    /**
     * Receives the chosen ACCEPT, TENTATIVE or DECLINE answer for the message id of a meeting
     * card.
     */
    interface OnMeetingResponseListener {
        fun onMeetingResponse(id: String, responseType: ResponseType)
    }

    /**
     * Start and end of a collapse are reported separately; the end comes 300 ms later, matching
     * the animation length.
     */
    interface OnTextExpandListener {
        fun onStartTextCollapse(position: Int)
        fun onEndTextCollapse(position: Int)
        fun onTextExpand(position: Int)
    }

    interface OnClickActionPanelListener {
        fun onClickReply(mailMessageViewItem: MailMessageViewItem)
        fun onClickReplyAll(mailMessageViewItem: MailMessageViewItem)
        fun onClickForward(mailMessageViewItem: MailMessageViewItem)
        fun onClickQuickReply(mailMessage: MailMessage)
    }

    interface OnClickAttachmentListener {
        fun onClickAttachment(
            attachment: MailMessageViewItem.Attachment,
            mailMessageViewItem: MailMessageViewItem
        )
    }

    interface OnClickPopupMenuMailListener {

        fun onClickReadMessage(id: String, localId: Int, isRead: Boolean)
        fun onClickArchive(id: String)
        fun onClickMoveMessage(localId: Int)
        fun onClickMoveToSpamMessage(id: String, localId: Int, oldFolderId: String)
        fun onClickMarkMessage(
            id: String,
            localId: Int,
            hasFollowUpFlag: Boolean
        )

        fun onClickDeleteMessage(id: String, localId: Int, folderId: String)
    }

    interface OnLoadAttachmentListener {
        fun onLoadAttachmentFailed(
            attachment: MailMessageViewItem.Attachment,
            mailMessageViewItem: MailMessageViewItem
        )
    }

    /**
     * VIEW_TYPE_ITEM gets a full mail card. VIEW_TYPE_LOADING and any other view type fall back to
     * a loading row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> MailDetailViewHolder(
                ItemMailsAreaBodyCardBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            VIEW_TYPE_LOADING -> LoadingViewHolder(
                ItemLoadingBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> LoadingViewHolder(
                ItemLoadingBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
    }

    /**
     * A partial-update path that avoids rebuilding the whole card.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {

        // Payload 256 refreshes only the read styling, the flag icons and the quick-reply box. Any
        // other payload, or a loading row, goes through the full bind.
        if (payloads.contains(256) && holder is MailDetailViewHolder) {
            val item = items[position] as MailMessageViewItem
            holder.showIsReadStatus(isRead = item.isRead)
            changeFlagsVisibility(messageViewItem = item, holder = holder)
            holder.changeQuickReplyVisibility(item.localId)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Full bind. A loading row only shows or hides its progress bar; a mail card is rebuilt from
     * its item and the adapter's per-message state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is LoadingViewHolder) {
            holder.progressBar.visibility =
                if (isLoading) View.VISIBLE else View.INVISIBLE
        } else if (holder is MailDetailViewHolder) {
            val item = items[position] as MailMessageViewItem
            // In lite mode the card takes the plain card color and its outer margins are zeroed.
            if (isLite) {
                holder.rootLayout.background = ColorDrawable(
                    UIUtils.getCardColor(
                        holder.itemView.context
                    )
                )
                val layoutParams: ViewGroup.MarginLayoutParams =
                    holder.rootLayout.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.setMargins(0, 0, 0, 0)
                holder.rootLayout.layoutParams = layoutParams
            }

            fillHeader(messageViewItem = item, holder = holder)

            // A recycled holder may still carry the sticky-header offset from showStickyHeader, so
            // the header and gradient are reset first.
            holder.headerContainer.translationY = 0f
            holder.gradient.translationY = 0f
            holder.gradient.visibility = View.GONE

            // Expanded cards get the whole text with no line cap. The see-more label stays VISIBLE
            // at alpha 0, so it keeps its place and can still receive clicks to collapse.
            if (expandedPositions.contains(position)) {
                holder.bodyAbstract.text = item.plainText
                holder.bodyAbstract.maxLines = Int.MAX_VALUE
                holder.seeMoreTextView.apply {
                    visibility = View.VISIBLE
                    alpha = 0f
                }
            } else {
                // Collapsed cards get text cut to six lines. See-more appears only when the item
                // says there is more to show.
                holder.bodyAbstract.text =
                    getTextLimitedByNumberOfLines(item.plainText, 6, holder.bodyAbstract)
                holder.bodyAbstract.maxLines = 6
                holder.seeMoreTextView.apply {
                    visibility = if (item.seeMore) View.VISIBLE else View.GONE
                    alpha = 1f
                }
            }

            // Kept on the holder so the animator listener can swap between full and truncated text
            // without reading the item.
            holder.plainText = item.plainText
            holder.bodyAbstract.visibility =
                if (item.plainText.isNotBlank()) View.VISIBLE else View.GONE
            holder.thereIsOriginalMessageTextView.visibility =
                if (item.isThereOriginalMessage) View.VISIBLE else View.GONE
            // Restores the reply box from `replies`. A draft typed before the card was recycled
            // reappears here.
            holder.changeQuickReplyVisibility(item.localId)
            // Inline parts and ATT000*.txt stubs are not listed
            val attachments = item.attachments.filter { !it.inline }
                .filterNot {
                    it.name.startsWith("ATT000") && it.name.endsWith(
                        ".txt", ignoreCase = true
                    )
                }
            // Only the ids from loadingAttachmentsPairs that belong to this message are passed on,
            // so other messages' loads do not mark this strip. For example, pairs (7,"a"),(9,"b")
            // with localId 7 give ["a"].
            if (attachments.isNotEmpty()) {
                holder.attachmentsAdapter.swapData(item.localId, attachments,
                    loadingAttachmentsPairs
                        .filter { it.first == item.localId }.map { it.second })
                holder.attachmentsRecyclerView.visibility = View.VISIBLE
            } else {
                holder.attachmentsRecyclerView.visibility = View.GONE
            }

            holder.showIsReadStatus(item.isRead)

            // Only the body stripe's params are assigned back to the view. The header stripe's
            // params object is changed in place.
            if (enableStripeStartMargin) {
                (holder.bodyStripeView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    val margin = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.default_card_margin)
                    bottomMargin = margin
                    marginStart = margin
                    holder.bodyStripeView.layoutParams = this
                }
                (holder.headerStripeView.layoutParams as ConstraintLayout.LayoutParams).apply {
                    val margin = holder.itemView.context.resources.getDimensionPixelSize(R.dimen.default_card_margin)
                    topMargin = margin
                    marginStart = margin
                }
            }

            // A new horizontal LinearLayoutManager is made on every bind and seeded with the state
            // saved for this message id.
            holder.attachmentsRecyclerView.apply {
                layoutManager =
                    LinearLayoutManager(holder.attachmentsRecyclerView.context, RecyclerView.HORIZONTAL, false)
                        .apply {
                            onRestoreInstanceState(idToStateMap[item.id])
                        }
                // Old listeners captured the previous item; without this they would write scroll
                // state under the wrong message id.
                clearOnScrollListeners()
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recycler: RecyclerView, dx: Int, dy: Int) {
                        super.onScrolled(recycler, dx, dy)
                        // Only horizontal movement is saved, so a layout pass that reports dx = 0
                        // does not overwrite a stored offset.
                        if (dx != 0) {
                            idToStateMap[item.id] = recycler.layoutManager?.onSaveInstanceState()
                        }
                    }
                })
            }

            // Meeting requests swap the quick actions for the accept, tentative and decline group
            // and show the calendar icon.
            val isMeeting = item.meetingRequestViewItem != null
            holder.quickActionsGroup.visibility = if (isMeeting) View.GONE else View.VISIBLE
            holder.meetingGroup.visibility = if (isMeeting) View.VISIBLE else View.GONE
            holder.calendarIcon.visibility = if (isMeeting) View.VISIBLE else View.GONE
            if (item.meetingRequestViewItem != null) {
                with(item.meetingRequestViewItem ?: return) {
                    if (location.isNotEmpty()) {
                        holder.meetingWhere.apply {
                            visibility = View.VISIBLE
                            text =
                                HtmlCompat.fromHtml(
                                    holder.itemView.context.getString(
                                        R.string.meeting_location,
                                        location
                                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                                )
                        }
                    } else {
                        holder.meetingWhere.visibility = View.GONE
                    }
                    // start and end are multiplied by 1000 before becoming Dates, so they are
                    // treated as seconds. For example, start 3600 gives Date(3,600,000 ms).
                    val startDate = Date(start * 1000)
                    val endDate = Date(end * 1000)
                    // The start date is moved one day forward so it can be compared with the end.
                    val startDateCal = Calendar.getInstance().apply {
                        time = startDate
                        add(Calendar.DAY_OF_MONTH, 1)
                    }
                    val endDateCal = Calendar.getInstance().apply {
                        time = endDate
                    }
                    // True only when the end is exactly one day after the start. Calendar equality
                    // compares the instant and the calendar settings, and both calendars come from
                    // getInstance.
                    val isMultipleOfDays = startDateCal == endDateCal
                    // All-day means the shifted start falls at 00:00:00 and the end is exactly one
                    // day later. For example, start 00:00 on one day and end 00:00 on the next is
                    // all-day; 09:00 to 09:00 the next day is not, and uses the complete-date
                    // text.
                    val isAllDay = startDateCal.time.hours == 0 && startDateCal.time.minutes == 0 && startDateCal.time.seconds == 0 && isMultipleOfDays
                    holder.meetingWhen.apply {
                        visibility = View.VISIBLE
                        text = if (isAllDay) {
                            DateUtils.getAllDayText(holder.itemView.context, startDate)
                        } else if (DateUtils.isSameDay(startDate, endDate)) {
                            DateUtils.getSameDayFormatter(holder.itemView.context, startDate, endDate)
                        } else {
                            DateUtils.getCompleteDateText(holder.itemView.context, startDate, endDate)
                        }
                    }
                }
            }
            // Drafts lose the quick actions. Non-drafts then get the meeting or quick-action group
            // set again from whether a meeting request exists.
            holder.hideAnswerButtonsIfDraft(item.isDraft)
            if (item.isDraft.not()) {
                holder.changeVisibleMeetingGroup(item.meetingRequestViewItem != null)
            }
        }
    }

    /**
     * Fills the header's subject, sender or receiver label, date and avatar, and resets the
     * address toggle so a recycled card starts by showing the name.
     */
    private fun fillHeader(
        messageViewItem: MailMessageViewItem,
        holder: MailDetailViewHolder
    ) {
        holder.itemView.context.let { context ->
            holder.subject.text = if (messageViewItem.subject.isEmpty()) {
                context.getString(R.string.no_subject)
            } else {
                messageViewItem.subject
            }
            holder.name.text = messageViewItem.fromName
            holder.isAddressShown = false
            holder.date.text = DateTimeUtils.getFormattedDateDetail(messageViewItem.receivedDate)
            val displayableName = messageViewItem.displayableName
            // The avatar drawable is picked in three ways. Drafts use the sender's initials, the
            // sent folder uses the receivers, and all other mail uses displayableName.
            val drawable: Drawable = if (messageViewItem.isDraft) {
                val fromName = messageViewItem.fromName
                holder.name.text = fromName
                AvatarViewGradient(
                    StringUtils.toInitials(fromName),
                    ColorGenerator.getGradientColors(fromName)
                )
            } else if (isSentFolder) {
                // Receivers are counted across To, Cc and Bcc. The label uses the first To name,
                // or the first Cc name when To has none.
                val numOfReceivers = messageViewItem.emailTo.size + messageViewItem.emailCc.size + messageViewItem.emailBcc.size
                val receiverName = messageViewItem.emailTo.firstOrNull()?.name ?: messageViewItem.emailCc.firstOrNull()?.name

                // With several receivers the label becomes the name plus a gray suffix. For
                // example, 2 To, 1 Cc and 0 Bcc give 3, shown as "name +2" with a group icon. If
                // no To or Cc name exists, only " +2" remains.
                if (numOfReceivers > 1) {
                    val span = SpannableStringBuilder()
                    // The gray span runs from the first occurrence of this suffix to the end of
                    // the text.
                    val extraReceivers = " +${numOfReceivers - 1}"
                    span.append(receiverName.orEmpty() + extraReceivers)
                    span.setSpan(
                        ForegroundColorSpan(Color.GRAY),
                        span.indexOf(extraReceivers),
                        span.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    holder.name.text = span

                    AvatarViewGradient(
                        context.getDrawable(R.drawable.ic_action_user_group)!!,
                        ColorGenerator.getGradientColors(receiverName)
                    )
                } else {
                    holder.name.text = receiverName
                    AvatarViewGradient(
                        StringUtils.toInitials(receiverName.orEmpty()),
                        ColorGenerator.getGradientColors(receiverName)
                    )
                }
            } else {
                // Initials and gradient colors both come from the same string, so one sender
                // always gets the same avatar.
                AvatarViewGradient(
                    StringUtils.toInitials(displayableName),
                    ColorGenerator.getGradientColors(displayableName)
                )
            }
            holder.mailLetter.background = drawable
            changeFlagsVisibility(messageViewItem, holder)
        }
    }

    /**
     * Each icon is shown or set to GONE from one field of the item. Importance shows only when the
     * value equals 2.
     */
    private fun changeFlagsVisibility(
        messageViewItem: MailMessageViewItem,
        holder: MailDetailViewHolder
    ) {
        val visibilityLambda = { isVisible: Boolean, view: View ->
            view.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        with(holder) {
            with(visibilityLambda) {
                invoke(messageViewItem.importance == 2, importance)
                invoke(messageViewItem.hasFollowUpFlag, flag)
                invoke(messageViewItem.isReply, reply)
                invoke(messageViewItem.isForward, forward)
            }
        }
    }

    /**
     * Drops expansion for the recycled slot, except once for changedItemPosition. That marker is
     * reset to -1 after it has spared one recycle.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder.adapterPosition != changedItemPosition) {
            expandedPositions.remove(holder.adapterPosition)
        } else {
            changedItemPosition = -1
        }
    }

    /**
     * State is wiped only when the adapter is empty before the new list, so later updates keep
     * expansion and strip scroll offsets.
     */
    override fun setItems(messages: List<MailMessageViewItem>) {
        if (itemCount == 0) {
            idToStateMap.clear()
            expandedPositions.clear()
        }
        super.setItems(messages)
    }

    /**
     * Discards the unsent text for the message. If the message is in the list,
     * notifyMessageReplyChanged is called with enabled = true and the item's current read flag.
     */
    fun closeQuickReplyWithReplyFlag(messageLocalId: Int) {
        val position = getAdapterPosition(messageLocalId)
        if (position > -1) {
            replies.remove(messageLocalId)
            notifyMessageReplyChanged(
                messageLocalId,
                enabled = true,
                isRead = (items[position] as MailMessageViewItem).isRead
            )
        }
    }

    /**
     * Unsent replies are cleared together with the list.
     */
    override fun clear() {
        replies.clear()
        super.clear()
    }

    /**
     * Replaces all loading pairs. Nothing is notified here, so bound cards show the change on
     * their next bind.
     */
    fun setLoadingAttachmentsPairs(loadingAttachmentsPairs: List<Pair<Int, String>>) {
        this.loadingAttachmentsPairs.clear()
        this.loadingAttachmentsPairs.addAll(loadingAttachmentsPairs)
    }

    fun addLoadingAttachmentPair(attachmentPair: Pair<Int, String>) {
        this.loadingAttachmentsPairs.add(attachmentPair)
    }

    /**
     * Removes one equal pair, if present; duplicates added earlier stay.
     */
    fun removeLoadingAttachmentPair(attachmentPair: Pair<Int, String>) {
        this.loadingAttachmentsPairs.remove(attachmentPair)
    }

    /**
     * Stores a local file path on the matching attachment in place. Nothing happens if either the
     * message or the attachment id is not found, and no rebind is triggered.
     */
    fun addPathToItem(messageLocalId: Int, attachmentId: String, path: String) {
        items.find { it.localId == messageLocalId }?.attachments
            ?.find { it.id == attachmentId }?.path = path
    }

    /**
     * Inner class, so it reads and writes the adapter's items, expandedPositions, replies and
     * listeners. Every click handler resolves its message from adapterPosition at click time and
     * ignores -1.
     */
    inner class MailDetailViewHolder(binding: ItemMailsAreaBodyCardBinding) :
        RecyclerView.ViewHolder(binding.root), OnClickFromNameListener, View.OnClickListener {

        val rootLayout: View = binding.rootLayout
        val header: View = binding.detailContainerLayout.header.root
        val subject: TextView = binding.detailContainerLayout.header.mailSubjectText
        val name: TextView = binding.detailContainerLayout.header.mailNameText
        val date: TextView = binding.detailContainerLayout.header.mailDateText
        val headerStripeView: View = binding.detailContainerLayout.header.headerStripeView
        val mailMenu: ImageButton = binding.detailContainerLayout.header.mailMenu
        val calendarIcon: ImageView = binding.detailContainerLayout.header.calendarIcon
        val headerContainer: View = binding.detailContainerLayout.headerContainer
        val gradient: View = binding.detailContainerLayout.gradient
        val mailLetter: TextView = binding.detailContainerLayout.header.mailLetter
        val importance: ImageView = binding.detailContainerLayout.header.importanceView
        val flag: ImageView = binding.detailContainerLayout.header.flagView
        val reply: ImageView = binding.detailContainerLayout.header.replyView
        val forward: ImageView = binding.detailContainerLayout.header.forwardView

        val bodyAbstract: TextView = binding.detailContainerLayout.mailBodyAbstract
        val seeMoreTextView: TextView = binding.detailContainerLayout.seeMoreTextView
        val thereIsOriginalMessageTextView: TextView =
            binding.detailContainerLayout.thereIsOriginalMessageTextView
        val bodyStripeView: View =
            binding.detailContainerLayout.bodyStripeView
        val quickReply: EditText = binding.detailContainerLayout.etQuickReply
        val quickReplyLayout: RelativeLayout = binding.detailContainerLayout.rlQuickReply
        val btnSendReply: ImageButton = binding.detailContainerLayout.btnSendReply
        private val btnQuickReply: ImageButton = binding.detailContainerLayout.btnQuickReply
        private val replyButton: ImageButton = binding.detailContainerLayout.btnReply
        private val replyAllButton: ImageButton = binding.detailContainerLayout.btnReplyAll
        private val forwardButton: ImageButton = binding.detailContainerLayout.btnForward
        val containerLayout: View = binding.detailContainerLayout.detailContainerLayout
        val attachmentsRecyclerView: RecyclerView =
            binding.detailContainerLayout.attachmentsRecyclerView
        val quickActionsGroup: Group = binding.detailContainerLayout.quickActionsGroup
        val meetingGroup: Group = binding.detailContainerLayout.meetingGroup
        val meetingWhen: TextView = binding.detailContainerLayout.meetingWhen
        val meetingWhere: TextView = binding.detailContainerLayout.meetingWhere
        val btnMeetingAccept: ImageButton = binding.detailContainerLayout.btnMeetingAccept
        val btnMeetingTentative: ImageButton = binding.detailContainerLayout.btnMeetingTentative
        val btnMeetingDecline: ImageButton = binding.detailContainerLayout.btnMeetingDecline

        /**
         * Full body text of the bound message, set on each bind.
         */
        var plainText: String = ""

        /**
         * The strip's attachment callbacks are forwarded to the adapter listeners together with
         * the message at this holder's current position.
         */
        val attachmentsAdapter = AttachmentsAdapter(
            object : AttachmentsAdapter.OnClickAttachmentListener {
                override fun onClickAttachment(attachment: MailMessageViewItem.Attachment) {
                    if (adapterPosition > -1) {
                        onClickAttachmentListener?.onClickAttachment(
                            attachment,
                            items[adapterPosition] as MailMessageViewItem
                        )
                    }
                }
            },
            object : AttachmentsAdapter.OnLoadAttachmentListener {
                override fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment) {
                    if (adapterPosition > -1) {
                        onLoadAttachmentListener?.onLoadAttachmentFailed(
                            attachment,
                            items[adapterPosition] as MailMessageViewItem
                        )
                    }
                }
            }
        )
        /**
         * Whether the name line currently shows the sender address instead of the name.
         */
        var isAddressShown = false

        /**
         * Unread shows both stripes and a bold subject and name. Read uses INVISIBLE, so the
         * stripes keep their space and the layout does not shift when the state flips.
         */
        internal fun showIsReadStatus(isRead: Boolean) {
            bodyStripeView.visibility =
                if (isRead) View.INVISIBLE else View.VISIBLE
            headerStripeView.visibility = bodyStripeView.visibility
            containerLayout.apply {
                if (!isLite) {
                    setBackgroundResource(R.drawable.card_detail_border_background_white)
                } else {
                    background = ColorDrawable(UIUtils.getCardColor(itemView.context))
                }
            }
            header.apply {
                if (!isLite) {
                    setBackgroundResource(R.drawable.card_header_background_white)
                } else {
                    background = ColorDrawable(UIUtils.getCardColor(itemView.context))
                }
            }
            gradient.setBackgroundResource(R.drawable.white_transparent_gradient)
            // Subject and name are the only header texts whose weight follows the read state.
            val typeface = if (isRead) Typeface.DEFAULT else Typeface.DEFAULT_BOLD
            subject.typeface = typeface
            name.typeface = typeface
        }

        /**
         * Shows exactly one of the two button groups.
         */
        fun changeVisibleMeetingGroup(haveToShow: Boolean) {
            if (haveToShow) {
                quickActionsGroup.visibility = View.GONE
                meetingGroup.visibility = View.VISIBLE
            } else {
                quickActionsGroup.visibility = View.VISIBLE
                meetingGroup.visibility = View.GONE
            }
        }

        /**
         * An entry in replies, even an empty string, opens the box with that text; Send is enabled
         * only for non-blank text. With no entry the box is hidden and Send disabled, but the
         * field's old text is not cleared.
         */
        fun changeQuickReplyVisibility(itemLocalId: Int) {
            replies[itemLocalId]?.let {
                quickReply.setText(it)
                quickReplyLayout.visibility = View.VISIBLE
                btnSendReply.isEnabled = it.isNotBlank()
            } ?: run {
                quickReplyLayout.visibility = View.GONE
                btnSendReply.isEnabled = false
            }
        }

        /**
         * Pins the header while an expanded card scrolls off the top. The parameter shadows the
         * adapter's isLite.
         */
        fun showStickyHeader(isLite: Boolean) {
            // The card's bottom edge in parent coordinates. A value of 0 or less means the card is
            // fully above the list. maxLines above 6 means the body is expanded or expanding.
            val bottomEdgeItem = itemView.height + itemView.y
            if (bottomEdgeItem > 0 && bodyAbstract.maxLines > 6) {
                header.apply {
                    if (isLite) {
                        background = ColorDrawable(UIUtils.getCardColor(itemView.context))
                    } else {
                        setBackgroundResource(R.drawable.card_header_background_white)
                    }
                }
                // The header moves only while enough of the card remains below the top to hold it.
                if (bottomEdgeItem > headerContainer.measuredHeight)
                    // The header and gradient are shifted down by how far the card's top is above
                    // the parent. For example, y = -400 with height 1200 gives bottom 800 and
                    // translationY 400; a positive y gives 0.
                    max(-itemView.y, 0f).let {
                        headerContainer.translationY = it
                        gradient.translationY = it
                        gradient.visibility = View.VISIBLE
                    }
            }
        }

        /**
         * Undoes showStickyHeader.
         */
        fun hideStickyHeader() {
            headerContainer.translationY = 0f
            gradient.translationY = 0f
            gradient.visibility = View.GONE
        }

        /**
         * Drafts also get bottom padding of default_card_horizontal_padding in place of the hidden
         * buttons; non-drafts get 0.
         */
        fun hideAnswerButtonsIfDraft(isDraft: Boolean) {
            val visibility = if (isDraft) {
                View.GONE
            } else {
                View.VISIBLE
            }
            quickActionsGroup.visibility = visibility
            val paddingVertical = if (isDraft) {
                seeMoreTextView.resources.getDimension(R.dimen.default_card_horizontal_padding)
            } else {
                0f
            }
            containerLayout.setPadding(
                containerLayout.paddingLeft, containerLayout.paddingTop,
                containerLayout.paddingRight, paddingVertical.toInt()
            )
        }

        /**
         * Changes only the item and the view; callers decide whether to report the change to a
         * listener.
         */
        private fun invertReadFlag(currentMessage: MailMessageViewItem) {
            currentMessage.isRead = !currentMessage.isRead
            showIsReadStatus(currentMessage.isRead)
        }

        /**
         * Toggles the reply box. Opening also reports an unread message as read, but the item's
         * local flag is not flipped here.
         */
        private fun changeVisibilityQuickReply(currentMessage: MailMessageViewItem) {
            if (quickReplyLayout.visibility == View.GONE) {
                if (!currentMessage.isRead) {
                    onClickPopupMenuMailListener?.onClickReadMessage(
                        currentMessage.id,
                        currentMessage.localId,
                        !currentMessage.isRead
                    )
                }

                // The box must be visible before focus and touches reach the field.
                quickReplyLayout.visibility = View.VISIBLE
                quickReply.requestFocus()
                // Simulated tap on the reply field
                quickReply.dispatchTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis(),
                        MotionEvent.ACTION_DOWN,
                        0f,
                        0f,
                        0
                    )
                )
                // The up event's time is 50 ms after its down time, so together with the previous
                // event it forms one short tap at (0,0).
                quickReply.dispatchTouchEvent(
                    MotionEvent.obtain(
                        SystemClock.uptimeMillis(),
                        SystemClock.uptimeMillis() + 50,
                        MotionEvent.ACTION_UP,
                        0f,
                        0f,
                        0
                    )
                )

                // A saved draft puts the cursor at its end. Otherwise the field is emptied, which
                // through the text watcher also stores an empty entry in replies.
                val savedReply = replies[currentMessage.localId]
                if (!savedReply.isNullOrBlank()) {
                    quickReply.setSelection(savedReply.length)
                } else {
                    quickReply.setText("")
                }
            } else {
                // Closing keeps the text in replies, so reopening restores the draft.
                quickReplyLayout.visibility = View.GONE
                quickReply.clearFocus()
                quickReply.hideKeyboard()
            }
        }

        /**
         * All listeners and the animator are set up once per holder; they look up the current
         * message each time they run.
         */
        init {
            // isCopyEnabled is read once when the holder is built, so a later change reaches only
            // new holders.
            bodyAbstract.isLongClickable = isCopyEnabled
            seeMoreTextView.isLongClickable = isCopyEnabled
            quickReply.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Every edit saves the text under the bound message's localId and enables Send for
                // non-blank text. Programmatic setText calls land here too.
                override fun afterTextChanged(s: Editable?) {
                    if (adapterPosition > -1) {
                        replies[(items[adapterPosition] as MailMessageViewItem).localId] = s.toString()
                        btnSendReply.isEnabled = !s.isNullOrBlank()
                    }
                }
            })

            // One ObjectAnimator per holder drives the TextView's "maxLines" property.
            val animator = ObjectAnimator()
            animator.addListener(object : AnimatorListenerAdapter() {
                // expandedPositions is changed before start(), so here it already shows the new
                // state. When expanding, the full text is put in first so lines grow into it.
                override fun onAnimationStart(animation: Animator) {
                    if (expandedPositions.contains(adapterPosition)) {
                        bodyAbstract.text = plainText
                    }
                }

                // On collapse the truncated text is put back only after the lines have shrunk, so
                // the text is not cut mid-animation.
                override fun onAnimationEnd(animation: Animator) {
                    if (!expandedPositions.contains(adapterPosition)) {
                        bodyAbstract.text = getTextLimitedByNumberOfLines(plainText, 6, bodyAbstract)
                    }
                }
            })

            // Shared by the body, see-more and original-message views. It toggles expansion only
            // when the card is already expanded or the item says there is more text.
            val onClickListener = View.OnClickListener {
                if (adapterPosition > -1 && (expandedPositions.contains(adapterPosition) || (items[adapterPosition] as MailMessageViewItem).seeMore)) {
                    animator.target = bodyAbstract
                    animator.propertyName = "maxLines"
                    animator.duration = 300
                    it.hideKeyboard()
                    (items[adapterPosition] as MailMessageViewItem).run {
                        // Opening an unread body marks it read locally and reports the new state.
                        if (!isRead) {
                            invertReadFlag(items[adapterPosition] as MailMessageViewItem)
                            onClickPopupMenuMailListener?.onClickReadMessage(
                                (items[adapterPosition] as MailMessageViewItem).id,
                                (items[adapterPosition] as MailMessageViewItem).localId,
                                (items[adapterPosition] as MailMessageViewItem).isRead
                            )
                        }
                    }
                    // Collapse path: the position is removed, the start is announced, lines shrink
                    // from 100 to 6, and see-more fades back in.
                    if (expandedPositions.contains(adapterPosition)) {
                        expandedPositions.remove(adapterPosition)

                        onTextExpandListener?.onStartTextCollapse(adapterPosition)
                        animator.apply {
                            // The animation runs between 6 and 100 lines, while a bind of an
                            // expanded card sets no line limit.
                            setIntValues(100, 6)
                            interpolator = DecelerateInterpolator()
                        }
                        animator.start()
                        seeMoreTextView.animate().alpha(1f).setDuration(300).start()
                        // The position is captured now because adapterPosition may differ after
                        // the 300 ms delay.
                        val itemPosition = adapterPosition
                        // The delay equals the animator duration, so onEndTextCollapse fires about
                        // when the body has finished shrinking.
                        Handler().postDelayed(
                            {
                                onTextExpandListener?.onEndTextCollapse(itemPosition)
                            },
                            300
                        )
                    } else {
                        // Expand path: the position is stored before start() so onAnimationStart
                        // swaps in the full text.
                        expandedPositions.add(adapterPosition)

                        animator.apply {
                            setIntValues(6, 100)
                            interpolator = AccelerateInterpolator()
                        }
                        animator.start()
                        seeMoreTextView.animate().alpha(0f).setDuration(300).start()
                        onTextExpandListener?.onTextExpand(adapterPosition)
                    }
                }
            }

            bodyAbstract.apply {
                setOnClickListener(onClickListener)
            }

            seeMoreTextView.setOnClickListener(onClickListener)

            thereIsOriginalMessageTextView.setOnClickListener(onClickListener)

            mailMenu.setOnClickListener(this)
            btnQuickReply.setOnClickListener(this)
            header.setOnClickListener(this)
            btnSendReply.setOnClickListener(this)
            replyButton.setOnClickListener(this)
            replyAllButton.setOnClickListener(this)
            forwardButton.setOnClickListener(this)
            btnMeetingAccept.setOnClickListener(this)
            btnMeetingTentative.setOnClickListener(this)
            btnMeetingDecline.setOnClickListener(this)

            btnSendReply.setColorFilter(
                UIUtils.getButtonColor(itemView.context),
                PorterDuff.Mode.SRC_ATOP
            )
            btnSendReply.invalidate()

            // A single adapter is reused across binds; only its data and layout manager change per
            // message.
            attachmentsRecyclerView.apply {
                setHasFixedSize(true)
                adapter = attachmentsAdapter
                addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                        // The parent is told not to intercept touches, so horizontal swipes stay
                        // with the strip. Returning false leaves normal item handling in place.
                        rv.parent.requestDisallowInterceptTouchEvent(true)
                        return false
                    }
                })
            }

            // A long press toggles name and address; a tap opens the message like a header tap.
            name.apply {
                setOnLongClickListener {
                    if (adapterPosition > -1) {
                        onClickFromName(items[adapterPosition] as MailMessageViewItem)
                    }
                    true
                }
                setOnClickListener {
                    if (adapterPosition > -1) {
                        openMessage(items[adapterPosition] as MailMessageViewItem)
                    }
                }
            }
        }

        /**
         * Flips between the sender address and name; fillHeader resets it to the name on each
         * bind.
         */
        override fun onClickFromName(currentMessage: MailMessageViewItem) {
            isAddressShown = !isAddressShown
            name.text =
                if (isAddressShown) currentMessage.fromAddress else currentMessage.fromName
        }

        /**
         * Dispatches by view id to the matching listener. Nothing happens while the holder has no
         * position.
         */
        override fun onClick(v: View) {
            if (adapterPosition > -1) {
                val item = items[adapterPosition] as MailMessageViewItem
                when (v.id) {
                    R.id.mailMenu -> showPopupWindow(item)
                    R.id.header -> openMessage(item)
                    R.id.btn_quick_reply -> changeVisibilityQuickReply(item)
                    R.id.btn_forward -> onClickActionPanelListener?.onClickForward(item)
                    R.id.btn_reply_all -> onClickActionPanelListener?.onClickReplyAll(item)
                    R.id.btn_reply -> onClickActionPanelListener?.onClickReply(item)
                    R.id.btn_send_reply -> {
                        // Send is disabled before the reply is handed off, so a second tap cannot
                        // send it twice.
                        btnSendReply.isEnabled = false
                        onClickActionPanelListener?.onClickQuickReply(
                            createReply(
                                currentMessage = item,
                                currentEmail = userEmail,
                                res = containerLayout.resources
                            )
                        )
                    }
                    R.id.btnMeetingAccept -> onMeetingResponseListener?.onMeetingResponse(
                        item.id,
                        ResponseType.ACCEPT
                    )
                    R.id.btnMeetingTentative -> onMeetingResponseListener?.onMeetingResponse(
                        item.id,
                        ResponseType.TENTATIVE
                    )
                    R.id.btnMeetingDecline -> onMeetingResponseListener?.onMeetingResponse(
                        item.id,
                        ResponseType.DECLINE
                    )
                }
            }
        }

        /**
         * Builds the reply from getCopyForReplyAll(currentEmail) of the message. The body is the
         * saved quick-reply text with line breaks turned into <br>, followed by template lines, a
         * signature, a divider and getMailHeader.
         */
        private fun createReply(
            currentMessage: MailMessageViewItem,
            currentEmail: String,
            res: Resources
        ) = currentMessage.getCopyForReplyAll(currentEmail).run {
            MailMessageImpl().apply {
                messageId = this@run.id
                localid = this@run.localId

                messageSubject = this@run.reSubject
                messageBody = Body(
                    type = Body.Type.Html,
                    customTemplateBody = "${replies[this@run.localId]?.replace(
                        "\n",
                        "<br>"
                    )}${res.getString(R.string.mail_template_two_new_lines)}" +
                            "${itemView.resources.getString(R.string.sent_from_workspad_x)}" +
                            "${res.getString(R.string.mail_template_two_new_lines)}" +
                            "${res.getString(R.string.mail_template_divider_line)}" +
                            getMailHeader(res)
                )
                // The reply gets importance 1 and copies of the copy's attachments, To and Cc
                // lists.
                messageImportance = 1
                attachmentList = this@run.attachments.map {
                    AttachmentImpl().apply {
                        id = it.id
                        contentId = it.contentId
                        size = it.size
                        inline = it.inline
                        name = it.name
                        localPath = it.path
                    }
                }
                emailTo = this@run.emailTo.map {
                    Email().apply {
                        name = it.name
                        address = it.address
                    }
                }
                emailCc = this@run.emailCc.map {
                    Email().apply {
                        name = it.name
                        address = it.address
                    }
                }
                // The message is flagged as read and as a draft.
                flags = Flag().apply {
                    isRead = true
                    isDraft = true
                }
            }
        }

        /**
         * Marks the message read locally without a listener call, then opens it as a draft or as a
         * normal message.
         */
        private fun openMessage(currentMessage: MailMessageViewItem) {
            currentMessage.let {
                if (!it.isRead) {
                    invertReadFlag(it)
                }
                if (it.isDraft) {
                    onClickMessageListener?.onClickDraftMessage(it.localId)
                } else {
                    onClickMessageListener?.onClickMessage(it.localId)
                }
            }
        }

        /**
         * Builds the per-message menu. The read and flag item titles reflect the current state, so
         * each works as a toggle.
         */
        private fun showPopupWindow(currentMessage: MailMessageViewItem) {
            PopupMenu(itemView.context, mailMenu).apply {
                inflate(R.menu.mail_message_menu)

                menu.findItem(R.id.mark_message_read)
                    .setTitle(itemView.context.getString(if (currentMessage.isRead) R.string.mark_message_unread else R.string.mark_message_read))
                if (currentMessage.hasFollowUpFlag) {
                    menu.findItem(R.id.mark_message).setTitle(
                        itemView.context.getString(
                            R.string.clear_flag
                        )
                    )
                } else {
                    menu.findItem(R.id.mark_message).setTitle(
                        itemView.context.getString(
                            R.string.flag_item
                        )
                    )
                }
                // Each menu item forwards the message ids to one listener method. Mark-read also
                // flips the local flag first and reports the new value.
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.mark_message_read -> {
                            invertReadFlag(currentMessage)
                            onClickPopupMenuMailListener?.onClickReadMessage(
                                currentMessage.id,
                                currentMessage.localId,
                                currentMessage.isRead
                            )
                        }
                        R.id.move_message -> {
                            onClickPopupMenuMailListener?.onClickMoveMessage(
                                currentMessage.localId
                            )
                        }
                        R.id.archive_message -> {
                            onClickPopupMenuMailListener?.onClickArchive(
                                currentMessage.id
                            )
                        }
                        R.id.delete_message -> {
                            onClickPopupMenuMailListener?.onClickDeleteMessage(
                                currentMessage.id,
                                currentMessage.localId,
                                currentMessage.folderId
                            )
                        }
                        R.id.mark_message_undesirable -> {
                            onClickPopupMenuMailListener?.onClickMoveToSpamMessage(
                                currentMessage.id,
                                currentMessage.localId,
                                currentMessage.folderId
                            )
                        }
                        R.id.mark_message -> {
                            onClickPopupMenuMailListener?.onClickMarkMessage(
                                currentMessage.id,
                                currentMessage.localId,
                                currentMessage.hasFollowUpFlag
                            )
                        }
                        else -> return@setOnMenuItemClickListener false
                    }
                    // Known items are consumed; unknown ids return false above, so the menu treats
                    // them as unhandled.
                    return@setOnMenuItemClickListener true
                }
                show()
            }
        }
    }
}
