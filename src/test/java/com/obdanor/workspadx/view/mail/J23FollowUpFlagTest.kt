package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** J23: the row menu flags a message for follow-up, clears it and flags it again, in the list and on the gateway. */
class J23FollowUpFlagTest : MailListHost() {

    @Test
    fun messageIsFlagged() {
        openInbox()
        markFromRowMenu(flagged = true)
        assertTrue(item("Quarterly numbers").hasFollowUpFlag)
        // Later changes of the same kind on the same message reach the gateway too.
        markFromRowMenu(flagged = false)
        markFromRowMenu(flagged = true)
    }

    /** Flags or clears Quarterly numbers from its row menu, and waits for the gateway and then the list to show it. */
    private fun markFromRowMenu(flagged: Boolean) {
        rowMenu("Quarterly numbers", R.id.mark_message)
        waitFor("flag $flagged on the gateway") { (gateway.message("alice", "Inbox", "Quarterly numbers")!!["flag"] != "0") == flagged }
        // The list flips the flag at once, but a list loaded again before the reply comes in (a sync,
        // or more rows) shows it as it was until the next sync.
        list.mailMessageListPresenter.onSwipeRefreshNew()
        waitFor("flag $flagged in the list") { item("Quarterly numbers").hasFollowUpFlag == flagged }
    }
}
