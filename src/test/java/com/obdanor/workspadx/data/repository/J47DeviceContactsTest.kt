/*
 * Exercises ContactDeviceRepositoryImpl and the contacts interactors against a Robolectric
 * contacts provider. Every contact is created through saveContact and then read back through the
 * list, by id, by search or by photo URI. The fixture wires one repository into a
 * ContactsInteractor whose executors and change subject are set directly. Field labels are
 * resolved from platform resources, so expected values match the stored ones in any locale.
 */
package com.obdanor.workspadx.data.repository

import android.app.Application
import android.content.ContentValues
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.ContactsContract
import androidx.test.core.app.ApplicationProvider
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.Operation
import com.obdanor.workspadx.data.interactor.ContactsInteractor
import com.obdanor.workspadx.data.interactor.DeviceContactInteractorImpl
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.utils.FileUtils
import device.ContactsProviderStandIn
import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.io.File
import java.util.concurrent.Executors

/**
 * The rules J47-J52 rest on, through the app's interactor and repository against the contacts
 * provider stand-in (stubs/device): every field read back as saved (phones cleaned), unstarring,
 * an edit replacing the lists, address hints, and a contact's photo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class J47DeviceContactsTest {

    private lateinit var context: Application
    private lateinit var repository: ContactDeviceRepositoryImpl
    private lateinit var interactor: ContactsInteractor

    @Before
    fun setUp() {
        // The main-thread scheduler runs work inline on the calling thread, so blockingGet returns
        // without the looper being driven. It is reset in tearDown so later tests get the default
        // back.
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        ContactsProviderStandIn.install()
        context = ApplicationProvider.getApplicationContext()
        repository = ContactDeviceRepositoryImpl(context, FileUtils(context))
        interactor = ContactsInteractor(FileUtils(context), repository, ContactViewStateRepositoryImpl()).apply {
            // Assigned directly on the instance before any call, each as a single-thread executor.
            listExecutor = Executors.newSingleThreadExecutor()
            savingExecutor = Executors.newSingleThreadExecutor()
            listChangesSubject = PublishSubject.create()
        }
    }

    @After
    fun tearDown() = RxAndroidPlugins.reset()

    /**
     * Resolves the platform's label for a phone type, the same text the repository is expected to
     * store as a field's type.
     */
    private fun label(type: Int) = context.getString(ContactsContract.CommonDataKinds.Phone.getTypeLabelResource(type))

    private fun emailLabel(type: Int) =
        context.getString(ContactsContract.CommonDataKinds.Email.getTypeLabelResource(type))

    private fun newCard(family: String, given: String) = ContactCard(
        family, given, "", "Acme", "Engineer",
        listOf(ContactField("$given@example.test".lowercase(), emailLabel(ContactsContract.CommonDataKinds.Email.TYPE_WORK), true, 0)),
        listOf(ContactField("+1 (555) 123-4567", label(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE), false, 0)),
        "met at the fair"
    )

    /**
     * Passing true saves a new contact. The returned changedContact carries the id the provider
     * assigned.
     */
    private fun create(card: ContactCard): ContactCard {
        val operation = repository.saveContact(card, true).blockingGet()
        assertEquals(Operation.CONTACT_INSERTED_EVENT, operation.operationCode)
        return operation.changedContact
    }

    @Test
    fun j47CreatedContactIsListedWithItsFields() {
        val zed = create(newCard("Zed", "Ann"))
        val bo = create(newCard("Bo", "Carl"))
        // -1 is the id of a card that was never stored.
        assertNotEquals(-1, zed.id)

        // false asks for all contacts, while true (in the j48 test) asks for starred ones only.
        val list = interactor.getContactsList(false).blockingGet().map.values.toList()
        // Sorted by the alternative display name: "Bo, Carl" before "Zed, Ann".
        assertEquals(listOf(bo.id, zed.id), list.map { it.id })
        val card = list.last()
        assertEquals("Zed Ann", card.displayName)
        assertEquals("Acme", card.company)
        assertEquals("Engineer", card.position)
        assertEquals("met at the fair", card.notes)
        // "+1 (555) 123-4567" comes back as "+15551234567": spaces, brackets and dashes are
        // dropped and the plus is kept.
        assertEquals(listOf("+15551234567"), card.phones.map { it.content })
        assertEquals(listOf("ann@example.test"), card.emails.map { it.content })
        assertTrue(card.emails[0].starred)

        // The read by id must equal the listed card field for field.
        val byId = repository.getContactById(zed.id).blockingGet()
        assertEquals(card, byId)
        assertEquals(label(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE), byId.phones[0].type)
    }

    @Test
    fun j47ContactWithNothingInItIsNotListed() {
        val ann = create(newCard("Zed", "Ann"))
        // A raw contact with no name, phone, e-mail, company or note.
        context.contentResolver.insert(ContactsContract.RawContacts.CONTENT_URI, ContentValues())

        // Uses DeviceContactInteractorImpl directly, so only the repository's filtering decides
        // what is listed.
        assertEquals(listOf(ann.id), DeviceContactInteractorImpl(FileUtils(context), repository)
            .getContactsList(false).blockingGet().map.keys.toList())
    }

    @Test
    fun j48StarredContactIsAFavouriteUntilUnstarred() {
        val ann = create(newCard("Zed", "Ann"))
        create(newCard("Bo", "Carl"))

        // The card's own starred flag, not the stored one, decides the action. Here it is false,
        // so the contact gets starred.
        repository.starContact(ann).blockingAwait()
        assertEquals(listOf(ann.id), interactor.getContactsList(true).blockingGet().map.keys.toList())
        assertTrue(repository.getContactById(ann.id).blockingGet().starred)

        // Set by hand so the same call now unstars the contact.
        ann.starred = true
        repository.starContact(ann).blockingAwait()
        assertTrue(interactor.getContactsList(true).blockingGet().map.isEmpty())
    }

    @Test
    fun j52EditReplacesThePhonesAndDropsTheEmails() {
        val ann = create(newCard("Zed", "Ann"))
        // The copy keeps the id, so saving with false changes the existing contact instead of
        // adding one.
        val edited = ann.copy().apply {
            givenName = "Anna"
            company = "Beta"
            phones = mutableListOf(ContactField("555 0001", label(ContactsContract.CommonDataKinds.Phone.TYPE_HOME), true, 0),
                ContactField("555 0002", label(ContactsContract.CommonDataKinds.Phone.TYPE_WORK), false, 1))
            emails = mutableListOf()
        }
        assertEquals(Operation.CONTACT_CHANGED_EVENT, repository.saveContact(edited, false).blockingGet().operationCode)

        val stored = repository.getContactById(ann.id).blockingGet()
        // name is family then given, as in "Zed Anna".
        assertEquals("Zed Anna", stored.name)
        assertEquals("Beta", stored.company)
        // The two new phones replace the old one. "555 0001" is stored as "5550001".
        assertEquals(listOf("5550001", "5550002"), stored.phones.map { it.content })
        assertTrue(stored.emails.isEmpty())
    }

    @Test
    fun addressHintsFindContactsByNameOrAddress() {
        create(newCard("Zed", "Ann"))
        create(newCard("Bo", "Carl"))
        // The first argument lists addresses to leave out and is empty here, so "carl" matches
        // only Carl's card.
        assertEquals(listOf("carl@example.test"),
            repository.searchByString(emptyList(), "carl", emptyList()).blockingGet().map { it.emails[0].content })
        // Both words of "ann zed" match, though in reverse order of the stored name.
        assertEquals(listOf("Zed Ann"),
            repository.searchByString(emptyList(), "ann zed", emptyList()).blockingGet().map { it.name })
        // Ann's address is listed for exclusion, so her card, the only match for "ann", is left
        // out.
        assertTrue(repository.searchByString(listOf("ann@example.test"), "ann", emptyList()).blockingGet().isEmpty())
    }

    @Test
    fun j51PhotoIsStoredAndRemoved() {
        // Writes a 200×100 red PNG to the cache dir for the card to point at by file URI.
        val png = File(context.cacheDir, "face.png")
        png.outputStream().use { Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
            .compress(Bitmap.CompressFormat.PNG, 100, it) }
        val ann = create(newCard("Zed", "Ann").apply { image = Uri.fromFile(png).toString() })
        val photoUri = "content://com.android.contacts/contacts/${ann.id}/photo"
        // The saved card no longer holds the file URI but the provider's photo URI for the new
        // contact id.
        assertEquals(photoUri, ann.image)
        assertEquals(photoUri, repository.getContactById(ann.id).blockingGet().image)
        assertEquals(listOf(ann.id to photoUri), repository.loadPhotoUri(listOf(ann.id)).toList().blockingGet())

        // An empty image on an update removes the stored photo.
        repository.saveContact(ann.copy().apply { image = "" }, false).blockingGet()
        assertFalse(repository.getContactById(ann.id).blockingGet().image.isNotEmpty())
    }
}
