/*
 * Drives a pushed-mail notification end to end: the user is moved off the mail list, mail arrives
 * on the gateway, the push service gets a matching data message, and the notification's saved
 * intent is replayed into the activity. A second test then checks that the folder shown before
 * still holds its stored sync state.
 */
package com.obdanor.workspadx.push

import android.app.NotificationManager
import android.content.Context
import android.view.View
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment
import com.obdanor.workspadx.view.mail.MailListHost
import com.obdanor.workspadx.view.mail.MailMessageFragment
import com.obdanor.workspadx.view.navigation.NavigationFragment
import gateway.GatewayMailbox
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J13: away from the mail list, a tap on a pushed mail's notification syncs its folder (one not listed yet) and opens that mail. */
class J13OpenPushedMailTest : MailListHost() {

    @Test
    fun tapOnPushOpensTheMail() {
        openInbox()
        tapPushedJunkMail()
    }

    @Test
    fun mailPushedToAnotherFolderLeavesTheShownFolderItsSyncState() {
        openInbox()
        tapPushedJunkMail()
        // The current folder must still be the inbox after the junk mail was opened from the push.
        val inbox = runBlocking { app.foldersInteractor.getCurrentFolderSuspend(this).getOrThrow() }
        // Reads the inbox's sync_state straight from the database, to compare with the
        // interactor's copy.
        val stored = WorkspadXDatabase.getInstance(app).openHelper.readableDatabase
            .query("SELECT sync_state FROM folders WHERE id = ?", arrayOf("alice-inbox")).use { it.moveToFirst(); it.getString(0) }
        assertEquals("alice-inbox", inbox.id)
        assertEquals(stored, inbox.syncState)
    }

    private fun tapPushedJunkMail() {
        // Leaves the mail list by pressing the calendar button, so the tap starts away from it.
        activity.supportFragmentManager.fragments.first { it is NavigationFragment }.requireView().findViewById<View>(R.id.calendarButton).performClick()
        waitForScreen<CalendarAppointmentsFragment>()
        GatewayMailbox.arrive(gateway, "alice", "Junk Email", "Pushed news", "Bob Baker <bob@example.test>")
        // The push carries the gateway's own id for the new message, looked up after it arrived.
        val id = gateway.message("alice", "Junk Email", "Pushed news")!!["id"]!!
        Robolectric.buildService(PushFirebaseService::class.java).create().get()
            .onMessageReceived(J40PushNotificationTest.push("alice-junk", id, "Pushed news"))
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        // Replays the notification's saved intent into the paused activity, then resumes it, as a
        // tap on the notification would.
        controller.pause().newIntent(shadowOf(manager.allNotifications.single().contentIntent).savedIntent).resume()
        waitForScreen<MailMessageFragment>()
        waitFor("pushed mail shown") { visibleTexts().takeIf { "Pushed news" in it } }
    }
}
