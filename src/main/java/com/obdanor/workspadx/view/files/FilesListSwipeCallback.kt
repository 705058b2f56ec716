/*
 * Swipe callback for the files list. Before each draw, it picks the swipe icons and decides
 * whether swiping is allowed from the item being drawn, then lets LeftRightSwipeCallback draw. The
 * delete icon is loaded once, while the left icon is reloaded on every draw.
 */
package com.obdanor.workspadx.view.files

import android.graphics.Canvas

import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.view.LeftRightSwipeCallback
import com.obdanor.workspadx.view.files.adapters.FilesAdapter

import timber.log.Timber

abstract class FilesListSwipeCallback(
    @ColorRes leftColorRes: Int,
    @ColorRes rightColorRes: Int,
    iconSize: Int
) :
    LeftRightSwipeCallback(leftColorRes, rightColorRes, iconSize) {

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        val res = viewHolder.itemView.resources
        if (rightIcon == null) {
            rightIcon = res.getDrawable(R.drawable.ic_baseline_delete_24px, null)
        }

        (recyclerView.adapter as? FilesAdapter)?.let { filesAdapter ->
            val position = viewHolder.adapterPosition
            // adapterPosition is negative when the holder has no position, so lookups are skipped
            // then.
            if (position >= 0 && filesAdapter.itemCount > 0) {
                try {
                    val fileViewItem = filesAdapter.getItemAtPosition(position)
                    // Items stored only on the server cannot be swiped.
                    isLeftRightSwipeEnabled = fileViewItem.fileLocation != FileLocationType.SERVER_ONLY
                    val leftIconDrawable = if (fileViewItem.isFolder) {
                        R.drawable.ic_action_rename
                    } else {
                        R.drawable.ic_action_send_by_mail
                    }
                    leftIcon = res.getDrawable(leftIconDrawable, null)
                } catch (e: IndexOutOfBoundsException) {
                    Timber.e(e, "onChildDraw: ")
                }
            }
        }

        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
