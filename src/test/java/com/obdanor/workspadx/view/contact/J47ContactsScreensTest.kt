package com.obdanor.workspadx.view.contact

import android.Manifest
import android.content.ClipboardManager
import android.content.Context
import android.content.ContentProviderOperation
import android.content.Intent
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Email
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.TestWorkspad
import com.obdanor.workspadx.view.activity.MainScreenActivity
import com.obdanor.workspadx.view.mail.MailMessageNewFragment
import com.obdanor.workspadx.view.navigation.NavigationFragment
import device.ContactsProviderStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/**
 * J47-J55 through the app: the contacts button opens the device's contacts (two kept by the
 * contacts provider stand-in) with the source drawer (J49); a contact opens as a card (J50), is
 * starred into the favourites (J48), created (J51), edited and copied (J52), removed (J53), shared
 * as a vCard by mail (J54), called or mailed by a swipe (J55).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestWorkspad::class, instrumentedPackages = ["com.obdanor.workspadx.view.activity"])
class J47ContactsScreensTest {

    @Before
    fun setUp() {
        ContactsProviderStandIn.install()
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS)
        addContact("Zed", "Ann", "+15550001", "ann@example.test")
        addContact("Bo", "Carl", "+15550002", null)
    }

    private fun addContact(family: String, given: String, phone: String, email: String?) {
        val ops = arrayListOf(
            ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI).build(),
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                .withValue(StructuredName.FAMILY_NAME, family)
                .withValue(StructuredName.GIVEN_NAME, given).build(),
            ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
                .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
                .withValue(ContactsContract.Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                .withValue(Phone.NUMBER, phone).withValue(Phone.TYPE, Phone.TYPE_MOBILE).build()
        )
        if (email != null) ops += ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI)
            .withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
            .withValue(ContactsContract.Data.MIMETYPE, Email.CONTENT_ITEM_TYPE)
            .withValue(Email.ADDRESS, email).withValue(Email.TYPE, Email.TYPE_WORK).build()
        RuntimeEnvironment.getApplication().contentResolver.applyBatch(ContactsContract.AUTHORITY, ops)
    }

    private fun MainScreenActivity.waitFor(check: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return
            Thread.sleep(50)
        }
    }

    private fun MainScreenActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.container)

    private fun MainScreenActivity.openContacts(): ContactListFragment {
        waitFor { supportFragmentManager.fragments.any { it is NavigationFragment } }
        val navigation = supportFragmentManager.fragments.first { it is NavigationFragment } as NavigationFragment
        navigation.navigationPresenter.onClickContactsButton()
        waitFor { navigation.childFragmentManager.fragments.any { it is ContactFoldersListFragment } }
        // J49: the device source in the drawer opens the device's contacts again.
        navigation.childFragmentManager.fragments.first { it is ContactFoldersListFragment }
            .requireView().findViewById<TextView>(R.id.deviceText).performClick()
        return shownList()
    }

    private fun MainScreenActivity.shownList(): ContactListFragment {
        waitFor { (screen()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount ?: 0) > 0 }
        return screen() as ContactListFragment
    }

    private val ContactListFragment.adapter
        get() = requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter as ContactAdapter<*>

    private fun MainScreenActivity.openCard(list: ContactListFragment, name: String): ContactFragment {
        list.adapter.onClickContactListener!!.onClickContact(list.adapter.list.first { it.displayName == name })
        waitFor { (screen() as? ContactFragment)?.view?.findViewById<TextView>(R.id.contactName)?.text?.isNotEmpty() == true }
        return screen() as ContactFragment
    }

    @Test
    fun j47ContactsAreListedByLetterAndOpenAsCards() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val list = activity.openContacts()
        // Sorted by the alternative name, under the index letters B and Z.
        assertEquals(listOf("Bo Carl", "Zed Ann"), list.adapter.list.map { it.displayName })
        assertEquals(listOf("B", "Z"), list.adapter.getLetters())
        assertEquals(4, list.adapter.itemCount)

        val card = activity.openCard(list, "Zed Ann")
        assertEquals("Zed Ann", card.requireView().findViewById<TextView>(R.id.contactName).text.toString())
    }

    @Test
    fun j48StarredContactIsInFavourites() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val card = activity.openCard(activity.openContacts(), "Zed Ann")
        card.contactPresenter.onStarContact()
        activity.waitFor { card.requireView().findViewById<View>(R.id.starBadge).visibility == View.VISIBLE }
        card.contactPresenter.onBackPressed()
        val list = activity.shownList()
        list.requireView().findViewById<View>(R.id.favoriteBtn).performClick()
        activity.waitFor { activity.screen() !== list && (activity.screen() as? ContactListFragment)?.view != null }
        val favourites = activity.shownList()
        assertEquals(listOf("Zed Ann"), favourites.adapter.list.map { it.displayName })
    }

    @Test
    fun j53RemovedContactLeavesTheList() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val card = activity.openCard(activity.openContacts(), "Zed Ann")
        card.contactPresenter.onRemoveDialogButtonClicked()
        activity.waitFor { (activity.screen() as? ContactListFragment)?.adapter?.list?.size == 1 }
        assertEquals(listOf("Bo Carl"), (activity.screen() as ContactListFragment).adapter.list.map { it.displayName })
    }

    private fun MainScreenActivity.editor(): ContactNewFragment {
        waitFor { (screen() as? ContactNewFragment)?.view != null }
        return screen() as ContactNewFragment
    }

    private fun names(): List<String> =
        RuntimeEnvironment.getApplication().contentResolver.query(ContactsContract.Contacts.CONTENT_URI,
            arrayOf(ContactsContract.Contacts.DISPLAY_NAME), null, null, ContactsContract.Contacts.DISPLAY_NAME)!!
            .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }

    @Test
    fun j51NewContactIsSavedAndShown() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        activity.openContacts().contactListPresenter.onNewContactClicked()
        val editor = activity.editor()
        val view = editor.requireView()
        view.findViewById<EditText>(R.id.familyName).setText("New")
        view.findViewById<EditText>(R.id.givenName).setText("Dora")
        view.findViewById<View>(R.id.plusPhone).performClick()
        val phones = view.findViewById<ViewGroup>(R.id.phonesContainer)
        phones.getChildAt(0).findViewById<EditText>(R.id.newContact).setText("+15550009")
        editor.contactNewPresenter.onClickDone()

        activity.waitFor { (activity.screen() as? ContactFragment)?.view?.findViewById<TextView>(R.id.contactName)?.text?.isNotEmpty() == true }
        assertEquals("New Dora", activity.screen()!!.requireView().findViewById<TextView>(R.id.contactName).text.toString())
        activity.waitFor { "Dora New" in names() }
        assertEquals(listOf("Ann Zed", "Carl Bo", "Dora New"), names())
    }

    @Test
    fun j52EditedContactIsShownAndCopiedToTheClipboard() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val card = activity.openCard(activity.openContacts(), "Zed Ann")
        card.contactPresenter.onEditContactClicked()
        val editor = activity.editor()
        activity.waitFor { editor.requireView().findViewById<EditText>(R.id.givenName).text.toString() == "Ann" }
        editor.requireView().findViewById<EditText>(R.id.companyEdit).setText("Beta")
        editor.contactNewPresenter.onClickDone()

        activity.waitFor { (activity.screen() as? ContactFragment)?.view?.findViewById<TextView>(R.id.contactCompany)?.text?.toString() == "Beta" }
        val shown = activity.screen() as ContactFragment
        assertEquals("Beta", shown.requireView().findViewById<TextView>(R.id.contactCompany).text.toString())

        shown.contactPresenter.onCopyContactClicked()
        val clipboard = activity.getSystemService(ClipboardManager::class.java)
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.toString().startsWith("Zed Ann\n"))
    }

    @Test
    fun j54ContactIsSharedAsVCardByMail() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val card = activity.openCard(activity.openContacts(), "Zed Ann")
        card.contactPresenter.shareContact()
        activity.waitFor { activity.screen() is MailMessageNewFragment }
        assertTrue(activity.screen() is MailMessageNewFragment)
        val vCard = File(activity.getDir("vCards", Context.MODE_PRIVATE), "Zed Ann.vcf").readText()
        assertTrue(vCard, vCard.contains("FN:Ann Zed\r\n") && vCard.contains("TEL;TYPE=CELL:+15550001\r\n"))
    }

    @Test
    fun j55SwipesCallOrMailTheContact() {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        val list = activity.openContacts()
        val ann = list.adapter.list.first { it.displayName == "Zed Ann" }
        list.contactListPresenter.onSwipedLeft(ann.phones, ann.displayName, 3)
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("+15550001", dial.data!!.schemeSpecificPart)

        list.contactListPresenter.onSwipedRight(ann.emails, ann.displayName, 3)
        activity.waitFor { activity.screen() is MailMessageNewFragment }
        assertTrue(activity.screen() is MailMessageNewFragment)
    }
}
