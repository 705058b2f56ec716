/*
 * Drives the contacts screens end to end: before each test two contacts are written into the
 * device's contacts provider, then openContacts logs in, opens the drawer's contacts button and
 * the device source, and waits for a non-empty ContactListFragment. The helpers below read that
 * list's ContactAdapter, replay its insert and remove notifications against a snapshot of its
 * rows, click rows after laying the RecyclerView out on a tall screen, and work the card's pop-up
 * menu and the toolbar menu. The tests check sorting and index letters, the adapter's
 * notifications, how many content observers the list keeps across lifecycle changes, and each card
 * action.
 */
package com.obdanor.workspadx.view.contact

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProviderOperation
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.AppHost
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.view.mail.MailMessageNewFragment
import com.obdanor.workspadx.view.navigation.NavigationFragment
import device.DocumentsProviderStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import java.io.File
import java.time.Duration

/**
 * J47-J55 through the app, logged in to the gateway: the contacts button opens the device's
 * contacts (two kept by the contacts provider stand-in) from the source drawer (J49); a contact
 * opens as a card (J50), is starred into the favourites (J48), created (J51), edited and copied
 * (J52), removed (J53), shared as a vCard by mail (J54), called or mailed by a swipe (J55).
 */
class J47ContactsScreensTest : AppHost() {

