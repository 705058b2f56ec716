/*
 * Callbacks for opening, closing and passing touch events upward.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

import android.view.MotionEvent

interface OnOpenCloseListener {

    fun onOpened()
    fun onClosed()
    fun onTouchEventToParentContainer(event: MotionEvent)
}
