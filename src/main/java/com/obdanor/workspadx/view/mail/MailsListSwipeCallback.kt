/*
 * Supplies the swipe icons for mail list rows before delegating the drawing to
 * LeftRightSwipeCallback. The right icon is the flag, loaded once and then reused. The left icon
 * is reloaded for every draw from the row's read state.
 */
package com.obdanor.workspadx.view.mail

import android.graphics.Canvas

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.LeftRightSwipeCallback
import com.obdanor.workspadx.view.mail.adapters.mail.MailAdapter

import timber.log.Timber

abstract class MailsListSwipeCallback(
    leftColorRes: Int,
    rightColorRes: Int,
    iconSize: Int,
    onSelectedListener: LeftRightSwipeCallback.OnSelectedListener
) : LeftRightSwipeCallback(leftColorRes, rightColorRes, iconSize, onSelectedListener) {

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val context = viewHolder.itemView.context
        // Loaded only on the first draw; later draws reuse the stored drawable.
        if (rightIcon == null) {
            rightIcon = ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.ic_baseline_flag_24px,
                null
            )
        }
        // If the adapter is not a MailAdapter, the method returns before super.onChildDraw, so
        // nothing is drawn for the swipe.
        val mailAdapter = recyclerView.adapter as? MailAdapter ?: return
        try {
            val itemPosition = viewHolder.adapterPosition
            if ((itemPosition >= 0) && mailAdapter.itemCount > 0) {
                val item = mailAdapter.getItemAtPosition(itemPosition)
                // A read mail shows the closed-mail icon and an unread one shows the opened-mail
                // icon. If the position is stale, the previous leftIcon stays.
                leftIcon = ResourcesCompat.getDrawable(
                    context.resources,
                    if (item.isRead) R.drawable.ic_outline_mail_24px else R.drawable.ic_outline_mail_opened_24px,
                    null
                )
            }
        } catch (e: IndexOutOfBoundsException) {
            Timber.e(e, "onChildDraw: ")
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }

}
