/*
 * Converts mail data between three layers: DTOs from the data.dto package, database entities, and
 * view items for the mail screens. Incoming messages become MailMessageEntity through
 * convertMailMessageToDbEntity, which replaces nulls with empty strings or defaults. Stored
 * entities are later combined with their attachments, an optional meeting request and body text to
 * build view items. Folder conversions delegate to the extension functions in MappersKt, and
 * credentials are mapped in both directions, with nulls turned into empty strings on the way into
 * the database.
 */
package com.obdanor.workspadx.data.db

import com.obdanor.workspadx.data.db.entities.AdditionalCredentialsEntity
import com.obdanor.workspadx.data.db.entities.AttachmentEntity
import com.obdanor.workspadx.data.db.entities.CredentialsEntity
import com.obdanor.workspadx.data.db.entities.Flags
import com.obdanor.workspadx.data.db.entities.FolderEntity
import com.obdanor.workspadx.data.db.entities.FollowUpFlag
import com.obdanor.workspadx.data.db.entities.MailBodyEntity
import com.obdanor.workspadx.data.db.entities.MailMessageEntity
import com.obdanor.workspadx.data.db.entities.MeetingRequestEntity
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.AdditionalCredentialsImpl
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.CredentialsImpl
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.data.dto.Flag
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.FolderImpl
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MeetingRequest
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem

/**
 * All converters live in the companion object, so callers use them as Mappers.convertX without
 * creating an instance.
 */
