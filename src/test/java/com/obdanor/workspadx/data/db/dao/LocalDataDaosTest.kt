/*
 * Runs each test against a fresh in-memory WorkspadXDatabase and calls the DAOs directly on the
 * test thread. Each test inserts rows and then checks the rules the queries apply:
 * case-insensitive address lookup with exclusions and escaped LIKE patterns, contact updates and
 * deletes by server id, path-prefix moves and cascading deletes in the local box tree, scoped
 * deletes of server folders, and replace-on-key behaviour for flags and the task queue.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Room
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.db.entities.AddressEntity
import com.obdanor.workspadx.data.db.entities.ContactEntity
import com.obdanor.workspadx.data.db.entities.ContactSyncStateEntity
import com.obdanor.workspadx.data.db.entities.LocalBoxEntity
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.db.entities.TazkEntity
import com.obdanor.workspadx.data.db.entities.TemporaryFlagName
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.ContactField
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Address hints, contacts, the local box tree and the small queues against the schema
 * WorkspadXDatabase_Impl creates.
 */
@RunWith(RobolectricTestRunner::class)
class LocalDataDaosTest {

    /**
     * A new in-memory database for each test instance, so no rows leak between tests.
     * allowMainThreadQueries is needed because the DAOs are called synchronously here.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WorkspadXDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun addressHintsSearchMatchesPartsAndSkipsUsedOnes() {
        val hints = db.addressHintsDao()
        // Four hints, each with its local part as the name; "a_b@corp" holds a literal underscore
        // for the escape check below.
        listOf("ann@corp", "anna@corp", "bob@corp", "a_b@corp").forEach { hints.insert(AddressEntity(it, it.substringBefore('@'), 1)) }
        // Inserting the same address again replaces the first row, so get() returns "Ann".
        hints.insert(AddressEntity("ann@corp", "Ann", 2))

        // The lookup ignores case: "ANN@corp" finds "ann@corp".
        assertEquals("Ann", hints.get("ANN@corp")!!.name)
        // "ann" matches both ann@corp and anna@corp, but addresses in the second argument are left
        // out.
        assertEquals(listOf("anna@corp"), hints.search("ann", listOf("ann@corp")).map { it.email })
        // the backslash escapes the LIKE wildcard
        assertEquals(listOf("a_b@corp"), hints.search("a\\_", emptyList()).map { it.email })
        hints.deleteAll()
        assertTrue(hints.getAllAdresses().isEmpty())
    }

    @Test
    fun contactsAreUpdatedAndDeletedByServerId() {
        val contacts = db.emwContactDao()
        // insert returns one generated row id for each contact, so two ids here.
        val ids = contacts.insert(listOf("S1", "S2").map { id ->
            ContactEntity().apply { serverId = id; givenName = "G$id"; emails = listOf(ContactField("$id@corp", "work", false, 0)) }
        })
        assertEquals(2, ids.size)

        // The update replaces the phone list with the single "+1" entry and sets the given name to
        // "Ann".
        contacts.updateByServerId("S1", "Lee", "Ann", "", listOf(ContactField("+1", "mobile", false, 0)), emptyList(), "Corp", "Dev", "n")
        val s1 = contacts.getContactByServerId("S1")!!
        assertEquals("Ann", s1.givenName)
        assertEquals("+1", s1.phones.single().content)
        // getServerId takes a Long, while localId is converted from the entity's own type.
        assertEquals("S1", contacts.getServerId(s1.localId.toLong()))

        // The sync state is keyed by the contact's local id, not its server id.
        contacts.insert(ContactSyncStateEntity(s1.localId, "CS-1"))
        assertEquals("CS-1", contacts.getSyncState(s1.localId.toLong()))

        // Deletes by server id; S2 and its email stay untouched.
        contacts.deleteContactsById(listOf("S1"))
        assertEquals(listOf("S2@corp"), contacts.getAll()!!.map { it.emails.single().content })
    }

    @Test
    fun localBoxTreeMovesAndDeletesWithItsChildren() {
        val box = db.localBoxDao()
        // A root folder with no parent. Its generated localId is read back through getFolder so
        // the children can point at it.
        box.insert(LocalBoxEntity(path = "/docs", name = "docs", isFolder = true))
        val docs = box.getFolder("/docs")!!
        box.insert(LocalBoxEntity(parentLocalId = docs.localId, path = "/docs/a.txt", name = "a.txt", isFolder = false))
        box.insert(LocalBoxEntity(parentLocalId = docs.localId, path = "/docs/sub", name = "sub", isFolder = true))
        // "/docsX" starts with "/docs" but is not under it, so the move and delete below must
        // leave it alone.
        box.insert(LocalBoxEntity(path = "/docsX", name = "docsX", isFolder = true))
        // A child named "docs" checks that only the leading path is rewritten: it becomes
        // "/papers/docs", not "/papers/papers".
        box.insert(LocalBoxEntity(parentLocalId = docs.localId, path = "/docs/docs", name = "docs", isFolder = true))

        // Looks up a folder by name within a parent path.
        assertEquals("sub", box.getFolder("sub", "/docs")!!.name)
        // Children come back ordered by name.
        assertEquals(listOf("a.txt", "docs", "sub"), box.getFilesFromFolder(docs.localId).map { it.name })

        // Every path under "/docs", and "/docs" itself, is rewritten to start with "/papers".
        box.changeFilesPath("/docs", "/papers")
        // Sorted here because getAll's order is not what is under test.
        assertEquals(listOf("/docsX", "/papers", "/papers/a.txt", "/papers/docs", "/papers/sub"), box.getAll().map { it.path }.sorted())

        // Removes the folder and everything under its path, but not "/docsX".
        box.deleteFileWithChildren("/papers")
        assertEquals(listOf("/docsX"), box.getAll().map { it.path })
        assertNull(box.getFile("/papers/a.txt"))
    }

    @Test
    fun serverFolderGoesWithItsOwnChildrenOnly() {
        val files = db.serverFilesDao()
        // Server paths use backslashes: x.txt lies in folder "docs" inside "a", while y.txt lies
        // in a different "docs" at the source root.
        files.insert(listOf(
            ServerFileEntity(name = "docs", isDirectory = true, path = "a", sourceId = "S", devicePath = "/S/a/docs"),
            ServerFileEntity(name = "x.txt", path = "a\\docs", sourceId = "S", devicePath = "/S/a/docs/x.txt"),
            ServerFileEntity(name = "y.txt", path = "docs", sourceId = "S", devicePath = "/S/docs/y.txt")
        ))

        // Deletes folder "docs" at path "a" of source "S" with its children. The root-level
        // "docs\y.txt" survives.
        files.deleteFileWithChildren("S", "a", "docs")
        assertEquals(listOf("y.txt"), files.getFiles("S").map { it.name })
    }

    @Test
    fun flagsBodiesAndQueuesFollowTheirKeys() {
        val flags = db.temporaryFlagsDao()
        flags.insertTemporaryFlag(TemporaryFlagsEntity("M1", TemporaryFlagName.IS_READ, true))
        // Same message and flag: the later value replaces the earlier row instead of adding one.
        flags.insertTemporaryFlag(TemporaryFlagsEntity("M1", TemporaryFlagName.IS_READ, false))
        flags.insertTemporaryFlag(TemporaryFlagsEntity("M1", TemporaryFlagName.IS_REPLY, true))
        // Moves every flag of M1 over to M2, for example after the message id changes.
        flags.updateTemporaryFlagsMessageIds("M1", "M2")
        // The flag kind is passed as its enum ordinal here.
        flags.deleteTemporaryFlag("M2", TemporaryFlagName.IS_REPLY.ordinal)
        assertEquals(listOf(TemporaryFlagsEntity("M2", TemporaryFlagName.IS_READ, false)), flags.getTemporaryFlagsByMessageId("M2"))

        val queue = db.tasksQueueDao()
        // "a" is queued twice.
        listOf("a", "b", "a").forEach { queue.insert(TazkEntity("Task", it)) }
        // Deleting by serialized task removes both "a" rows.
        queue.delete("a")
        assertEquals(listOf("b"), queue.getAll().map { it.serializedTask })
    }
}
