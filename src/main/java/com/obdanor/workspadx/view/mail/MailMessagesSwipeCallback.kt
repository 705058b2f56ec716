/*
 * Turns a completed left or right swipe on a mail list row into a presenter call on
 * MailMessagesListFragment. A left swipe passes the mail's current follow-up flag, and a right
 * swipe passes the read state to switch to. For example, an unread mail swiped right sends true.
 * Without an adapter, for a stale position, or for another direction, nothing happens.
 */
package com.obdanor.workspadx.view.mail

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.view.LeftRightSwipeCallback

import timber.log.Timber

class MailMessagesSwipeCallback(
    private val fragment: MailMessagesListFragment,
    leftColorRes: Int,
    rightColorRes: Int,
    iconSize: Int,
    onSelectedListener: LeftRightSwipeCallback.OnSelectedListener
) : MailsListSwipeCallback(leftColorRes, rightColorRes, iconSize, onSelectedListener) {

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val mailAdapter = fragment.mailsAdapter ?: return
        val itemPosition = viewHolder.adapterPosition

        // An adapter position of -1 means the holder is no longer bound, so no item is looked up.
        if (itemPosition > -1 && mailAdapter.itemCount > 0) {
            try {
                val mailItem = mailAdapter.getItemAtPosition(itemPosition)
                when (direction) {
                    ItemTouchHelper.LEFT -> {
                        fragment.mailMessageListPresenter.onSwipedLeft(
                            mailItem.id,
                            mailItem.localId,
                            mailItem.hasFollowUpFlag
                        )
                    }
                    ItemTouchHelper.RIGHT -> {
                        fragment.mailMessageListPresenter.onSwipedRight(
                            mailItem.id,
                            mailItem.localId,
                            !mailItem.isRead
                        )
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                // A position that became stale between the check and the lookup is logged and the
                // swipe is dropped.
                Timber.e(e, "onSwiped: $e")
            }
        }
    }

}
