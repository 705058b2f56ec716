/*
 * Keeps RecyclerView dividers but lets the last row go without one. getItemOffsets reserves the
 * divider's space under each row (or to its right when horizontal) through the parent class, and
 * onDraw paints the drawable into that strip. Both ask isLast, so with the last line hidden the
 * space and the drawing are left out together.
 */
package com.obdanor.workspadx.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * A DividerItemDecoration that can leave out the line after the last item: with isLastLineShown
 * false the last row gets no divider.
 */
class DividerItemDecorationWithLastLine(
    context: Context,
    private val orientation: Int,
    private val isLastLineShown: Boolean
) : DividerItemDecoration(context, orientation) {

    private val bounds = Rect()

    private fun isLast(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // A position of NO_POSITION, as for a row being removed, also counts as last. With 5 items
        // only position 4 is last.
        return position == RecyclerView.NO_POSITION || position == (parent.adapter?.itemCount ?: 0) - 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (!isLastLineShown && isLast(parent, view)) {
            outRect.setEmpty()
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider: Drawable = drawable ?: return
        if (parent.layoutManager == null) return
        c.save()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!isLastLineShown && isLast(parent, child)) continue
            parent.getDecoratedBoundsWithMargins(child, bounds)
            if (orientation == VERTICAL) {
                // Adding the translation keeps the line on a row that is animating. With a bottom
                // of 200 and an intrinsic height of 2, the line covers 198 to 200.
                val bottom = bounds.bottom + Math.round(child.translationY)
                divider.setBounds(parent.paddingLeft, bottom - divider.intrinsicHeight,
                        parent.width - parent.paddingRight, bottom)
            } else {
                val right = bounds.right + Math.round(child.translationX)
                divider.setBounds(right - divider.intrinsicWidth, parent.paddingTop,
                        right, parent.height - parent.paddingBottom)
            }
            divider.draw(c)
        }
        c.restore()
    }
}
