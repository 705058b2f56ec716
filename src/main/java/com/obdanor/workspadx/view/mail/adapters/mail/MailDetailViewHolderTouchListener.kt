/*
 * Records where each touch starts. On a move that is more horizontal than vertical, it asks the
 * RecyclerView's parent to stop intercepting, so a horizontal drag stays with this nested list.
 */
package com.obdanor.workspadx.view.mail.adapters.mail

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class MailDetailViewHolderTouchListener: RecyclerView.SimpleOnItemTouchListener() {
  /**
   * Start point of the current gesture, reset to zero on up or cancel.
   */
  var xDown: Float = 0F
  var yDown: Float = 0F

  override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
    when (event.action) {
      MotionEvent.ACTION_DOWN -> {
        xDown = event.x
        yDown = event.y
      }
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        xDown = 0.0F
        yDown = 0.0F
      }
      MotionEvent.ACTION_MOVE -> {
        val movedX = xDown - event.x
        val movedY = yDown - event.y

        // Example: a move of 30 px across and 10 px down counts as horizontal.
        if (abs(movedX) > abs(movedY)) {
          // Nested RecyclerView scrolled horizontally, disallow parent RecyclerView to intercept the touch
          rv.parent.requestDisallowInterceptTouchEvent(true)
        }
      }
    }

    // Never intercepts, so events still reach the child views.
    return false
  }
}
