/*
 * Logs in, waits for the mail list and the user's name in the drawer header, then clicks each
 * module button in turn. After each click it waits until the shown screen is an instance of that
 * module's fragment class. The buttons run in a fixed order, so each click starts from the screen
 * the previous one left.
 */
package com.obdanor.workspadx.view.navigation

import android.widget.TextView
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.screens.calendarlist.CalendarAppointmentsFragment
import com.obdanor.workspadx.view.assistant.AssistantFragment
import com.obdanor.workspadx.view.contact.ContactListFragment
import com.obdanor.workspadx.view.files.FileAttachmentsListFragment
import com.obdanor.workspadx.view.mail.MailMessagesListFragment
import com.obdanor.workspadx.view.settings.SettingsContainerFragment
import org.junit.Test

/** J12: the drawer's header shows the user; each module button shows its module's screen. */
class J12DrawerModulesTest : AppHost() {

    @Test
    fun eachDrawerButtonShowsItsModule() {
        loginAs("alice")
        waitForScreen<MailMessagesListFragment>()
        // The drawer is the NavigationFragment held by the activity; its view is looked up once
        // and reused for every click.
        val drawer = activity.supportFragmentManager.fragments.first { it is NavigationFragment }.requireView()
        waitFor("user header") { drawer.findViewById<TextView>(R.id.userSystem).text.toString() == "alice" }
        // Mail comes after the assistant, so this also covers going back to mail from another
        // module.
        for ((button, module) in listOf(
            R.id.calendarButton to CalendarAppointmentsFragment::class.java,
            R.id.contactsButton to ContactListFragment::class.java,
            R.id.filesButton to FileAttachmentsListFragment::class.java,
            R.id.assistantButton to AssistantFragment::class.java,
            R.id.mailButton to MailMessagesListFragment::class.java,
            R.id.settingsButton to SettingsContainerFragment::class.java,
        )) {
            drawer.findViewById<android.view.View>(button).performClick()
            // screen() is read again on each poll; isInstance also accepts a subclass of the
            // module's fragment.
            waitFor(module.simpleName) { module.isInstance(screen()) }
        }
    }
}
