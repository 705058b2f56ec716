/*
 * Tracks which of two linked scrollers, the side calendar or the mails list, owns the current
 * scroll. User scrolls and calendar item clicks claim ownership. Programmatic scrolls and stops
 * are accepted only from the owning side. Separately, position holds a pending clicked position so
 * that offsets for other positions are dropped.
 */
package com.obdanor.workspadx.widget.mailsidecalendar

class SideCalendarDispatcher {

    private var scrollState = SCROLL_FINISHED

    private var position = -1

    fun dispatchOffsetAction(action: SideCalendarDispatcherAction): SideCalendarDispatcherResult =
        when (action) {

            is ActionItemClicked -> {
                position = action.position
                SideCalendarDispatcherResult(isScrollingNeeded = false)
            }
            is ActionOffsetFound -> {
                // While a click is pending, offsets for other positions are refused. The matching
                // offset, or any offset when none is pending, clears the pending click and is
                // passed on.
                if (action.position != position && position != -1) {
                    SideCalendarDispatcherResult(isScrollingNeeded = false)
                } else {
                    position = -1
                    SideCalendarDispatcherResult(isScrollingNeeded = true, offset = action.offset)
                }
            }
        }

    fun dispatchScrollingAction(action: SideCalendarDispatcherScrollingAction) =
        when (action) {
            is ActionSideCalendarScrolledByUser -> {
                scrollState = SCROLL_FROM_SIDE_CALENDAR
                true
            }

            is ActionMailsListScrolledByUser -> {
                scrollState = SCROLL_FROM_MAILS_LIST
                true
            }

            is ActionSideCalendarScrolledProgrammatically -> {
                // Returns true only if the calendar owns the scroll, and leaves the state
                // unchanged.
                scrollState == SCROLL_FROM_SIDE_CALENDAR
            }

            is ActionMailsListScrolledProgrammatically -> {
                scrollState == SCROLL_FROM_MAILS_LIST
            }

            is ActionSideCalendarScrollStopped -> {
                // Only the owning side's stop ends the scroll and returns true.
                if (scrollState == SCROLL_FROM_SIDE_CALENDAR) {
                    scrollState = SCROLL_FINISHED
                    true
                } else {
                    false
                }
            }

            is ActionMailsListScrollStopped -> {
                if (scrollState == SCROLL_FROM_MAILS_LIST) {
                    scrollState = SCROLL_FINISHED
                    true
                } else {
                    false
                }
            }

            is ActionSideCalendarItemClicked -> {
                scrollState = SCROLL_FROM_SIDE_CALENDAR
                true
            }
        }

    companion object {
        /**
         * These values are only compared for equality.
         */
        private const val SCROLL_FINISHED = 0
        private const val SCROLL_FROM_MAILS_LIST = 2
        private const val SCROLL_FROM_SIDE_CALENDAR = 4
    }
}
