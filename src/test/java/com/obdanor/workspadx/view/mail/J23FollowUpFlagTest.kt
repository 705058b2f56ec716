package com.obdanor.workspadx.view.mail

import com.obdanor.workspadx.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** J23: the row menu flags a message for follow-up, clears it and flags it again, in the list and on the gateway. */
class J23FollowUpFlagTest : MailListHost() {

    @Test
    fun messageIsFlagged() {
        openInbox()
        rowMenu("Quarterly numbers", R.id.mark_message)
        waitFor("flagged on the gateway") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["flag"] != "0" }
        // The list flips the flag at once, but a list shown again before the reply comes in shows it
        // as it was until the next sync.
        list.mailMessageListPresenter.onSwipeRefreshNew()
        waitFor("flagged in the list") { item("Quarterly numbers").hasFollowUpFlag }
        assertTrue(item("Quarterly numbers").hasFollowUpFlag)
        // Later changes of the same kind on the same message reach the gateway too.
        rowMenu("Quarterly numbers", R.id.mark_message)
        waitFor("cleared on the gateway") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["flag"] == "0" }
        rowMenu("Quarterly numbers", R.id.mark_message)
        waitFor("flagged again on the gateway") { gateway.message("alice", "Inbox", "Quarterly numbers")!!["flag"] != "0" }
    }
}
