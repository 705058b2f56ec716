/*
 * Turns horizontal swipes on a side panel into open and close callbacks, and forwards every touch
 * event to a parent container through OnOpenCloseListener. onTouch forwards each event and then
 * feeds it to a GestureDetector, whose onScroll calls onSwipeLeft or onSwipeRight. A swipe that
 * opens or closes the panel sets isEventHandled. After that, the rest of the gesture skips the
 * detector, and its ACTION_UP reaches the parent as ACTION_CANCEL. The listener never changes
 * isOpened itself, so the owner must keep it in sync with the panel.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Minimum horizontal travel in pixels: a 40 px drag with 10 px of vertical travel counts as a
 * swipe, but a 30 px drag does not.
 */
const val SWIPE_THRESHOLD = 35

class CalendarPanelTouchListener(context: Context) : View.OnTouchListener {

    private val gestureDetector: GestureDetector
    /**
     * Raw X of the last ACTION_DOWN, sent to the parent in place of the real X unless the open
     * panel is dragged left.
     */
    private var eventX: Float = 0F

    var onOpenCloseListener: OnOpenCloseListener? = null
    /**
     * Set once a swipe has opened or closed the panel; cleared on the next ACTION_DOWN or
     * ACTION_UP.
     */
    private var isEventHandled = false
    var isTouchable = true
    var isOpened = false
    var isAlwaysVisible = false

    /**
     * Forwarding comes before the reset, so an UP after a swipe becomes a cancel; the reset comes
     * before the detector call, so UP and DOWN always reach it. Returns false when disabled.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return if (isTouchable && !isAlwaysVisible) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                eventX = event.rawX
            }

            if (isEventHandled && event.action == MotionEvent.ACTION_UP) {
                passCancelEventToParentContainer(event)
            } else {
                passEventToParentContainer(event)
            }

            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
                isEventHandled = false
            }

            // Short-circuits, so once a swipe has been handled, the remaining moves of that
            // gesture are not fed to the detector.
            !isEventHandled && gestureDetector.onTouchEvent(event)
        } else {
            false
        }
    }

    private fun passCancelEventToParentContainer(event: MotionEvent) {
        // The parent receives ACTION_CANCEL instead of ACTION_UP for a gesture this listener has
        // already turned into an open or close.
        val cancelEvent = MotionEvent.obtain(event.downTime, event.eventTime, MotionEvent.ACTION_CANCEL, 0F, 0F, 0)
        onOpenCloseListener?.onTouchEventToParentContainer(cancelEvent)
    }

    private fun passEventToParentContainer(event: MotionEvent) {
        // For example, with a down at rawX 500: if the panel is open and the finger is at 420, the
        // parent gets 420; if the panel is closed or the finger is at 560, it gets 500.
        val x = when {
            event.rawX < eventX && isOpened && !isEventHandled -> event.rawX
            else -> eventX
        }
        val parentEvent =
            MotionEvent.obtain(event.downTime, event.eventTime, event.action, x, event.y, event.metaState)
        onOpenCloseListener?.onTouchEventToParentContainer(parentEvent)
    }

    /**
     * Public so that MailSideCalendar's adapter listener can close the panel from an item swipe.
     */
    fun onSwipeRight() {
        if (isOpened && !isAlwaysVisible) {
            isEventHandled = true
            onOpenCloseListener?.onClosed()
        }
    }

    fun onSwipeLeft() {
        if (!isOpened) {
            isEventHandled = true
            onOpenCloseListener?.onOpened()
        }
    }

    init {
        gestureDetector = GestureDetector(context, GestureListener())
    }

    private inner class GestureListener : GestureDetector.SimpleOnGestureListener() {

        override fun onDown(event: MotionEvent): Boolean {
            // Returning true accepts the gesture at ACTION_DOWN, so later scroll events are
            // delivered.
            return true
        }

        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            var result = false
            val edgeFlag = e1.edgeFlags
            // A gesture starting at the right edge opens the panel
            if (edgeFlag == MotionEvent.EDGE_RIGHT) {
                onSwipeLeft()
                return true
            }
            try {
                val diffY = e2.y - e1.y
                val diffX = e2.x - e1.x
                // For example, diffX of -50 with diffY of 10 is a left swipe, which opens the
                // panel.
                if (abs(diffX) > abs(diffY) && abs(diffX) > SWIPE_THRESHOLD) {
                    if (diffX > 0) {
                        onSwipeRight()
                    } else {
                        onSwipeLeft()
                    }
                    result = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            return result
        }
    }
}
