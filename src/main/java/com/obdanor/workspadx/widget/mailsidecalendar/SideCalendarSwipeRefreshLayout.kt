/*
 * A SwipeRefreshLayout that never shows a refresh. Reflection sets the spinner size to zero, and
 * the refresh listener clears the refreshing state at once. Each nested-scroll callback it
 * receives goes first to the optional view and then to the base class, so a second swipe layout
 * can follow the same gesture.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SideCalendarSwipeRefreshLayout(context: Context, attrs: AttributeSet) : SwipeRefreshLayout(context, attrs) {

    init {
        // Zero the private spinner circle size so no refresh indicator is drawn
        SwipeRefreshLayout::class.java.getDeclaredField("mCircleDiameter").apply {
            // The field is private, so access checks must be lifted; getDeclaredField throws
            // NoSuchFieldException if the library has no field with this name.
            isAccessible = true
            set(this@SideCalendarSwipeRefreshLayout, 0)
        }
        setOnRefreshListener {
            super.setRefreshing(false)
        }
    }

    /**
     * This layout gets a copy of every nested-scroll event before this layout handles it; when it
     * is null, events go only here.
     */
    var view: SwipeRefreshLayout? = null

    override fun onNestedScroll(target: View, dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int) {
        this.view?.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed)
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        this.view?.onNestedPreScroll(target, dx, dy, consumed)
        super.onNestedPreScroll(target, dx, dy, consumed)
    }

    override fun onStopNestedScroll(target: View) {
        this.view?.onStopNestedScroll(target)
        super.onStopNestedScroll(target)
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        this.view?.onNestedScrollAccepted(child, target, axes)
        super.onNestedScrollAccepted(child, target, axes)
    }
}
