/*
 * Helper and extension functions used by Mappers: they turn attachment and meeting-request
 * entities into view items, map booleans to 0/1, and convert folders between DTO and entity form
 * with a one-to-one folder-type mapping. The JvmName annotation fixes the class name Java callers
 * see as MappersKt.
 */
@file:JvmName("MappersKt")

package com.obdanor.workspadx.data.db

import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.FolderEntity
import com.obdanor.workspadx.data.db.entities.MeetingRequestEntity
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.FolderImpl
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem

/**
 * Keeps only elements that are Email DTOs and silently drops all others; for example [Email(null,
 * "A"), 3] gives one view email with address "" and name "A".
 */
private fun <T> toViewItems(list: List<T>): List<MailMessageViewItem.Email> {
    val emails = mutableListOf<MailMessageViewItem.Email>()
    for(item in list) {
        if(item is Email)
            emails.add(MailMessageViewItem.Email(item.address ?: "", item.name))
    }
    return emails
}

fun AttachmentEntity.toAttachmentViewItem() : MailMessageViewItem.Attachment {
    return MailMessageViewItem.Attachment(id, localId, name, size, type, contentId, inline, path)
}

fun MeetingRequestEntity.toAttachmentViewItem() : MailMessageViewItem.MeetingRequestViewItem {
    return MailMessageViewItem.MeetingRequestViewItem(location, alldayevent, cancelled, meeting, recurring, requestwassent, start, end)
}

/**
 * Gives 1 for true and 0 for false, which is the encoding that convertFollowUpFlagToBoolean
 * compares against 1.
 */
fun Boolean.toInt() = if (this) 1 else 0

/**
 * A null parent or syncState is stored as an empty string, and the last argument is always false.
 * The when has no else branch, so adding a Folder.Type constant causes a compile error here until
 * it is mapped.
 */
fun Folder.toFolderEntity(): FolderEntity =
    FolderEntity(
        id,
        localId,
        parent ?: "",
        displayName,
        when (folderType) {
            Folder.Type.SEARCH -> FolderEntity.FolderType.SEARCH
            Folder.Type.INBOX -> FolderEntity.FolderType.INBOX
            Folder.Type.DRAFTS -> FolderEntity.FolderType.DRAFTS
            Folder.Type.SENT_ITEMS -> FolderEntity.FolderType.SENT_ITEMS
            Folder.Type.DELETED_ITEMS -> FolderEntity.FolderType.DELETED_ITEMS
            Folder.Type.OUTBOX -> FolderEntity.FolderType.OUTBOX
            Folder.Type.JUNK_EMAIL -> FolderEntity.FolderType.JUNK_EMAIL
            Folder.Type.UNKNOWN -> FolderEntity.FolderType.UNKNOWN
        },
        syncState ?: "",
        fetchDate,
        total,
        false
    )

/**
 * parentId is passed back as stored, so a folder saved with a null parent comes back with an empty
 * string. Total, syncState and fetchDate appear in a different order than in toFolderEntity
 * because each constructor takes them in its own positional order.
 */
fun FolderEntity.toFolderImpl(): FolderImpl =
    FolderImpl(
        id,
        localId,
        parentId,
        name,
        when (folderType) {
            FolderEntity.FolderType.SEARCH -> Folder.Type.SEARCH
            FolderEntity.FolderType.INBOX -> Folder.Type.INBOX
            FolderEntity.FolderType.DRAFTS -> Folder.Type.DRAFTS
            FolderEntity.FolderType.SENT_ITEMS -> Folder.Type.SENT_ITEMS
            FolderEntity.FolderType.DELETED_ITEMS -> Folder.Type.DELETED_ITEMS
            FolderEntity.FolderType.OUTBOX -> Folder.Type.OUTBOX
            FolderEntity.FolderType.JUNK_EMAIL -> Folder.Type.JUNK_EMAIL
            FolderEntity.FolderType.UNKNOWN -> Folder.Type.UNKNOWN
        },
        total,
        syncState,
        fetchDate
    )
