/*
 * Requests an instant or smooth scroll to an adapter position.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

interface ScrollToPositionCallback {
    fun onScrollToPosition(position: Int)
    fun onSmoothScrollToPosition(position: Int)
}
