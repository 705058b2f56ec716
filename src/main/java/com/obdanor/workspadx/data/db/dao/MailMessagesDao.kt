/*
 * Defines the Room data-access interface for stored mail: messages, their bodies, attachments,
 * meeting requests and temporary flag rows. Most operations come in a blocking form and a suspend
 * form. Plain annotated queries are combined by default methods marked @Transaction, which Room
 * runs in one database transaction, so an exception in a later step undoes the earlier writes.
 * Rows are linked through the message's localId: bodies and meeting requests are looked up by it,
 * and attachments store it as messageLocalId. Any write that builds these links must insert the
 * message first, take the returned row id as its localId, and only then write the dependent rows.
 */
package com.obdanor.workspadx.data.db.dao

import androidx.annotation.VisibleForTesting
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RewriteQueriesToDropUnusedColumns
import androidx.room.Transaction
import androidx.room.Update
import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.MailBodyEntity
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.db.entities.MeetingRequestEntity
import com.obdanor.workspadx.data.db.entities.TemporaryFlagsEntity
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.data.dto.MessageDto
import com.obdanor.workspadx.data.dto.MessageWithAttachmentsDto
import com.obdanor.workspadx.data.dto.UpdateAttachmentDto
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.interactor.entities.LocalIdReceivedData
import com.obdanor.workspadx.data.interactor.entities.MessageHeaderData
import com.obdanor.workspadx.data.repository.entities.MessageWithBodyDto

import timber.log.Timber

@Dao
interface MailMessagesDao {
    @Query("SELECT * FROM messages ORDER BY received DESC")
    fun getAll(): List<MailMessageEntity>

    @Query("SELECT * FROM messages ORDER BY received DESC LIMIT :limit")
    fun getAll(limit: Int): List<MailMessageEntity>

    /**
     * Newest first by the received column. The overloads page the same order; for example, limit
     * 20 with offset 40 returns the 41st to 60th newest messages.
     */
    @Query("SELECT * FROM messages ORDER BY received DESC LIMIT :limit OFFSET :offset")
    fun getAll(limit: Int, offset: Int): List<MailMessageEntity>

    /**
     * Reads only the four columns that MessageHeaderData is filled from, newest first, so header
     * lists do not load full message rows.
     */
    @Query(
        "SELECT localId,folderId,received,tinyBody FROM messages ORDER BY received DESC"
    )
    fun getHeaders(): List<MessageHeaderData>

    @Query(
        "SELECT localId,folderId,received,tinyBody FROM messages ORDER BY received DESC LIMIT :limit"
    )
    fun getHeaders(limit: Int): List<MessageHeaderData>

    /**
     * count(id) counts only rows whose id is not null. The folderId overloads restrict the count
     * to one folder.
     */
    @Query("SELECT count(id) FROM messages")
    fun getMessagesCount(): Int

    @Query("SELECT count(id) FROM messages WHERE folderId=:folderId")
    fun getMessagesCount(folderId: String): Int

    @Query("SELECT count(id) FROM messages WHERE folderId=:folderId")
    suspend fun getMessagesCountSuspend(folderId: String): Int

    /**
     * Returns 0 when no message has this id, so callers can use it as an existence test.
     */
    @Query("SELECT count(id) FROM messages where id=:messageId")
    fun getMessagesCountById(messageId: String): Int

    @Query("SELECT count(id) FROM messages where id=:messageId")
    suspend fun getMessagesCountByIdSuspend(messageId: String): Int

    /**
     * Attachment ids are stored in the url column, so lookups, deletes and id updates on
     * attachments all match on url.
     */
    @Query("SELECT path FROM attachments WHERE url=:attachmentId LIMIT 1")
    fun getAttachmentPath(attachmentId: String): String

    /**
     * The aggregate produces a single row whatever the LIMIT, so the result is the number of
     * attachments with this url, or 0 when there are none. The suspend attachment reconciliation
     * uses it to choose between update and insert.
     */
    @Query("SELECT count(*) FROM attachments WHERE url=:attachmentId LIMIT 1")
    suspend fun getAttachmentsCountByIdSuspend(attachmentId: String): Int

    /**
     * Looks up by the local row key rather than the id string. The suspend form declares a
     * nullable result, and getMessageDaoSuspend checks it.
     */
    @Query("SELECT * FROM messages WHERE localId=:messageLocalId LIMIT 1")
    fun getMessageByLocalId(messageLocalId: Int): MailMessageEntity

