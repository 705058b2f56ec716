/*
 * Base RecyclerView adapter that holds a list of mail message items plus an optional loading row
 * after the last message, and turns list changes into granular notifications. Bulk changes build a
 * new list and pass it to handleDiffUpdates, which diffs the old list against the new one with
 * DiffUtil before swapping the contents. Single-message flag edits go through changeItem, which
 * changes the item in place and sends a payload change. getItemCount and getItemViewType both rely
 * on the loading row being counted only while isLoading is set and at least one message exists.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import java.util.Date
import kotlin.math.min

abstract class MailAdapter<T : RecyclerView.ViewHolder?> : RecyclerView.Adapter<T>() {
    internal val items: MutableList<MailMessageViewItem> = mutableListOf()
    protected val VIEW_TYPE_ITEM = 0
    protected val VIEW_TYPE_LOADING = 1
    protected var isLoading = false
    protected var changedItemPosition = -1
    protected var manualChangedPositions: MutableSet<Int> = mutableSetOf()
    var onClickMessageListener: OnClickMessageListener? = null
    var isSentFolder = false
    var isLite = false
    var isCopyEnabled = false

    protected fun getItems() = items

    /**
     * Returns the oldest received date. receivedDate is read as seconds and scaled to
     * milliseconds, so dates 1700 and 1500 give Date(1500000). Throws on an empty list because of
     * the non-null assertion.
     */
    fun getMessagesLastDate(): Date {
        val comparator: Comparator<MailMessageViewItem> =
            Comparator { message1: MailMessageViewItem, message2: MailMessageViewItem ->
                Date(message1.receivedDate * 1000).compareTo(Date(message2.receivedDate * 1000))
            }
        return Date(items.minWithOrNull(comparator)!!.receivedDate * 1000)
    }

    /**
     * An empty list reports 0 even while loading. Three messages while loading report 4, and
     * position 3 gets VIEW_TYPE_LOADING.
     */
    override fun getItemCount(): Int {
        return if (items.size == 0) {
            0
        } else {
            if (isLoading) items.size+1 else items.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position < items.size) VIEW_TYPE_ITEM else VIEW_TYPE_LOADING
    }

    fun showLoadingItem() {
        isLoading = true
        // Only notifies when messages exist, because getItemCount hides the loading row for an
        // empty list.
        if (items.isNotEmpty()) notifyItemInserted(items.size)
    }

    fun hideLoadingItem() {
        isLoading = false
        notifyDataSetChanged()
    }

    open fun clear() {
        val diffCallback = MailMessageViewItemsDiffCallback(items, listOf())
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        // Must be captured before clearing, since it depends on the list being non-empty.
        val loadingRowShown = isLoading && items.isNotEmpty()
        items.clear()
        diffResult.dispatchUpdatesTo(this)
        // The count drops to 0 once cleared, so the loading row needs its own removal notice.
        if (loadingRowShown) notifyItemRemoved(0)
    }

    open fun setItems(messages: List<MailMessageViewItem>) {
        // Copies each item so that later in-place edits through changeItem act on the adapter's
        // own instances.
        this.handleDiffUpdates(messages.map { it.copy() })
    }

    open fun getItemAtPosition(position: Int) = items[position]

    /**
     * Returns -1 when no item has that local id.
     */
    fun getAdapterPosition(messageLocalId: Int) = items.indexOfFirst { it.localId == messageLocalId }

    fun removeMessage(messageId: String) {
        val itemToRemove = items.firstOrNull { it.id == messageId } ?: return
        val position = items.indexOf(itemToRemove)
        if (position != -1) {
            items.remove(itemToRemove)
            // Removing the last message also hides the loading row, so a full refresh replaces the
            // single removal.
            if (items.size == 0) {
                notifyDataSetChanged()
            } else {
                notifyItemRemoved(position)
            }
        }
    }

    fun removeMessages(messageIds: List<String>) {
        val newItems = items.toMutableList()
        newItems.removeAll { messageIds.contains(it.id) }
        this.handleDiffUpdates(newItems)
    }

    fun notifyItemReadChanged(messageId: String, isRead: Boolean) {
        this.changeItem({ it.id == messageId }, { it.isRead = isRead })
    }

    fun notifyItemReadChanged(messageLocalId: Int, isRead: Boolean) {
        this.changeItem({ it.localId == messageLocalId }, { it.isRead = isRead })
    }

    fun notifyItemMarkChanged(messageId: String, hasFollowUpFlag: Boolean) {
        this.changeItem({ it.id == messageId }, { it.hasFollowUpFlag = hasFollowUpFlag })
    }

    fun notifyItemAttributesChanged(messageId: String, isRead: Boolean, hasFollowUpFlag: Boolean) {
        this.changeItem({ it.id == messageId }, {
            it.isRead = isRead
            it.hasFollowUpFlag = hasFollowUpFlag
        })
    }

    /**
     * Builds copies rather than mutating, so the diff sees changed contents. Ids missing from the
     * map keep their current read state.
     */
    fun notifyItemsReadChanged(messageIdsReadMap: Map<String, Boolean>) {
        this.handleDiffUpdates(
            getItems().map { message ->
                message.copy(
                    isRead = if (messageIdsReadMap.keys.contains(message.id)) messageIdsReadMap[message.id]!! else message.isRead
                )
            }
        )
    }

    fun notifyMessageReplyChanged(messageLocalId: Int, enabled: Boolean, isRead: Boolean) {
        this.changeItem({ it.localId == messageLocalId }, {
            it.isRead = isRead
            it.isReply = enabled
            // Enabling reply clears forward. Disabling reply leaves forward untouched, and the
            // forward variant mirrors this.
            if (enabled) it.isForward = !enabled
        })
    }

    fun notifyMessageForwardChanged(messageLocalId: Int, enabled: Boolean, isRead: Boolean) {
        this.changeItem({ it.localId == messageLocalId }, {
            it.isRead = isRead
            it.isForward = enabled
            if (enabled) it.isReply = !enabled
        })
    }

    fun isLoadingItemShown(): Boolean {
        return isLoading
    }

    /**
     * Only the first match is changed. Its index is stored in changedItemPosition and sent with
     * the flags payload so that bound views can update partially.
     */
    private fun changeItem(
        conditionFunction: (MailMessageViewItem) -> Boolean,
        actionFunction: (MailMessageViewItem) -> Unit
    ) {
        items.firstOrNull(conditionFunction)?.let {
            actionFunction.invoke(it)
            val indexOf = getItems().indexOf(it)
            if (indexOf > -1) {
                changedItemPosition = indexOf
                notifyItemChanged(indexOf, UPDATE_FLAGS_PAYLOAD)
            }
        }
    }

    private var numberOfLettersInLine = 0

    fun getTextLimitedByNumberOfLines(text: String, numberOfLines: Int, textView: TextView): String {
        // Computed once and cached for all later calls. For example, a 1080 px screen with 5 px
        // per letter gives 216 letters per line, so two lines allow 432 characters.
        if (numberOfLettersInLine == 0) {
            // Estimate how many narrow letters fit into one screen-wide line
            val text = "''''''''''"
            val textWidth = textView.paint.measureText(text, 0, text.length)
            val letterWidth = (textWidth / text.length).toInt()
            numberOfLettersInLine = textView.resources.displayMetrics.widthPixels / letterWidth
        }
        return text.substring(0, min(text.length, numberOfLettersInLine * numberOfLines))
    }

    private fun handleDiffUpdates(list: List<MailMessageViewItem>) {
        val diffCallback = MailMessageViewItemsDiffCallback(items, list)
        val result = DiffUtil.calculateDiff(diffCallback)
        // The diff is computed before the list is replaced, and the loading-row state is taken
        // before and after the swap. If the list becomes empty or non-empty, the loading row's
        // appearance or removal is then notified separately.
        val hadLoadingRow = isLoading && items.isNotEmpty()
        items.clear()
        items.addAll(list)
        result.dispatchUpdatesTo(this)
        val hasLoadingRow = isLoading && items.isNotEmpty()
        if (hadLoadingRow && !hasLoadingRow) {
            notifyItemRemoved(0)
        } else if (!hadLoadingRow && hasLoadingRow) {
            notifyItemInserted(items.size)
        }
    }

    companion object {
        /**
         * Payload sent with single-item flag changes from changeItem.
         */
        const val UPDATE_FLAGS_PAYLOAD = 256
    }
}
