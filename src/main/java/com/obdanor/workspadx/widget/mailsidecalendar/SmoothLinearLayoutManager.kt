/*
 * A vertical LinearLayoutManager whose smooth scrolls bring the target item to the top of the
 * list. The scroll runs at a fixed pace of 45 ms per inch, turned into a per-pixel speed from the
 * screen density.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SmoothLinearLayoutManager(context: Context) : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {

    private val millisecondsPreInch = 45f

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller = SmoothScroller(recyclerView.context).apply {
            targetPosition = position
        }
        startSmoothScroll(smoothScroller)
    }

    private inner class SmoothScroller(context: Context) : LinearSmoothScroller(context) {
        /**
         * SNAP_TO_START aligns the target item's top with the list's top, not just making it
         * visible.
         */
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START

        override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
            return this@SmoothLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
            return if (displayMetrics != null) {
                // This is milliseconds per pixel. At 480 dpi, 45 / 480 = 0.09375, so a 1000 px
                // scroll takes about 94 ms.
                millisecondsPreInch / displayMetrics.densityDpi
            } else {
                super.calculateSpeedPerPixel(displayMetrics)
            }
        }
    }
}