    @Query("SELECT * FROM messages WHERE localId=:messageLocalId LIMIT 1")
    suspend fun getMessageByLocalIdSuspend(messageLocalId: Int): MailMessageEntity?

    @Query("SELECT * FROM messages WHERE id=:messageId LIMIT 1")
    fun getMessageById(messageId: String): MailMessageEntity?

    @Query("SELECT * FROM messages WHERE id=:messageId LIMIT 1")
    suspend fun getMessageByIdSuspend(messageId: String): MailMessageEntity

    /**
     * Gathers the message, body, attachments and meeting request for one localId inside a single
     * transaction, so all four reads see the same state. The body is checked only after all reads;
     * a missing body raises EmptyException. An empty attachment list and a null meeting request
     * are passed on unchanged.
     */
    @Transaction
    fun getMessageDao(messageLocalId: Int): MessageDto {
        val mail = getMessageByLocalId(messageLocalId)
        val body = getBodyForMessage(messageLocalId)
        val attachments = getAttachmentsForMessage(messageLocalId)
        val meetingRequest = getMeetingRequest(messageLocalId)
        if (body == null) {
            throw EmptyException("Body is empty")
        }
        return MessageDto(
            mail,
            body,
            attachments,
            meetingRequest
        )
    }

    /**
     * Works like getMessageDao, but also raises EmptyException when no message row has this
     * localId. That check comes before the body check, so a missing message is reported even when
     * the body is also missing.
     */
    @Transaction
    suspend fun getMessageDaoSuspend(messageLocalId: Int): MessageDto {
        val mail = getMessageByLocalIdSuspend(messageLocalId)
        val body = getBodyForMessageSuspend(messageLocalId)
        val attachments = getAttachmentsForMessageSuspend(messageLocalId)
        val meetingRequest = getMeetingRequestSuspend(messageLocalId)
        if (mail == null) {
            throw EmptyException("MailMessageEntity is empty")
        }
        if (body == null) {
            throw EmptyException("Body is empty")
        }
        return MessageDto(
            mail,
            body,
            attachments,
            meetingRequest
        )
    }

    /**
     * Returns pairs of localId and receivedTimestamp, ordered by the received column rather than
     * by receivedTimestamp.
     */
    @Query("SELECT localId,receivedTimestamp FROM messages ORDER BY received DESC")
    fun getLocalIdReceived(): List<LocalIdReceivedData>

    /**
     * Builds one DTO per folder message, newest first by receivedTimestamp. Each message costs one
     * attachments query and one meeting-request query, all run inside one transaction.
     */
    @Transaction
    fun getMessagesWithAttachments(folderId: String): List<MessageWithAttachmentsDto> {
        return getFolderMessages(folderId).map {
            MessageWithAttachmentsDto(
                it,
                getAttachmentsForMessage(it.localId),
                getMeetingRequest(it.localId)
            )
        }
    }

    /**
     * Pages the folder in the same order; for example, limit 50 with offset 0 gives the 50 newest
     * messages, each with its attachments and meeting request.
     */
    @Transaction
    fun getMessagesWithAttachmentsWithOffset(
        folderId: String,
        limit: Int,
        offset: Int
    ): List<MessageWithAttachmentsDto> {
        return getFolderMessagesWithLimit(folderId, limit, offset).map {
            MessageWithAttachmentsDto(
                it,
                getAttachmentsForMessage(it.localId),
                getMeetingRequest(it.localId)
            )
        }
    }

    /**
     * Suspend form of the paged read, in which the per-message lookups also suspend.
     */
    @Transaction
    suspend fun getMessagesWithAttachmentsWithOffsetSuspend(
        folderId: String,
        limit: Int,
        offset: Int
    ): List<MessageWithAttachmentsDto> {
        return getFolderMessagesWithLimitSuspend(folderId, limit, offset).map {
            MessageWithAttachmentsDto(
                it,
                getAttachmentsForMessageSuspend(it.localId),
                getMeetingRequestSuspend(it.localId)
            )
        }
    }

    /**
     * Orders by receivedTimestamp, unlike getAll, which sorts by received.
     */
    @Query("SELECT * FROM messages WHERE folderId=:folderId ORDER BY receivedTimestamp DESC")
    fun getFolderMessages(folderId: String): List<MailMessageEntity>

    /**
     * Ascending order with LIMIT 1 returns the oldest timestamp in the folder.
     */
    @Query("SELECT receivedTimestamp FROM messages WHERE folderId=:folderId ORDER BY receivedTimestamp ASC LIMIT 1")
    fun getFirstReceivedTimestamp(folderId: String): Long