    /**
     * Runs before every test, so each one starts with Zed Ann (phone and work e-mail) and Bo Carl
     * (phone only); the permissions are granted before the contacts are written and before any
     * screen reads them.
     */
    @Before
    fun seedContacts() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        // Zed Ann is the only seeded contact with an e-mail address, which the right swipe in j55
        // needs.
        addContact("Zed", "Ann", "+15550001", "ann@example.test")
        addContact("Bo", "Carl", "+15550002", null)
    }

    /**
     * Writes one contact in a single batch: a raw contact insert, then its name, phone and
     * optional e-mail data rows.
     */
    private fun addContact(family: String, given: String, phone: String, email: String?) {
        // Each data row takes RAW_CONTACT_ID from the result of operation 0, the raw contact
        // insert, so the raw contact insert must stay first in the batch.
        fun data(mimetype: String) = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0).withValue(ContactsContract.Data.MIMETYPE, mimetype)
        val ops = arrayListOf(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).build(),
            data(StructuredName.CONTENT_ITEM_TYPE).withValue(StructuredName.FAMILY_NAME, family)
                .withValue(StructuredName.GIVEN_NAME, given).build(),
            data(Phone.CONTENT_ITEM_TYPE).withValue(Phone.NUMBER, phone).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build()
        )
        // With a null e-mail no e-mail row is written, so the contact ends up with an empty e-mail
        // list.
        if (email != null) ops += data(Email.CONTENT_ITEM_TYPE).withValue(Email.ADDRESS, email).withValue(Email.TYPE, Email.TYPE_WORK).build()
        // The back references resolve only within this one applyBatch call.
        app.contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
    }

    /** Logs in, presses the drawer's contacts button, then the device source in the drawer (J49). */
    private fun openContacts(): ContactListFragment {
        loginAs("alice")
        // Throws if the navigation fragment isn't among the activity's top-level fragments.
        val navigation = activity.supportFragmentManager.fragments.first { it is NavigationFragment }
        // The button works once the session's policies have enabled messaging.
        waitFor("contacts button") { navigation.requireView().findViewById<View>(R.id.contactsButton).takeIf { it.hasOnClickListeners() } }.performClick()
        // The source drawer is a child fragment of the navigation fragment; the wait lasts until
        // its view exists.
        waitFor("contact sources") { navigation.childFragmentManager.fragments.firstOrNull { it is ContactFoldersListFragment }?.view }
            .findViewById<TextView>(R.id.deviceText).performClick()
        return shownList()
    }

    /**
     * Waits until the screen is a ContactListFragment whose adapter has at least one item, so it
     * keeps waiting on an empty contact list.
     */
    private fun shownList(): ContactListFragment =
        waitFor("contacts") { (screen() as? ContactListFragment)?.takeIf { (it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 } }

    /**
     * Matches the display names exactly and in order, for example ("Bo Carl", "New Dora", "Zed
     * Ann") once New Dora is saved.
     */
    private fun waitForList(vararg names: String) =
        waitFor("list ${names.toList()}") { (screen() as? ContactListFragment)?.takeIf { it.view != null && it.names() == names.toList() } }

    /**
     * Throws if the fragment's view isn't created yet.
     */
    private val ContactListFragment.adapter
        get() = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as ContactAdapter<*>

    /**
     * Reads the adapter's contact list, so the index letter rows aren't included.
     */
    private fun ContactListFragment.names() = adapter.list.map { it.displayName }

    /** The adapter's rows: the index letters and the contacts' names. */
    private fun ContactAdapter<*>.rows() = (0 until itemCount).map { charactersMap[it] ?: getItemByAdapterPos(it).displayName }

    /** The rows before [change] as its notifications leave them (a row notified inserted is read after it). */
    private fun ContactAdapter<*>.notifiedRows(change: () -> Unit): List<String> {
        // The snapshot is nullable so that inserted slots can be marked until the change is done.
        val rows = rows().toMutableList<String?>()
        // Only range removes and inserts are replayed; any other notification leaves the snapshot
        // as it is, so the result matches the final rows only if removes and inserts account for
        // the whole change.
        val observer = object : RecyclerView.AdapterDataObserver() {
            // Removing at the same start each time works because every removal shifts the later
            // rows down; for example (2, 2) on [B, Bo Carl, Bo Dan, Z] drops Bo Dan and Z.
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = repeat(itemCount) { rows.removeAt(positionStart) }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = repeat(itemCount) { rows.add(positionStart, null) }
        }
        // The observer is registered only around the change, so notifications from before or after
        // it can't touch the snapshot.
        registerAdapterDataObserver(observer)
        change()
        unregisterAdapterDataObserver(observer)
        // Each inserted slot is filled from the rows after the change at the same index, or "?"
        // past their end, so an insert notified at the wrong position leaves rows that differ from
        // the expected list.
        return rows.mapIndexed { i, row -> row ?: rows().getOrElse(i) { "?" } }
    }

    /** Clicks the contact's row (laid out on a tall screen so every row is there). */
    private fun openCard(list: ContactListFragment, name: String): ContactFragment {
        // An exact 1080 by 4000 layout makes the RecyclerView create a child view for every row;
        // without it there are no children and the name can't be found.
        val recycler = list.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        // Depth-first search for the first TextView whose whole text equals the name.
        fun View.find(text: String): View? = when (this) {
            is TextView -> takeIf { it.text.toString() == text }
            is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
            else -> null
        }
        // The row's clickable part that holds the name (the header of a compact row, the body of a detailed one).
        var row = recycler.find(name)
        // Throws on the !! if no TextView shows the name; otherwise climbs to the nearest ancestor
        // that has a click listener.
        while (!row!!.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        return shownCard()
    }

    /**
     * Waits for a non-empty contactName, so a card for a contact with no name doesn't satisfy it;
     * that test waits on contactCompany instead.
     */
    private fun shownCard(): ContactFragment =
        waitFor("contact card") { (screen() as? ContactFragment)?.takeIf { it.view?.findViewById<TextView>(R.id.contactName)?.text?.isNotEmpty() == true } }

    /**
     * Reads the current screen, not a given fragment.
     */
    private fun text(id: Int) = screen()!!.requireView().findViewById<TextView>(id).text.toString()

    /** Picks an item of the card's pop-up menu (the three dots by the name). */
    private fun cardMenu(card: ContactFragment, item: Int) {
        card.requireView().findViewById<View>(R.id.contactMenu).performClick()
        // Runs the item's handler on the latest pop-up, as if it had been tapped.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(item, 0)
    }

    /** Presses a toolbar item once the next frame has rebuilt the menu (the editor's Done turns on as fields are typed). */
    private fun toolbarAction(item: Int): Boolean {
        // Running the main looper for 100 ms lets posted menu invalidations happen before the item
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Returns false when the item is disabled or not handled; the empty editor's check relies
        // on this.
        return screen()!!.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(item, 0)
    }

    private fun editor(): ContactNewFragment = waitFor("contact editor") { (screen() as? ContactNewFragment)?.takeIf { it.view != null } }

    @Test
    fun j47ContactsAreListedByLetterRefreshedAndOpenAsCards() {
        // The seeded list has two contacts and four rows in all: two letter rows and two contact
        // rows.
        val list = openContacts()
        // Sorted by the alternative name, under the index letters B and Z.
        assertEquals(listOf("Bo Carl", "Zed Ann"), list.names())
        assertEquals(listOf("B", "Z"), list.adapter.getLetters())
        assertEquals(4, list.adapter.itemCount)

        // A contact added on the device shows after a refresh (what the pull-to-refresh calls).
        addContact("Ahn", "Dee", "+15550003", null)
        // Calls the refresh directly instead of performing a pull gesture.
        list.contactListPresenter.reloadContactsWithPermission()
        // Ahn Dee sorts first, so a new letter A appears before B and Z.
        waitFor("refreshed list") { list.names().size == 3 }
        assertEquals(listOf("A", "B", "Z"), list.adapter.getLetters())

        // The card's name must match the row that was clicked.
        openCard(list, "Zed Ann")
        assertEquals("Zed Ann", text(R.id.contactName))
    }

    @Test
    fun j47RemovedContactTakesItsRowAndALastOneItsHeader() {
        // A second contact under B is added before the list opens, so removing one of the two must
        // keep the B header.
        addContact("Bo", "Dan", "+15550004", null)
        val adapter = openContacts().adapter
        assertEquals(listOf("B", "Bo Carl", "Bo Dan", "Z", "Zed Ann"), adapter.rows())
        // The header stays for the contact left under B, and goes with the last one.
        assertEquals(listOf("B", "Bo Carl", "Z", "Zed Ann"), adapter.notifiedRows { adapter.remove(adapter.list[1].id) })
        // Removing Bo Carl, the last contact under B, must notify two removed rows, the B header
        // and the contact, leaving [Z, Zed Ann].
        assertEquals(listOf("Z", "Zed Ann"), adapter.notifiedRows { adapter.remove(adapter.list[0].id) })
        // The rows read afresh agree with what the notifications produced.
        assertEquals(listOf("Z", "Zed Ann"), adapter.rows())
    }

    @Test
    fun j47InsertedContactTakesItsRowAndANewLetterItsHeader() {
        val adapter = openContacts().adapter
        // A card with only family and given names set; every other field is an empty string or an
        // empty list.
        fun card(family: String, given: String) = ContactCard(family, given, "", "", "", emptyList(), emptyList(), "")
        // Index 2 of the contact list is after Zed Ann, under the existing Z, so only the
        // contact's row is inserted.
        assertEquals(listOf("B", "Bo Carl", "Z", "Zed Ann", "Zed Bea"), adapter.notifiedRows { adapter.insert(2, card("Zed", "Bea")) })
        // Ahn Dee at index 0 needs a new letter, so both the A header and its row are inserted at
        // the top.
        assertEquals(listOf("A", "Ahn Dee", "B", "Bo Carl", "Z", "Zed Ann", "Zed Bea"), adapter.notifiedRows { adapter.insert(0, card("Ahn", "Dee")) })
        assertEquals(listOf("A", "Ahn Dee", "B", "Bo Carl", "Z", "Zed Ann", "Zed Bea"), adapter.rows())
    }

    @Test
    fun j47UpdatedListTakesItsOwnHeaders() {
        val adapter = openContacts().adapter
        // Replacing the list with Zed Ann alone rebuilds the letters, so the B header doesn't
        // survive.
        adapter.update(listOf(adapter.list.last()))
        assertEquals(listOf("Z", "Zed Ann"), adapter.rows())
    }

    @Test
    fun j47ListWatchesTheDeviceOnceWhileTheAppIsAway() {
        // Counts the observers registered on the contacts URI.
        fun watchers() = shadowOf(app.contentResolver).getContentObservers(ContactsContract.Contacts.CONTENT_URI).size
        val list = openContacts()
        // Paused alone (another app's dialog on top), then left.
        controller.pause().resume().pause().stop()
        assertEquals(1, watchers())
        controller.restart().resume()
        // Left and opened again twice while a card is shown over the list.
        openCard(list, "Zed Ann")
        // Two full leave-and-return cycles with the card on top must not add observers.
        repeat(2) { controller.pause().stop().restart().resume() }
        controller.pause().stop()
        assertEquals(1, watchers())
        // Resumes so the test ends with the activity in the foreground.
        controller.restart().resume()
    }

    @Test
    fun j48StarredContactIsInFavourites() {
        val card = openCard(openContacts(), "Zed Ann")
        cardMenu(card, R.id.star_unstar)
        // The star badge shows once starring is applied, before the test goes back.
        waitFor("star") { card.requireView().findViewById<View>(R.id.starBadge).isShown }
        activity.onBackPressed()
        val list = shownList()
        list.requireView().findViewById<View>(R.id.favoriteBtn).performClick()
        // The identity check tells the favourites screen apart from the contact list still held in
        // list.
        val favourites = waitFor("favourites") { (screen() as? ContactListFragment)?.takeIf { it !== list && it.view != null } }
        waitFor("favourite contact") { favourites.names().isNotEmpty() }
        assertEquals(listOf("Zed Ann"), favourites.names())
    }

    @Test
    fun j51NewContactIsSavedAndShown() {
        openContacts().requireView().findViewById<View>(R.id.fab).performClick()
        val view = editor().requireView()
        view.findViewById<EditText>(R.id.familyName).setText("New")
        view.findViewById<EditText>(R.id.givenName).setText("Dora")
        // plusPhone adds one empty phone row, child 0 of phonesContainer.
        view.findViewById<View>(R.id.plusPhone).performClick()
        view.findViewById<ViewGroup>(R.id.phonesContainer).getChildAt(0).findViewById<EditText>(R.id.newContact).setText("+15550009")
        // A photo from the gallery: the device's picker answers with an image document.
        val folder = File(app.cacheDir, "device-documents").apply { mkdirs() }
        // A 200 by 100 red PNG is written as the image the picker will return.
        File(folder, "face.png").outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
        DocumentsProviderStandIn.install(folder)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        view.findViewById<View>(R.id.avatar).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Choosing position 1 in the avatar dialog starts the picker activity for a result, which
        // is answered with the image's document URI.
        val picker = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(DocumentsProviderStandIn.uri("face.png")))
        // Done must be enabled and handled for the save to start.
        assertTrue(toolbarAction(R.id.doneBtn))

        shownCard()
        assertEquals("New Dora", text(R.id.contactName))
        activity.onBackPressed()
        // Opened again, the card shows the photo the device keeps in place of the initials.
        openCard(waitForList("Bo Carl", "New Dora", "Zed Ann"), "New Dora")
        // A BitmapDrawable on the card's avatar shows the saved photo.
        waitFor("photo on the card") { screen()!!.requireView().findViewById<ImageView>(R.id.avatar).drawable is BitmapDrawable }
    }

    @Test
    fun j51ContactWithNoNameIsListedByItsCompany() {
        openContacts().requireView().findViewById<View>(R.id.fab).performClick()
        val view = editor().requireView()
        // With nothing typed the Done button stays off.
        assertEquals(false, toolbarAction(R.id.doneBtn))
        // A company alone is enough to enable Done.
        view.findViewById<EditText>(R.id.companyEdit).setText("Acme")
        assertTrue(toolbarAction(R.id.doneBtn))

        // shownCard can't be used here because contactName stays empty, so the wait is on
        // contactCompany.
        waitFor("card") { (screen() as? ContactFragment)?.view?.findViewById<TextView>(R.id.contactCompany)?.text?.toString() == "Acme" }
        assertEquals(View.GONE, screen()!!.requireView().findViewById<View>(R.id.contactName).visibility)
        activity.onBackPressed()
        // The company serves as the display name and sorts first in the list.
        waitForList("Acme", "Bo Carl", "Zed Ann")
    }

    @Test
    fun j51ContactWithALongDomainEndingIsSaved() {
        openContacts().requireView().findViewById<View>(R.id.fab).performClick()
        val view = editor().requireView()
        view.findViewById<EditText>(R.id.familyName).setText("Eve")
        view.findViewById<View>(R.id.plusEmail).performClick()
        // The address ends in a six-letter domain, and Done must accept it.
        view.findViewById<ViewGroup>(R.id.emailContainer).getChildAt(0).findViewById<EditText>(R.id.newContact).setText("eve@example.online")
        assertTrue(toolbarAction(R.id.doneBtn))
        shownCard()
        assertEquals("Eve", text(R.id.contactName))
    }

    @Test
    fun j51ContactKeptOnTheEditorIsSavedWhenTheAppIsLeft() {
        openContacts().requireView().findViewById<View>(R.id.fab).performClick()
        editor().requireView().findViewById<EditText>(R.id.familyName).setText("Kept")
        // Back asks whether to drop the changes; the question is dismissed and the editor stays.
        activity.onBackPressed()
        // Cancelling the question keeps the editor open with the typed name.
        waitFor("discard question") { ShadowDialog.getLatestDialog() as? AlertDialog }.cancel()
        controller.pause().stop()
        // Polls the provider's display names until the kept contact appears, since leaving the app
        // is what saves it.
        waitFor("contact saved on the device") {
            app.contentResolver.query(ContactsContract.Contacts.CONTENT_URI, arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, null)!!
                .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }.takeIf { "Kept" in it }
        }
        // Brings the activity back so the test ends in the foreground.
        controller.start().resume()
    }

    @Test
    fun j52EditedContactIsShownAndCopiedToTheClipboard() {
        openCard(openContacts(), "Zed Ann")
        toolbarAction(R.id.edit)
        val editor = editor()
        // Waits until the editor holds the contact's data before typing, so the typed company
        // isn't overwritten.
        waitFor("contact in editor") { editor.requireView().findViewById<EditText>(R.id.givenName).text.toString() == "Ann" }
        editor.requireView().findViewById<EditText>(R.id.companyEdit).setText("Beta")
        assertTrue(toolbarAction(R.id.doneBtn))

        // Waits for the card to show the edited company before copying.
        val card = waitFor("edited card") { (screen() as? ContactFragment)?.takeIf { text(R.id.contactCompany) == "Beta" } }
        cardMenu(card, R.id.copy_contact)
        val clip = activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString()
        // The copied text must start with the name on its own line and include the new company.
        assertTrue(clip, clip.startsWith("Zed Ann\n") && "Beta" in clip)
    }

    @Test
    fun j53RemovedContactLeavesTheList() {
        val card = openCard(openContacts(), "Zed Ann")
        cardMenu(card, R.id.del_cont)
        // Confirms the removal with the dialog's positive button.
        waitFor("remove dialog") { dialogButton(AlertDialog.BUTTON_POSITIVE) }.performClick()
        waitForList("Bo Carl")
    }

    @Test
    fun j54ContactIsSharedAsVCardByMail() {
        val card = openCard(openContacts(), "Zed Ann")
        cardMenu(card, R.id.send_contact)
        // Sharing opens the mail editor with the contact attached.
        waitForScreen<MailMessageNewFragment>()
        waitFor("vCard attachment") { visibleTexts().containsAll(listOf("VCF", "Zed, Ann")) }
    }

    @Test
    fun j55SwipesCallOrMailTheContact() {
        val list = openContacts()
        val ann = list.adapter.list.first { it.displayName == "Zed Ann" }
        // A left swipe is given the contact's phones and must start a dial intent.
        list.contactListPresenter.onSwipedLeft(ann.phones, ann.displayName, 3)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        // The dial URI carries Ann's seeded number.
        assertEquals("+15550001", dial.data!!.schemeSpecificPart)

        // A right swipe is given the e-mails and opens the mail editor.
        list.contactListPresenter.onSwipedRight(ann.emails, ann.displayName, 3)
        waitForScreen<MailMessageNewFragment>()
        // The recipient may show as the name or as the address.
        waitFor("recipient") { visibleTexts().any { "Zed Ann" in it || "ann@example.test" in it } }
    }
}
