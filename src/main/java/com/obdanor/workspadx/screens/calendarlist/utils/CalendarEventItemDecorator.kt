package com.obdanor.workspadx.screens.calendarlist.utils

import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Keeps the date of the topmost visible day pinned to the top of the list. The next date pushes
 * it up when they meet; with shouldFadeOutHeader it also fades while pushed.
 */
class CalendarEventItemDecorator(
    parent: RecyclerView,
    private val shouldFadeOutHeader: Boolean = false,
    private val isHeader: (itemPosition: Int) -> Boolean
) : RecyclerView.ItemDecoration() {

    private var headerHolder: RecyclerView.ViewHolder? = null
    private var headerPosition = RecyclerView.NO_POSITION

    init {
        // Any change of the data may move the dates, so the pinned one is bound again.
        parent.adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                headerPosition = RecyclerView.NO_POSITION
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        })
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val header = getHeaderView(parent, topPosition) ?: return

        val top = parent.paddingTop
        var offset = 0f
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && position != headerPosition && isHeader(position)) {
                // The next date touches the pinned one: push it up by the overlap
                if (child.top < top + header.height) {
                    offset = (child.top - top - header.height).toFloat()
                }
                break
            }
        }

        c.save()
        c.translate(parent.paddingLeft.toFloat(), top + offset)
        if (shouldFadeOutHeader && header.height > 0) {
            header.alpha = 1f + offset / header.height
        } else {
            header.alpha = 1f
        }
        val layer = c.saveLayerAlpha(0f, 0f, header.width.toFloat(), header.height.toFloat(), (header.alpha * 255).toInt().coerceIn(0, 255))
        header.draw(c)
        c.restoreToCount(layer)
        c.restore()
    }

    /**
     * The view of the last date at or above itemPosition, bound and laid out to the list's width;
     * null when no date is above it.
     */
    private fun getHeaderView(parent: RecyclerView, itemPosition: Int): View? {
        val adapter = parent.adapter ?: return null
        val position = (itemPosition downTo 0).firstOrNull { isHeader(it) } ?: return null
        if (position == headerPosition && headerHolder != null) {
            return headerHolder?.itemView
        }
        val viewType = adapter.getItemViewType(position)
        val holder = headerHolder?.takeIf { it.itemViewType == viewType }
            ?: adapter.createViewHolder(parent, viewType)
        @Suppress("UNCHECKED_CAST")
        (adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>).onBindViewHolder(holder, position)
        layoutHeader(parent, holder.itemView)
        headerHolder = holder
        headerPosition = position
        return holder.itemView
    }

    private fun layoutHeader(parent: ViewGroup, view: View) {
        val width = parent.width - parent.paddingLeft - parent.paddingRight
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, 0, view.layoutParams?.width ?: ViewGroup.LayoutParams.MATCH_PARENT)
        val childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec, 0, view.layoutParams?.height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(childWidthSpec, childHeightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }
}
