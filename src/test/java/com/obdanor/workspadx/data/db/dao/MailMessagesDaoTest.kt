/*
 * Runs mail storage tests against a fresh in-memory WorkspadXDatabase, calling the DAOs on the
 * test thread. The helpers build a message, or a MessageWithBodyDto carrying an HTML body, one
 * attachment and a meeting request, all keyed by the message id. insertMessages stores that bundle
 * and returns it with the generated localId, which later reads, flag updates and attachment calls
 * use. The tests also cover newest-first paging and folder sync state, cascades when messages are
 * deleted, and attachment paths kept per message.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.room.Room
import com.obdanor.workspadx.data.db.Mappers
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.Email
import com.obdanor.workspadx.data.db.entities.FolderEntity
import com.obdanor.workspadx.data.db.entities.MailBodyEntity
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.db.entities.MeetingRequestEntity
import com.obdanor.workspadx.data.dto.Flag
import com.obdanor.workspadx.data.dto.MeetingRequest
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto
import com.obdanor.workspadx.data.repository.entities.MessageWithBodyDto
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.simpleframework.xml.core.Persister

/**
 * Mail storage against the schema WorkspadXDatabase_Impl creates: messages with their bodies,
 * attachments and meeting requests, folder paging and the deletes that cascade from a message.
 */
