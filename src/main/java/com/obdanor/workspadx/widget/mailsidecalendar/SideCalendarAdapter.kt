/*
 * A base calendar adapter that sizes itself from the RecyclerView's height and tracks one
 * highlighted row. On the first attach with a known height, the number of rows per screen sets
 * visibleItemCount and extraDays, and a refresh is then posted. Subclasses supply the colors and
 * the SideCalendarInterface. Each bind wires click and right-swipe handling to that interface. The
 * colorize methods move the highlight: they reset the previously whitened holder, then whiten the
 * holder bound at selectedPosition.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.os.Handler
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.obdanor.workspadx.R

import java.lang.ref.WeakReference

import kotlin.math.abs
import kotlin.math.max

abstract class SideCalendarAdapter<T : RecyclerView.ViewHolder>(

) : RecyclerView.Adapter<T>() {
    /**
     * A value of 0 means not yet measured, and setVisibleItemCountValue acts only while it is 0.
     */
    var visibleItemCount = 0

    var isDragging = false

    open var minDay = 0
    open var maxDay = 50
    val dayCount: Int
        get() = maxDay - minDay

    open var selectedPosition = 0
    private var previousWhiteItemPosition = 0
    var extraDays = 5
    /**
     * Held weakly, so get() may return null; callers then skip the reset.
     */
    private var selectedViewHolder = WeakReference<T>(null)


    var isScrollUp = false

    private var downEventY = 0F
    private var downEventX = 0F


    open fun setVisibleItemCountValue(value: Int) {
        if (visibleItemCount == 0) {
            // For example, value 11 gives extraDays 5. extraDays is set before selectedPosition so
            // an overriding setter sees the new value.
            extraDays = (value - 1) / 2
            selectedPosition = 0
            sideCalendarInterface?.onExtraDaysValueChanged(extraDays)
            visibleItemCount = value
            Handler().post {
                notifyDataSetChanged()
            }
        }
    }

    abstract fun changeViewHolderColorToDefault(viewHolder: T)

    open fun changeViewHolderColorToWhite(viewHolder: T) {
        previousWhiteItemPosition = selectedPosition
        selectedViewHolder = WeakReference(viewHolder)
    }

    /**
     * findViewHolderForAdapterPosition returns null when selectedPosition is not laid out, and
     * then no row is whitened.
     */
    fun colorizeSelectedItem(recyclerView: RecyclerView) {
        selectedViewHolder.get()?.let {
            changeViewHolderColorToDefault(it)
        }
        (recyclerView.findViewHolderForAdapterPosition(
            selectedPosition
        ) as T?)
            ?.let {
                changeViewHolderColorToWhite(
                    it
                )
            }
    }

    fun colorizeSelectedViewHolder() {
        selectedViewHolder.get()?.let {
            changeViewHolderColorToDefault(it)
        }

        selectedViewHolder = WeakReference(null)
    }


    fun changeItemColorToDefault(recyclerView: RecyclerView) {
        (recyclerView.findViewHolderForAdapterPosition(selectedPosition) as T?)
            ?.let {
                changeViewHolderColorToDefault(it)
            }
    }

    override fun onBindViewHolder(holder: T, position: Int) {
        holder.itemView.setOnClickListener {
            // Uses the position captured at bind time. For example, with visibleItemCount 11,
            // extraDays 5 and selectedPosition 5, tapping 8 reports 13 and tapping 3 reports
            // max(-2, 0) = 0.
            if (position > selectedPosition) {
                sideCalendarInterface?.onItemClicked(
                    positionInAdapter = position,
                    position = position + visibleItemCount - extraDays - 1
                )
            } else {
                sideCalendarInterface?.onItemClicked(
                    positionInAdapter = position,
                    position = max(position - extraDays, 0)
                )
            }

        }
        // Returning true on a right swipe consumes the up event, so the view's click does not fire
        // for that gesture.
        holder.itemView.setOnTouchListener { v, event ->
            handleMotionEvent(event = event)
        }
    }


    // A mostly horizontal move to the right longer than 35px counts as a right swipe
    private fun handleMotionEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downEventX = event.x
                downEventY = event.y
            }
            MotionEvent.ACTION_UP -> {
                val xUp = event.x
                val yUp = event.y
                val deltaX = xUp - downEventX
                val deltaY = yUp - downEventY
                if (abs(deltaX) > abs(deltaY)) {
                    if (abs(deltaX) > 35f) {
                        if (deltaX > 0) {
                            sideCalendarInterface?.onSwipeRight()
                            return true
                        }
                    }
                }
                downEventX = 0f
                downEventY = 0f
            }
        }
        return false
    }

    abstract val sideCalendarInterface: SideCalendarInterface?

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // A height of 0 means no layout yet, so nothing is measured. For example, a height of 660
        // with 60px rows gives 11.
        if (recyclerView.height > 0) {
            setVisibleItemCountValue(
                recyclerView.height / recyclerView.resources.getDimension(R.dimen.calendar_side_scroller)
                    .toInt()
            )
        }
        super.onAttachedToRecyclerView(recyclerView)
    }
}