    @Transaction
    @Query("SELECT * FROM messages WHERE folderId=:folderId ORDER BY receivedTimestamp DESC LIMIT :limit OFFSET :offset")
    fun getFolderMessagesWithLimit(
        folderId: String,
        limit: Int,
        offset: Int
    ): List<MailMessageEntity>

    @Transaction
    @Query("SELECT * FROM messages WHERE folderId=:folderId ORDER BY receivedTimestamp DESC LIMIT :limit OFFSET :offset")
    suspend fun getFolderMessagesWithLimitSuspend(
        folderId: String,
        limit: Int,
        offset: Int
    ): List<MailMessageEntity>

    /**
     * Deletes only message rows; attachments keyed to these messages are removed separately by
     * removeAttachmentsForMessages.
     */
    @Query("DELETE FROM messages WHERE folderId=:folderId")
    fun removeFolderMessages(folderId: String)

    /**
     * For each folder, the local ids are collected before the messages are deleted. After the
     * delete, getFolderMessages would return nothing and the attachments could no longer be found.
     * All folders share one transaction, so an error in a later folder also undoes the deletes for
     * earlier folders.
     */
    @Transaction
    fun removeFolderMessagesWithAttachments(folderIds: List<String>) {
        folderIds.forEach { folderId ->
            val messages =
                getFolderMessages(folderId)
            val messageLocalIds =
                messages.map { it.localId }
            removeFolderMessages(folderId)
            removeAttachmentsForMessages(messageLocalIds)
        }
    }

    /**
     * Returns null when the message has no body row. getMessageDao turns that into EmptyException,
     * while updateMessageBody simply writes nothing.
     */
    @Query("SELECT * FROM body WHERE localId=:messageLocalId LIMIT 1")
    fun getBodyForMessage(messageLocalId: Int): MailBodyEntity?

    @Query("SELECT * FROM body WHERE localId=:messageLocalId LIMIT 1")
    suspend fun getBodyForMessageSuspend(messageLocalId: Int): MailBodyEntity?

    @Query("SELECT * FROM meetingRequest WHERE localId=:messageLocalId LIMIT 1")
    fun getMeetingRequest(messageLocalId: Int): MeetingRequestEntity?

    @Query("SELECT * FROM meetingRequest WHERE localId=:messageLocalId LIMIT 1")
    suspend fun getMeetingRequestSuspend(messageLocalId: Int): MeetingRequestEntity?

    @Query("SELECT * FROM meetingRequest")
    fun getAllMeetingRequests(): List<MeetingRequestEntity>

    /**
     * Clears the messages table only; attachments are cleared by deleteAllAttachments.
     */
    @Query("DELETE FROM messages")
    fun deleteAll()

    @Query("DELETE FROM messages WHERE id IN(:messageIds)")
    fun deleteMessagesById(messageIds: List<String>)

    @Query("DELETE FROM messages WHERE id IN(:messageIds)")
    suspend fun deleteMessagesByIdSuspend(messageIds: List<String>)

    @Query("DELETE FROM messages WHERE localId IN(:localIds)")
    fun deleteMessagesByLocalId(localIds: List<Int>)

    @Query("DELETE FROM messages WHERE localId IN(:localIds)")
    suspend fun deleteMessagesByLocalIdSuspend(localIds: List<Int>)

    @Query("DELETE FROM messages WHERE id=:messageId")
    fun deleteMessageById(messageId: String)

    @Query("DELETE FROM messages WHERE id=:messageId")
    suspend fun deleteMessageByIdSuspend(messageId: String)


    /**
     * ABORT makes a constraint conflict throw and undo this statement. Room matches each entity to
     * its row by primary key, so each entity must already carry its stored key.
     */
    @Update(onConflict = OnConflictStrategy.ABORT)
    fun update(messageEntities: List<MailMessageEntity>)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateSuspend(messageEntities: List<MailMessageEntity>)

    /**
     * Keyed by the server id string, not by localId, like the read-flag update below.
     */
    @Query("UPDATE messages SET flagStatus=:flagStatus WHERE id=:messageId")
    fun updateFlagStatus(messageId: String, flagStatus: Int)

    @Query("UPDATE messages SET flagStatus=:flagStatus WHERE id=:messageId")
    suspend fun updateFlagStatusSuspend(messageId: String, flagStatus: Int)