class Mappers {
    companion object {

        /**
         * plainText, seeMore and isThereOriginalMessage are not read from the message but supplied
         * by the caller, so the caller must compute them first. A null sender becomes an Email
         * with empty address and name, a null folderId or subject becomes an empty string, and
         * missing recipient lists become empty lists.
         */
        fun convertMailMessageToDbEntity(mailMessage: MailMessage, plainText: String, seeMore:Boolean, isThereOriginalMessage:Boolean): MailMessageEntity {
            val mailFrom = mailMessage.emailFrom
            return MailMessageEntity(
                mailMessage.id,
                mailMessage.localId,
                mailMessage.folderId ?: "",
                mailMessage.subject ?: "",
                com.obdanor.workspadx.data.db.entities.Email( mailFrom?.address ?:"", mailFrom?.name ?: "" ),
                convertResponseEmailsToDbList(mailMessage.emailTo),
                convertResponseEmailsToDbList(mailMessage.emailCc),
                convertResponseEmailsToDbList(mailMessage.emailBcc),
                mailMessage.received,
                getImportanceByValue(mailMessage.importance),
                convertResponseFollowUpFlagToDb(mailMessage.isImportant),
                convertFlags(mailMessage.flags),
                plainText,
                seeMore,
                isThereOriginalMessage)
        }

        /**
         * Sender fields are copied out of mail.from, and recipients and attachments are mapped one
         * by one. The follow-up flag becomes true only for status 1, and a missing meeting request
         * yields a null meeting item.
         */
        fun convertMailMessageDbEntityToViewItem(mail: MailMessageEntity , attachments: List<AttachmentEntity>, meetingRequestEntity: MeetingRequestEntity?): MailMessageViewItem {
            return MailMessageViewItem( mail.id,
                mail.localId,
                mail.folderId ,
                mail.subject,
                mail.from.name,
                mail.from.address,
                mail.received,
                mail.from.name,
                convertDbEmailsToViewList(mail.to),
                convertDbEmailsToViewList(mail.cc),
                convertDbEmailsToViewList(mail.bcc),
                mail.flags.read,
                mail.importance.value,
                mail.flags.answered,
                mail.flags.forwarded,
                mail.flags.draft,
                attachments.map { it.toAttachmentViewItem() }.toMutableList(),
                convertFollowUpFlagToBoolean(mail.followUpFlag),
                mail.seeMore,
                mail.plainText,
                mail.isThereOriginalMessage,
                meetingRequestEntity?.toAttachmentViewItem())
        }

        /**
         * Same as the text-body variant below, except that the body text is taken from a
         * MailBodyEntity.
         */
        fun convertDbEntitiesToViewItemWithBody(messageEntity: MailMessageEntity, bodyEntity: MailBodyEntity, attachments: List<AttachmentEntity>, meetingRequest: MeetingRequestEntity?) : MailMessageWithBodyViewItem {
            return MailMessageWithBodyViewItem( convertMailMessageDbEntityToViewItem(messageEntity, attachments,meetingRequest), bodyEntity.text)
        }

        /**
         * Used when the body is already available as a string; the header part is built exactly as
         * in convertMailMessageDbEntityToViewItem.
         */
        fun convertMailMessageDbEntityWithTextBodyToViewItem(
            mail: MailMessageEntity,
            attachments: List<AttachmentEntity>,
            meetingRequestEntity: MeetingRequestEntity?,
            body: String) : MailMessageWithBodyViewItem {
            return MailMessageWithBodyViewItem(convertMailMessageDbEntityToViewItem(mail, attachments, meetingRequestEntity), body)
        }

        fun convertFolderImplToDbEntity(folder: Folder): FolderEntity {
            return folder.toFolderEntity()
        }

        fun convertFolderEntityToFolderImpl(folder: FolderEntity): FolderImpl {
            return folder.toFolderImpl()
        }

        /**
         * Each null field of the DTO is stored as an empty string, so reading it back through
         * convertCredentialsDbEntityToCredentialsImpl yields empty strings rather than nulls.
         */
        fun convertCredentialsToDbEntity(credentials: Credentials): CredentialsEntity {
            return CredentialsEntity(credentials.userName ?: "" , credentials.password ?: "", credentials.domain ?: "", credentials.device ?: "",credentials.serverUri ?: "")
        }

        fun convertCredentialsDbEntityToCredentialsImpl(credentials: CredentialsEntity): CredentialsImpl {
            return CredentialsImpl(credentials.name , credentials.password, credentials.domain, credentials.device, credentials.serverUri)
        }

        fun convertAdditionalCredentialsDbEntityToAdditionalCredentialsImpl(additionalCredentialsEntity: AdditionalCredentialsEntity): AdditionalCredentialsImpl {
            return AdditionalCredentialsImpl(additionalCredentialsEntity.id,
                additionalCredentialsEntity.type,
                additionalCredentialsEntity.name,
                additionalCredentialsEntity.password)
        }

        /**
         * Null name, password and token become empty strings; id and type are copied unchanged.
         */
        fun convertAdditionalCredentialsToDbEntity(additionalCredentials: AdditionalCredentials): AdditionalCredentialsEntity {
            return AdditionalCredentialsEntity(additionalCredentials.id ,
                additionalCredentials.type ,
                additionalCredentials.name ?: "",
                additionalCredentials.password ?: "",
                additionalCredentials.token ?: "")
        }

        /**
         * A null list gives an empty list; within each email a null address becomes an empty
         * string while the name is passed through unchanged.
         */
        private fun convertResponseEmailsToDbList(responseEmailList: List<Email>?):List<com.obdanor.workspadx.data.db.entities.Email> {
            return responseEmailList?.map { responseEmail ->
                com.obdanor.workspadx.data.db.entities.Email(responseEmail.address ?: "", responseEmail.name)
            } ?: emptyList()
        }

        private fun convertDbEmailsToViewList(dbEmailsList:List<com.obdanor.workspadx.data.db.entities.Email>):List<MailMessageViewItem.Email> {
            return dbEmailsList.map { dbEmail ->
                MailMessageViewItem.Email(dbEmail.address, dbEmail.name)
            }
        }

        /**
         * Maps the numeric importance 0, 1, 2 to LOW, NORMAL, HIGH; any other value, for example
         * -1 or 5, falls back to LOW.
         */
        private fun getImportanceByValue(value: Int): MailMessageEntity.Importance {
            return when (value) {
                0 -> MailMessageEntity.Importance.LOW
                1 -> MailMessageEntity.Importance.NORMAL
                2 -> MailMessageEntity.Importance.HIGH
                else -> MailMessageEntity.Importance.LOW
            }
        }

        /**
         * Only status 1 counts as flagged. Because convertResponseFollowUpFlagToDb stores true as
         * 1, a true value survives the round trip, while any other status such as 0 or 2 reads as
         * false.
         */
        private fun convertFollowUpFlagToBoolean(followUpFlag: FollowUpFlag): Boolean {
            return followUpFlag.flagStatus == 1
        }

        private fun convertResponseFollowUpFlagToDb(value: Boolean): FollowUpFlag {
            return FollowUpFlag(value.toInt())
        }

        /**
         * Arguments are positional, so their order must stay in step with the Flags constructor;
         * swapping two would silently move one flag's value into another.
         */
        private fun convertFlags(flag: Flag?): Flags {
            return if (flag != null) {
                Flags(
                    flag.isDraft,
                    flag.isNew,
                    flag.isRead,
                    flag.isAnswered,
                    flag.isForwarded,
                    flag.isReceiptrequested,
                    flag.isDeliveryreceiptrequested,
                    flag.isSubmitted)
            } else {
                // A message without flags is stored with every flag false, so it counts as unread
                // and not a draft.
                Flags(false, false, false,
                    false, false, false, false, false)
            }
        }

        /**
         * Keys the meeting request by the local id of its message. A null id or location becomes
         * an empty string, while the flags object is read directly and start and end are copied
         * unchanged.
         */
        fun convertMeetingRequestToDbEntity(messageLocalId: Int, meetingRequest: MeetingRequest): MeetingRequestEntity {
            return MeetingRequestEntity(messageLocalId, meetingRequest.id ?: "", meetingRequest.location ?: "", meetingRequest.flags.isAlldayevent, meetingRequest.flags.isCancelled, meetingRequest.flags.isMeeting,
                meetingRequest.flags.isRecurring, meetingRequest.flags.isRequestwassent, meetingRequest.start, meetingRequest.end)
        }
    }
}
