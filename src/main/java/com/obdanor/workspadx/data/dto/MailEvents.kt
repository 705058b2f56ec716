/*
 * Defines a closed set of mail events: plain objects mark stages of sending, moving, deleting and
 * saving or uploading drafts, while data classes carry the mail id, flag state or error.
 */
package com.obdanor.workspadx.data.dto

sealed class MailEvents {

    object OnMailSend : MailEvents()

    object OnMailSending : MailEvents()

    object OnMailMoved : MailEvents()

    object OnMailDeleted : MailEvents()

    object OnDraftSaving : MailEvents()

    object OnDraftSaved : MailEvents()

    object OnDraftFileUploading : MailEvents()

    object OnDraftFileUploaded : MailEvents()

    object OnMailRemoved : MailEvents()

    data class OnMailFollowUpFlagChanged(
        val mailId: String,
        val hasFollowUpFlag: Boolean,
        val throwable: Throwable? = null
    ) :
        MailEvents() {
        /**
         * True only when no throwable was supplied, so a flag change counts as failed just when an
         * error is attached.
         */
        val isSuccess: Boolean
            get() = throwable == null
    }

    data class OnOperationError(
        val operationType: OperationType,
        val throwable: Throwable
    ) : MailEvents() {

        @Suppress("unused")
        enum class OperationType {
            SEND, OTHER
        }
    }
}
