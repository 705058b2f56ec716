/*
 * Limits and decorates swipes on contact lists. Only contact rows backed by an adapter item may
 * swipe. Each time such a row is drawn, the allowed swipe sides and the mail and call icons are
 * set from that contact before the base class paints it. The class is abstract, so only a subclass
 * can be used.
 */
package com.obdanor.workspadx.view.contact

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.view.LeftRightSwipeCallback
import timber.log.Timber

abstract class ContactListSwipeCallback(leftColorRes: Int,
                                        rightColorRes: Int,
                                        iconSize: Int,
                                        onSelectedListener: LeftRightSwipeCallback.OnSelectedListener)
    : LeftRightSwipeCallback(leftColorRes, rightColorRes, iconSize, onSelectedListener) {

    /**
     * Returns no drag directions and either both horizontal swipe directions or none, so other
     * holder types, rows without a position and positions without an item cannot be swiped.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // 48: swipe towards start and end
        var ds = if (viewHolder is ContactCompactAdapter.ContactCompactViewHolder || viewHolder is ContactDetailAdapter.ContactDetailViewHolder) {
            // A negative position, such as NO_POSITION during a layout change, blocks the swipe.
            if (viewHolder.adapterPosition >= 0) {
                val adapter = recyclerView.adapter
                if (adapter != null && adapter is ContactAdapter) if ((adapter as ContactAdapter).getItemByAdapterPos(viewHolder.adapterPosition) != null) 48 else 0 else 0
            } else {
                0
            }
        } else {
            0
        }
        return ItemTouchHelper.Callback.makeMovementFlags(0, ds)
    }

    override fun onChildDraw(c: Canvas,
                             recyclerView: RecyclerView,
                             viewHolder: RecyclerView.ViewHolder,
                             dX: Float,
                             dY: Float,
                             actionState: Int,
                             isCurrentlyActive: Boolean) {
        // Index rows get no swipe drawing at all, not even the base class painting.
        if (viewHolder is IndexViewHolder) {
            return
        }
        val resources = viewHolder.itemView.context.resources
        val adapter = recyclerView.adapter
        if (adapter != null && adapter is ContactAdapter) {
            val ca: ContactAdapter<*> = adapter
            try {
                val position = viewHolder.adapterPosition
                // The sides and icons are set again on every draw because one callback serves all
                // rows; a contact with an e-mail but no phone enables left-to-right only.
                if (position >= 0 && ca.itemCount > 0) {
                    val contactItem = ca.getItemByAdapterPos(position)
                    setLeftRightSwipeEnabled(contactItem!!.hasEmail())
                    setRightLeftSwipeEnabled(contactItem.hasPhone())
                    setLeftIcon(resources.getDrawable(R.drawable.ic_mail_outline, null))
                    setRightIcon(resources.getDrawable(R.drawable.ic_baseline_call, null))
                }
            } catch (e: IndexOutOfBoundsException) {
                Timber.e(e, "onChildDraw: ")
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
