/*
 * Switches swipe-to-refresh off while a row is being swiped and back on afterwards; without a
 * binding it does nothing.
 */
package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.view.LeftRightSwipeCallback

class SwipeSelectionListener(private val fragment: MailMessagesListFragment) : LeftRightSwipeCallback.OnSelectedListener {

    override fun onSelected(swiping: Boolean) {
        fragment.binding?.swipeRefreshLayout?.isEnabled = !swiping
    }

}
