package com.obdanor.workspadx.data.dto

interface MailMessage {

    var subject: String

    var body: Body

    var displayableName: String

    var plainText: String

    val isAnswered: Boolean

    val isForward: Boolean

    val isFavorite: Boolean?

    val isRead: Boolean

    var seeMore: Boolean

    var folderId: String

    val type: Int?

    // Lists are set through the explicit setters below
    val emailTo: List<Email>
    val emailCc: List<Email>
    val emailBcc: List<Email>
    val attachments: List<Attachment>
    val mailSize: Int
    var receivedDate: String

    var sent: Long
    var received: Long

    val isFromMe: Boolean

    var id: String

    var localId: Int
    val folderLocalId: Int

    val isNew: Boolean?


    val isSubmitted: Boolean?

    val searchKey: String

    var emailFrom: Email?


    val replyAll: Boolean?

    val isReply: Boolean


    val responseActions: Int?


    val changeType: String?

    val created: Long

    val errorCode: String

    val errorText: String

    val listEmails: List<Email>

    var flags: Flag

    val meetingCancellation: MeetingRequest

    val meetingRequest: MeetingRequest
    val serviceType: Int

    val isHtml: Boolean?

    val isReceiptRequested: Boolean?
    val isDeliveryReceiptRequested: Boolean?

    var isThereOriginalMessage: Boolean

    val isDraft: Boolean?

    var deleted: Boolean

    var importance: Int

    var isImportant: Boolean

    /**
     * Takes concrete AttachmentImpl items while attachments exposes Attachment, so callers must
     * build implementations to set them.
     */
    fun setAttachments(attachments: List<AttachmentImpl>)

    fun setEmailTo(to: List<Email>)

    fun setEmailCc(cc: List<Email>)

    fun setEmailBcc(bcc: List<Email>)

    /**
     * folderLocalId is read-only on this interface, so it can only be changed through this setter.
     */
    fun setLocalIdFolder(localId: Int)

    enum class Importance(val value: Int) {
        LOW(0), NORMAL(1), HIGH(2);

        companion object {
            /**
             * Returns the raw Int 1 from NORMAL, not the enum constant itself.
             */
            fun defValue() = NORMAL.value
        }
    }
}