@RunWith(RobolectricTestRunner::class)
class MailMessagesDaoTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), WorkspadXDatabase::class.java)
        .allowMainThreadQueries().build()
    /**
     * All message queries go through this DAO; folders, bodies and attachments use their own DAOs
     * from the same db.
     */
    private val dao = db.mailMessagesDao()

    @After
    fun close() = db.close()

    /**
     * Every test message has subject "subject <id>", sender Bob and recipient Alice, so the
     * asserts can derive the expected values from the id.
     */
    private fun message(id: String, folder: String = "F1", received: Long = 100) =
        MailMessageEntity(id = id, folderId = folder, subject = "subject $id", from = Email("bob@corp", "Bob"),
            to = listOf(Email("alice@corp", "Alice")), received = received)

    /**
     * The attachment's id, name and content id and the meeting's appointment id all derive from
     * the message id, for example "A-M1" and "cid-M1" for M1.
     */
    private fun withBody(id: String, folder: String = "F1", received: Long = 100) = MessageWithBodyDto(
        message(id, folder, received), "<b>$id</b>", MailBodyEntity.BodyType.HTML,
        listOf(AttachmentEntity(id = "A-$id", name = "$id.pdf", size = 10, type = "application/pdf", contentId = "cid-$id")),
        MeetingRequestEntity(appointmentId = "AP-$id", location = "Room 1"))

    @Test
    fun insertMessagesKeepsBodyAttachmentsAndMeetingTogether() {
        // insertMessages returns the stored bundles with their generated localId filled in.
        val inserted = dao.insertMessages(listOf(withBody("M1", received = 200)))
        val localId = inserted[0].mailMessageEntity.localId
        assertTrue(localId > 0)

        // Reads the message back with its body, attachments and meeting request joined by localId.
        val stored = dao.getMessageDao(localId)
        assertEquals("subject M1", stored.mailMessageEntity.subject)
        assertEquals("Alice", stored.mailMessageEntity.to[0].name)
        assertEquals("<b>M1</b>", stored.bodyEntity.text)
        assertEquals(MailBodyEntity.BodyType.HTML, stored.bodyEntity.type)
        assertEquals(listOf("A-M1"), stored.attachmentEntities.map { it.id })
        assertEquals("AP-M1", stored.meetingRequest!!.appointmentId)

        // a message already stored is skipped
        assertTrue(dao.insertMessages(listOf(withBody("M1"))).isEmpty())
        // The skipped duplicate leaves the count at one.
        assertEquals(1, dao.getMessagesCount())

        // Each attachment comes with its message's subject, folder and sender name.
        val withSubject = dao.getAttachmentsWithSubject().single()
        assertEquals("subject M1", withSubject.subject)
        assertEquals("F1", withSubject.messageFolderId)
        assertEquals("Bob", withSubject.sender)
        assertEquals("Bob", dao.getHeaders().single().fromName)
    }

    @Test
    fun aRecurringInvitationIsStoredAsRecurringNotAllDay() {
        // The flags are parsed from XML with Simple XML's Persister, as a gateway reply would be.
        val request = MeetingRequest().apply { flags = Persister().read(Flag::class.java, "<flags meeting=\"true\" recurring=\"true\"/>") }
        // copy swaps in the converted meeting request and keeps the rest of the M1 bundle.
        val localId = dao.insertMessages(listOf(withBody("M1").copy(meetingRequest = Mappers.convertMeetingRequestToDbEntity(0, request))))
            .single().mailMessageEntity.localId

        val stored = dao.getMeetingRequest(localId)!!
        // The recurring attribute sets recurring and leaves alldayevent false.
        assertTrue(stored.recurring)
        assertFalse(stored.alldayevent)
    }

    @Test
    fun folderPagesComeNewestFirst() {
        // Five F1 messages received at 10 to 50 and one F2 message at 1, which every F1 query must
        // ignore.
        dao.insert((1..5).map { message("M$it", received = it * 10L) } + message("X", folder = "F2", received = 1))

        // Newest first, F1 is M5, M4, M3, M2, M1. A page of two after skipping two gives M3, M2.
        assertEquals(listOf("M3", "M2"), dao.getFolderMessagesWithLimit("F1", 2, 2).map { it.id })
        assertEquals(listOf(50L, 40L, 30L, 20L, 10L), dao.getFolderMessages("F1").map { it.received })
        assertEquals(5, dao.getMessagesCount("F1"))
        // The oldest received time in F1 is 10, from M1.
        assertEquals(10L, dao.getFirstReceivedTimestamp("F1"))
        // A folder with no messages gives 0, not null.
        assertEquals(0L, dao.getFirstReceivedTimestamp("empty"))

        val folders = db.foldersDao()
        // The folder's row holds no dates, so the minimum received date below comes from the
        // messages of F1.
        folders.insert(FolderEntity(id = "F1", localId = 0, folderType = FolderEntity.FolderType.DELETED_ITEMS))
        assertEquals(10L, folders.getMinReceivedDateForFolder("F1"))
        assertEquals("F1", folders.getDeletedItemsFolderId())
        folders.updateSyncState("F1", "S-9", 77)
        assertEquals("S-9", folders.getSyncState("F1").syncState)
        // The sync-completed flag is set and read back by remote folder id.
        folders.setSyncCompletedFlag("F1", true)
        assertTrue(folders.getSyncCompletedFlag("F1"))
        // After a delete by remote id, the lookup returns null.
        folders.deleteFoldersByRemoteIds(listOf("F1"))
        assertNull(folders.getFolderByRemoteId("F1"))
    }

    @Test
    fun deletingMessagesTakesTheirRowsAlong() {
        // Two messages in F1 and one in F2, each with its own body, attachment and meeting
        // request.
        dao.insertMessages(listOf(withBody("M1"), withBody("M2"), withBody("X", folder = "F2")))

        // Clearing F1 also takes its messages' attachments, bodies and meeting requests, leaving
        // one of each for X.
        dao.removeFolderMessagesWithAttachments(listOf("F1"))
        assertEquals(listOf("X"), dao.getAll().map { it.id })
        assertEquals(listOf("A-X"), dao.getAllAttachments().map { it.id })
        assertEquals(1, db.mailBodyDao().getAll().size)
        assertEquals(1, dao.getAllMeetingRequests().size)

        // Deleting X by server id clears its attachment and body as well.
        dao.deleteMessagesById(listOf("X"))
        assertTrue(dao.getAllAttachments().isEmpty())
        assertTrue(db.mailBodyDao().getAll().isEmpty())
    }

    @Test
    fun flagAndIdUpdatesReachTheStoredRow() {
        val localId = dao.insertMessages(listOf(withBody("M1"))).single().mailMessageEntity.localId

        // The read flag is set by server id through the map.
        dao.updateReadFlags(mapOf("M1" to true))
        // Setting the reply flag sets answered and leaves forwarded false.
        dao.updateMessageReplyFlagTransaction(localId, 1)
        dao.updateFlagStatus("M1", 1)
        var stored = dao.getMessageByLocalId(localId)
        assertTrue(stored.flags.read && stored.flags.answered)
        assertFalse(stored.flags.forwarded)
        assertEquals(1, stored.followUpFlag.flagStatus)

        // The forward flag sets forwarded and clears answered, as the next assert checks.
        dao.updateMessageForwardFlagTransaction(localId, 1)
        stored = dao.getMessageByLocalId(localId)
        assertTrue(stored.flags.forwarded && !stored.flags.answered)

        // The server id and folder change; localId stays the same, so lookups by the new id find
        // the same row.
        dao.updateMessageId(localId, "M1-new")
        dao.updateMessageFolderId(localId, "F9")
        assertEquals(localId, dao.getLocalId("M1-new"))
        assertEquals("F9", dao.getMessageById("M1-new")!!.folderId)

        // The attachment is found by its content id "cid-M1" and takes the server id "A-server";
        // the name stays M1.pdf.
        dao.updatedAttachmentIds(listOf(UpdateAttachmentDto("A-server", "cid-M1", "M1.pdf")))
        assertEquals("A-server", dao.getAttachmentsForMessage(localId).single().id)
        // Name and path lookups are keyed by attachment id and message localId together.
        assertEquals("M1.pdf", db.attachmentsDao().getName("A-server", localId))
        db.attachmentsDao().addPath("A-server", localId, "/files/M1.pdf")
        // getAttachmentPath looks up by attachment id alone.
        assertEquals("/files/M1.pdf", dao.getAttachmentPath("A-server"))
    }

    @Test
    fun attachmentPathsStayWithTheirOwnMessage() {
        // the same attachment id under two messages
        val (first, second) = dao.insertMessages(listOf(withBody("M1"),
            withBody("M2").copy(attachments = listOf(AttachmentEntity(id = "A-M1", name = "M2.pdf")))))
            .map { it.mailMessageEntity.localId }
        // Both messages now hold an attachment with id "A-M1", so only the message localId tells
        // them apart.
        val attachments = db.attachmentsDao()

        // The path is set for the second message only.
        attachments.addPath("A-M1", second, "/files/M2.pdf")
        // An attachment with no path reads as an empty string.
        assertEquals("", attachments.getPath("A-M1", first))
        assertEquals("/files/M2.pdf", attachments.getPath("A-M1", second))
        assertEquals("M2.pdf", attachments.getName("A-M1", second))

        // Clearing the first message's path leaves the second one's path in place.
        attachments.clearPath("A-M1", first)
        assertEquals("/files/M2.pdf", attachments.getPath("A-M1", second))
    }
}
