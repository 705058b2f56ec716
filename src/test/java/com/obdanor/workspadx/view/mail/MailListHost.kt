package com.obdanor.workspadx.view.mail

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.navigation.NavigationFragment
import org.robolectric.shadows.ShadowPopupMenu

/** The mail list's part for J16-J27: the Inbox opened after login, its rows, their menu, the drawer's folder tree. */
abstract class MailListHost : AppHost() {

    val list: MailMessagesListFragment get() = screen() as MailMessagesListFragment

    fun subjects(): List<String> = list.mailsAdapter?.items?.map { it.subject }.orEmpty()

    fun item(subject: String): MailMessageViewItem = list.mailsAdapter!!.items.first { it.subject == subject }

    /**
     * Logs in and waits until the Inbox lists the seed's three messages and its first sync is over
     * (a sync still running would bring the older state over a change made now).
     */
    fun openInbox(user: String = "alice", count: Int = 3, server: String = gateway.uri()): MailMessagesListFragment {
        loginAs(user, server = server)
        waitFor("inbox listed") { (screen() as? MailMessagesListFragment)?.takeIf { subjects().size >= count } }
        waitFor("inbox synced") { "Updating…" !in visibleTexts() && syncState("$user-inbox").isNotEmpty() }
        return list
    }

    private fun syncState(folderId: String): String =
        WorkspadXDatabase.getInstance(app).openHelper.readableDatabase.query("SELECT sync_state FROM folders WHERE id = ?", arrayOf(folderId))
            .use { if (it.moveToFirst()) it.getString(0) else "" }

    /** The rows of the app's stored task queue. */
    fun storedTasks(): Int =
        WorkspadXDatabase.getInstance(app).openHelper.readableDatabase.query("SELECT COUNT(*) FROM tasks").use { it.moveToFirst(); it.getInt(0) }

    /** The replies to a message that reached a user's Inbox on the gateway. */
    fun repliesTo(subject: String, user: String = "bob"): List<String> =
        gateway.messages(user, "Inbox").filter { it.endsWith(subject) && it != subject }

    /** The shown row of a message (scrolled into view). */
    fun row(subject: String): View {
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val position = list.mailsAdapter!!.items.indexOfFirst { it.subject == subject }
        recycler.scrollToPosition(position)
        return waitFor("row $subject") { recycler.findViewHolderForAdapterPosition(position)?.itemView }
    }

    /** Picks an entry of a row's menu (the three dots). */
    fun rowMenu(subject: String, id: Int) {
        row(subject).findViewById<View>(R.id.mailMenu).performClick()
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
    }

    /** The drawer's folder tree. */
    fun folderTree(): MailFoldersListFragment {
        val navigation = activity.supportFragmentManager.fragments.first { it is NavigationFragment }
        return navigation.childFragmentManager.fragments.first { it is MailFoldersListFragment } as MailFoldersListFragment
    }

    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString()?.takeIf { it.isNotBlank() })

    /** Clicks a folder's name in a folder tree. */
    fun clickFolder(tree: View, name: String) {
        val nameView = waitFor("folder $name") { tree.findViewWithText(name) }
        (nameView.parent as View).performClick()
    }

    private fun View.findViewWithText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findViewWithText(text) } }
}