    @Query("UPDATE messages SET read=:isRead WHERE id=:messageId")
    fun updateReadFlag(messageId: String, isRead: Boolean)

    @Query("UPDATE messages SET read=:isRead WHERE id=:messageId")
    suspend fun updateReadFlagSuspend(messageId: String, isRead: Boolean)

    @Delete
    suspend fun deleteMessageSuspend(messageEntity: MailMessageEntity)

    @Delete
    fun delete(messageEntity: MailMessageEntity)

    @Query("DELETE FROM attachments")
    fun deleteAllAttachments()

    /**
     * Returns the new row id, which insertAndGet and insertMessages store as the entity's localId.
     * ABORT makes a conflicting row throw.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(messageEntity: MailMessageEntity): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insert(messageEntities: List<MailMessageEntity>): List<Long>

    /**
     * Writes the returned row id back into the passed entity and returns that same instance. The
     * Long is narrowed to Int with toInt.
     */
    @Transaction
    fun insertAndGet(messageEntity: MailMessageEntity): MailMessageEntity {
        val localId = insert(messageEntity)
        messageEntity.localId = localId.toInt()
        return messageEntity
    }

    /**
     * Inserts all entities, then reads each one back by its id, so the results carry the localIds
     * the database assigned. An entry is null when no row with that id is found.
     */
    @Transaction
    fun insertAndGet(messageEntities: List<MailMessageEntity>): List<MailMessageEntity?> {
        insert(messageEntities)
        return messageEntities.map {
            getMessageById(it.id)
        }
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertSuspend(messageEntity: MailMessageEntity): Long

    /**
     * Attachments belong to a message through messageLocalId, which holds the message's localId.
     */
    @Query("SELECT * FROM attachments WHERE messageLocalId=:messageLocalId")
    fun getAttachmentsForMessage(messageLocalId: Int): List<AttachmentEntity>

    @Query("SELECT * FROM attachments WHERE messageLocalId=:messageLocalId")
    suspend fun getAttachmentsForMessageSuspend(messageLocalId: Int): List<AttachmentEntity>

    /**
     * Inserts only messages whose id has no stored row. getLocalId returns 0 in that case, so for
     * input holding one already stored message and one new message, only the new one is inserted
     * and returned. For each kept message, it inserts the message, then its attachments and
     * meeting request under the new localId, and queues a body. An ABORT conflict anywhere throws,
     * and the transaction undoes every insert.
     */
    @Transaction
    fun insertMessages(messageWithBodyDtoList: List<MessageWithBodyDto>): List<MessageWithAttachmentsDto> {
        val bodies: MutableList<MailBodyEntity> =
            ArrayList()
        val messagesList: MutableList<MessageWithBodyDto> = ArrayList()
        messageWithBodyDtoList.forEach {
            val localId = getLocalId(it.messageEntity.id)
            if (localId == 0) {
                messagesList.add(it)
            }
        }
        return messagesList.map {
            // The message must be inserted first, because its row id becomes the localId that
            // every dependent row points to.
            val localId = insert(it.messageEntity).toInt()
            it.messageEntity.localId = localId
            bodies.add(
                MailBodyEntity(
                    messageLocalId = localId,
                    text = it.bodyText,
                    type = it.bodyType
                )
            )
            // Attachment entities are changed in place, so the returned DTO holds them with their
            // new localId and messageLocalId.
            it.attachments.forEach { att ->
                att.messageLocalId = localId
                att.localId = insertAttachment(att).toInt()
            }
            it.meetingRequest?.let { meeting ->
                meeting.messageLocalId=localId
                insertMeetingRequest(meeting)
            }
            return@map MessageWithAttachmentsDto(
                it.messageEntity,
                it.attachments,
                it.meetingRequest
            )
        }.also {
            // Runs after map has finished, so the bodies for all inserted messages are written
            // together in one batch.
            insertBodies(bodies)
        }
    }

    /**
     * Suspend form of insertMessages, with the same filter, the same insert order and the same
     * batched body insert.
     */
    @Transaction
    suspend fun insertMessagesSuspend(messageWithBodyDtoList: List<MessageWithBodyDto>): List<MessageWithAttachmentsDto> {
        val bodies: MutableList<MailBodyEntity> =
            ArrayList()
        val messagesList: MutableList<MessageWithBodyDto> = ArrayList()
        messageWithBodyDtoList.forEach {
            val localId = getLocalId(it.messageEntity.id)
            if (localId == 0) {
                messagesList.add(it)
            }
        }
        return messagesList.map {
            val localId = insertSuspend(it.messageEntity).toInt()
            it.messageEntity.localId = localId
            bodies.add(
                MailBodyEntity(
                    messageLocalId = localId,
                    text = it.bodyText,
                    type = it.bodyType
                )
            )
            it.attachments.forEach { att ->
                att.messageLocalId = localId
                att.localId = insertAttachmentSuspend(att).toInt()
            }
            it.meetingRequest?.let { meeting ->
                meeting.messageLocalId=localId
                insertMeetingRequestSuspend(meeting)
            }
            return@map MessageWithAttachmentsDto(
                it.messageEntity,
                it.attachments,
                it.meetingRequest
            )
        }.also {
            insertBodiesSuspend(bodies)
        }
    }

    /**
     * Returns 0 when no message has this id; the insert and update methods rely on that value.
     */
    @Query("select localId from messages WHERE id = :messageId LIMIT 1")
    fun getLocalId(messageId: String): Int

    @Query("select localId from messages WHERE id = :messageId LIMIT 1")
    suspend fun getLocalIdSuspend(messageId: String): Int

    /**
     * For each entry, it fetches the stored localId by id, rewrites the body and reconciles the
     * attachments immediately, then queues the message entity. All queued messages are updated in
     * one batch at the end. The returned DTOs carry the reconciled attachment list, which can be
     * shorter than the input when an attachment insert failed. Meeting requests are passed through
     * to the result but are not written here.
     */
    @Transaction
    fun updateMessages(messageWithBodyDtoList: List<MessageWithBodyDto>): List<MessageWithAttachmentsDto> {
        val messagesList: MutableList<MailMessageEntity> = ArrayList()
        return messageWithBodyDtoList.map {
            val localId = getLocalId(it.messageEntity.id)
            it.messageEntity.localId = localId
            messagesList.add(it.messageEntity)
            // Must come after the localId assignment, because updateMessageBody finds the body row
            // by that localId.
            updateMessageBody(it)
            val attachmentList = updateMessageAttachments(it.attachments, localId)
            return@map MessageWithAttachmentsDto(
                it.messageEntity,
                attachmentList,
                it.meetingRequest
            )
        }.also {
            // Runs once, after map, when every queued entity already holds its stored localId.
            update(messagesList)
        }
    }

    /**
     * Suspend form of updateMessages, using the suspend body update and the suspend attachment
     * reconciliation.
     */
    @Transaction
    suspend fun updateMessagesSuspend(messageWithBodyDtoList: List<MessageWithBodyDto>): List<MessageWithAttachmentsDto> {
        val messagesList: MutableList<MailMessageEntity> = ArrayList()
        return messageWithBodyDtoList.map {
            val localId = getLocalId(it.messageEntity.id)
            it.messageEntity.localId = localId
            messagesList.add(it.messageEntity)
            updateMessageBodySuspend(it)
            val attachmentList = updateMessageAttachmentsSuspend(it.attachments, localId)
            return@map MessageWithAttachmentsDto(
                it.messageEntity,
                attachmentList,
                it.meetingRequest
            )
        }.also {
            updateSuspend(messagesList)
        }
    }

    /**
     * Copies each stored row's localId onto the entity with the same id, or 0 when no row has that
     * id. It then updates all entities in one batch.
     */
    @Transaction
    fun updateTransaction(messageEntities: List<MailMessageEntity>) {
        messageEntities.forEach {
            val localId = getMessageById(it.id)?.localId ?: 0
            it.localId = localId
        }
        update(messageEntities)
    }

    /**
     * Each entry sets the url of every attachment with that cid and name to the given id. An entry
     * that matches nothing changes nothing.
     */
    @Transaction
    fun updatedAttachmentIds(updateAttachmentDtoList: List<UpdateAttachmentDto>) {
        updateAttachmentDtoList.forEach {
            updateAttachmentIdByCid(it.cid, it.id, it.name)
        }
    }

    @Transaction
    suspend fun updatedAttachmentIdsSuspend(updateAttachmentDtoList: List<UpdateAttachmentDto>) {
        updateAttachmentDtoList.forEach {
            updateAttachmentIdByCidSuspend(it.cid, it.id, it.name)
        }
    }


    @Query("Update attachments SET url=:id WHERE cid=:contentId AND name=:name")
    fun updateAttachmentIdByCid(contentId: String, id: String, name: String)

    @Query("Update attachments SET url=:id WHERE cid=:contentId AND name=:name")
    suspend fun updateAttachmentIdByCidSuspend(contentId: String, id: String, name: String)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAttachment(attachmentEntity: AttachmentEntity): Long

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertAttachmentSuspend(attachmentEntity: AttachmentEntity): Long

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateAttachmentSuspend(attachmentEntity: AttachmentEntity)

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updateAttachments(attachmentEntity: List<AttachmentEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertAttachments(attachmentEntity: List<AttachmentEntity>)

    /**
     * Reads the whole attachments table; getAttachmentsWithSubject filters the result in memory.
     */
    @VisibleForTesting
    @Query("Select * FROM  attachments")
    fun getAllAttachments(): List<AttachmentEntity>


    /**
     * Lists non-inline attachments together with the subject, folder, received date and sender
     * name of their message, newest message first. Each remaining attachment reads its message by
     * messageLocalId, one query per attachment, inside one transaction.
     */
    @RewriteQueriesToDropUnusedColumns
    @Transaction
    fun getAttachmentsWithSubject(): List<AttachmentWithSubject> {
        return getAllAttachments().asSequence()
            //remove inline
            .filter {
                !it.inline
            }
            //remove ATTxxxxx .txt
            .filter { attachmentEntity ->
                !attachmentEntity.name.startsWith(
                    prefix = "ATT000",
                    ignoreCase = false
                ) || !attachmentEntity.name.endsWith(suffix = ".txt", ignoreCase = true)
            }
            .map {
                // Reached only by attachments that pass both filters. The name filter drops a name
                // only when it starts with ATT000, matched case-sensitively, and also ends with
                // .txt in any case. So ATT00001.TXT is dropped, while att00001.txt and
                // ATT00001.pdf are kept.
                val message = getMessageByLocalId(it.messageLocalId)
                AttachmentWithSubject(
                    localId = it.localId,
                    id = it.id,
                    name = it.name,
                    type = it.type,
                    size = it.size.toLong(),
                    path = it.path,
                    messageLocalId = message.localId,
                    messageFolderId = message.folderId,
                    subject = message.subject,
                    receivedDate = message.received,
                    sender = message.from.name
                )
            }.sortedByDescending {
                // Sorts after mapping, on the owning message's received value rather than any
                // attachment field; toList then runs the whole sequence.
                it.receivedDate
            }.toList()
    }

    /**
     * Reconciles the stored attachments of one message with a new list, matching them by id.
     * Example: with stored ids a and b and new ids b and c, a is deleted, b takes the stored path,
     * messageLocalId and localId, and c is inserted under messageLocalId. The result is the new
     * list minus any attachment whose insert threw.
     */
    private fun updateMessageAttachments(
        newAttachments: List<AttachmentEntity>,
        messageLocalId: Int
    ): List<AttachmentEntity> {
        val existingAttachments = getAttachmentsForMessage(messageLocalId)
        val existingAttachmentIds = existingAttachments.map { it.id }
        val newAttachmentsIds = newAttachments.map { it.id }

        // Remove no longer existing old attachments
        removeAttachmentsById(existingAttachmentIds - newAttachmentsIds)
        val failedAttachments: MutableList<AttachmentEntity> = ArrayList()


        // Update existing and add new attachments
        newAttachments.forEach {
            // Keeps the stored path and keys on the incoming entity, so callers see the same local
            // row values as before.
            if (existingAttachmentIds.contains(it.id)) {
                existingAttachments.first { e -> it.id == e.id }.let { e ->
                    it.path = e.path
                    it.messageLocalId = e.messageLocalId
                    it.localId = e.localId
                }
            } else {
                // A failed insert, such as an ABORT on a conflict, is logged and skipped. The
                // attachment is left out of the returned list, and the other
                // attachments are still processed.
                try {
                    // Set before the insert, so the new row is linked to this message.
                    it.messageLocalId = messageLocalId
                    val attachmentIndex = insertAttachment(it)
                    it.localId = attachmentIndex.toInt()
                } catch (e: Exception) {
                    Timber.e(e, "updateMessageAttachments: ")
                    failedAttachments.add(it)
                }
            }
        }
        // Compares by reference, so an equal but distinct attachment that was inserted is not
        // dropped along with a failed one.
        return newAttachments.filterNot { a -> failedAttachments.any { f -> f === a } }
    }

    /**
     * Suspend form with two differences. An attachment that is not among this message's stored
     * ones is updated instead of inserted when its id is already stored anywhere in the table. A
     * failure is only logged, so the returned list is always the full input.
     */
    private suspend fun updateMessageAttachmentsSuspend(
        newAttachments: List<AttachmentEntity>,
        messageLocalId: Int
    ): List<AttachmentEntity> {
        val existingAttachments = getAttachmentsForMessageSuspend(messageLocalId)
        val existingAttachmentIds = existingAttachments.map { it.id }
        val newAttachmentsIds = newAttachments.map { it.id }

        // Remove no longer existing old attachments
        removeAttachmentsByIdSuspend(existingAttachmentIds - newAttachmentsIds)

        // Update existing and add new attachments
        newAttachments.forEach {
            if (existingAttachmentIds.contains(it.id)) {
                existingAttachments.first { e -> it.id == e.id }.let { e ->
                    it.path = e.path
                    it.messageLocalId = e.messageLocalId
                    it.localId = e.localId
                }
            } else {
                try {
                    it.messageLocalId = messageLocalId
                    // An attachment with this id may already be stored, then it is updated instead of inserted
                    if (getAttachmentsCountByIdSuspend(it.id) > 0) {
                        updateAttachmentSuspend(it)
                    } else {
                        val attachmentIndex = insertAttachmentSuspend(it)
                        it.localId = attachmentIndex.toInt()
                    }
                } catch (e: Exception) {
                    Timber.e(e, "updateMessageAttachmentsSuspend: ")
                }
            }
        }
        return newAttachments
    }

    /**
     * Deletes every attachment of the given messages, which removeFolderMessagesWithAttachments
     * needs after removing their message rows.
     */
    @Query("DELETE FROM attachments WHERE messageLocalId IN(:messageLocalIds)")
    fun removeAttachmentsForMessages(messageLocalIds: List<Int>)

    @Query("DELETE FROM attachments WHERE url IN(:attachmentsIds)")
    fun removeAttachmentsById(attachmentsIds: List<String>)

    @Query("DELETE FROM attachments WHERE url IN(:attachmentsIds)")
    suspend fun removeAttachmentsByIdSuspend(attachmentsIds: List<String>)

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updateBodies(mailBodyEntities: List<MailBodyEntity>)

    @Update(onConflict = OnConflictStrategy.ABORT)
    suspend fun updateBodiesSuspend(mailBodyEntities: List<MailBodyEntity>)

    /**
     * Writes nothing when the message has no body row. Otherwise, copy keeps the stored body's
     * other fields and replaces localId, text and type with the message's values. It needs
     * messageEntity.localId to be set first, as updateMessages does.
     */
    @Transaction
    fun updateMessageBody(messageWithBodyDto: MessageWithBodyDto) {
        getBodyForMessage(messageWithBodyDto.messageEntity.localId)?.let {
            val bodyEntity = it.copy(
                messageLocalId = messageWithBodyDto.messageEntity.localId,
                text = messageWithBodyDto.bodyText,
                type = messageWithBodyDto.bodyType,
            )

            updateBodies(
                listOf(bodyEntity)
            )
        }
    }

    /**
     * Suspend form of updateMessageBody, with the same no-body case.
     */
    @Transaction
    suspend fun updateMessageBodySuspend(messageWithBodyDto: MessageWithBodyDto) {

        getBodyForMessageSuspend(messageWithBodyDto.messageEntity.localId)?.let {
            val bodyEntity = it.copy(
                messageLocalId = messageWithBodyDto.messageEntity.localId,
                text = messageWithBodyDto.bodyText,
                type = messageWithBodyDto.bodyType,
            )

            updateBodiesSuspend(
                listOf(bodyEntity)
            )
        }
    }

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertBodies(mailBodyEntities: List<MailBodyEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertBodiesSuspend(mailBodyEntities: List<MailBodyEntity>)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insertMeetingRequestSuspend(meetingRequestEntity: MeetingRequestEntity): Long

    @Update(onConflict = OnConflictStrategy.ABORT)
    fun updateMeetingRequest(meetingRequestEntity: MeetingRequestEntity)

    @Insert(onConflict = OnConflictStrategy.ABORT)
    fun insertMeetingRequest(meetingRequestEntity: MeetingRequestEntity): Long

    /**
     * Changes a message's id string while its localId, and so its linked rows, stay the same.
     */
    @Query("UPDATE messages SET id=:newMessageId WHERE localId=:messageLocalId")
    fun updateMessageId(messageLocalId: Int, newMessageId: String)

    @Query("UPDATE messages SET id=:newMessageId WHERE localId=:messageLocalId")
    suspend fun updateMessageIdSuspend(messageLocalId: Int, newMessageId: String)

    /**
     * Issues one UPDATE per map entry, keyed by message id, all in one transaction, so an
     * exception leaves every flag unchanged.
     */
    @Transaction
    fun updateReadFlags(idReadFlagMap: Map<String, Boolean>) {
        idReadFlagMap.forEach {
            updateReadFlag(it.key, it.value)
        }
    }

    @Transaction
    suspend fun updateReadFlagsSuspend(idReadFlagMap: Map<String, Boolean>) {
        idReadFlagMap.forEach {
            updateReadFlagSuspend(it.key, it.value)
        }
    }

    /**
     * The flag is stored as an Int; the transaction methods below accept only 0 or 1 for it.
     */
    @Query("UPDATE messages SET isReply=:isReply WHERE localId=:messageLocalId")
    fun updateMessageReplyFlag(messageLocalId: Int, isReply: Int)

    @Query("UPDATE messages SET isReply=:isReply WHERE localId=:messageLocalId")
    suspend fun updateMessageReplyFlagSuspend(messageLocalId: Int, isReply: Int)

    @Query("UPDATE messages SET isForward=:isForward WHERE localId=:messageLocalId")
    fun updateMessageForwardFlag(messageLocalId: Int, isForward: Int)

    @Query("UPDATE messages SET isForward=:isForward WHERE localId=:messageLocalId")
    suspend fun updateMessageForwardFlagSuspend(messageLocalId: Int, isForward: Int)

    /**
     * Keeps isReply the inverse of isForward: forward 1 writes reply 0 and then forward 1, and
     * forward 0 writes reply 1. Any other value throws in invertBooleanInt before either write.
     */
    @Transaction
    fun updateMessageForwardFlagTransaction(
        messageLocalId: Int,
        isForward: Int
    ) {
        updateMessageReplyFlag(messageLocalId, invertBooleanInt(isForward))
        updateMessageForwardFlag(messageLocalId, isForward)
    }

    @Transaction
    suspend fun updateMessageForwardFlagTransactionSuspend(
        messageLocalId: Int,
        isForward: Int
    ) {
        updateMessageReplyFlagSuspend(messageLocalId, invertBooleanInt(isForward))
        updateMessageForwardFlagSuspend(messageLocalId, isForward)
    }

    /**
     * Mirror of the forward case: reply 1 writes forward 0 and then reply 1. A value other than 0
     * or 1 throws before anything is written.
     */
    @Transaction
    fun updateMessageReplyFlagTransaction(
        messageLocalId: Int,
        isReply: Int
    ) {
        updateMessageForwardFlag(messageLocalId, invertBooleanInt(isReply))
        updateMessageReplyFlag(messageLocalId, isReply)
    }

    @Transaction
    suspend fun updateMessageReplyFlagTransactionSuspend(
        messageLocalId: Int,
        isReply: Int
    ) {
        updateMessageForwardFlagSuspend(messageLocalId, invertBooleanInt(isReply))
        updateMessageReplyFlagSuspend(messageLocalId, isReply)
    }

    /**
     * Maps 0 to 1 and 1 to 0; any other value throws IllegalArgumentException.
     */
    private fun invertBooleanInt(value: Int): Int {
        return when (value) {
            0 -> 1
            1 -> 0
            else -> throw IllegalArgumentException("Int must be 0 or 1")
        }
    }

    /**
     * Moves a message to another folder by localId. Its attachments stay linked because they key
     * on localId, not on the folder.
     */
    @Query("UPDATE messages SET folderId=:folderId WHERE localId=:messageLocalId")
    fun updateMessageFolderId(messageLocalId: Int, folderId: String)

    @Query("UPDATE messages SET folderId=:folderId WHERE localId=:messageLocalId")
    suspend fun updateMessageFolderIdSuspend(messageLocalId: Int, folderId: String)

    /**
     * Returns all temporary flag rows for one message id, or an empty list when there are none.
     */
    @Query("SELECT * FROM temporarydata where messageId=:messageId")
    fun getTemporaryFlagsByMessageId(messageId: String): List<TemporaryFlagsEntity>

    /**
     * REPLACE deletes any row whose unique key clashes with the new one and then inserts the new
     * row, so repeated inserts for the same key do not throw.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTemporaryFlag(temporaryFlagsEntity: TemporaryFlagsEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertTemporaryFlagSuspend(temporaryFlagsEntity: TemporaryFlagsEntity)
}
