/*
 * Declares the contract for a single-message mail screen, split into a Presenter and a View. The
 * view forwards lifecycle events, taps on actions, links, addresses and attachments, and values
 * picked elsewhere to the Presenter. The presenter answers through View methods that render the
 * message, report attachment progress, open URIs or menus, and send change results back. Both
 * sides extend app-wide base interfaces. The companion holds string constants that any class can
 * reach without an instance.
 */
package com.obdanor.workspadx.presenters.mail

import android.net.Uri
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.mail.entities.MailChangeResult
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem

interface MailMessageContract {

    interface Presenter : BasePresenterInterface {

        fun onResume()

        /**
         * Takes the message id and the target folder together, so the callee doesn't need to look
         * up which message is affected.
         */
        fun onChangeFolder(messageId: String, folder: Folder)

        fun onClickForward()
        fun onClickReply()
        fun onClickReplyAll()

        fun onClickMeetingResponse(responseType: ResponseType)

        fun onClickAttachment(attachment: MailMessageViewItem.Attachment)
        fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment)

        fun onClickEmail(email: String)
        fun onClickName(name: String, email: String)

        fun onClickLink(uri: Uri)

        /**
         * The anchor is a platform view, not this contract's View, which is why it is written with
         * its full package name.
         */
        fun onClickMailMenu(anchorView: android.view.View)
        fun onClickFloatingButton()
        fun onClickAdd()

        fun onClickMarkMail()
        fun onClickArchiveMessage()
        fun onClickMarkMessageRead()
        fun onClickMoveToSpam()
        fun onClickDeleteMessage()
        fun onClickMoveMessage()

        /**
         * Both callbacks deliver a bare String produced elsewhere; the presenter gets no other
         * context with it.
         */
        fun onFolderNameExtracted(folderName: String)
        fun onGetMoveMessageFolderId(folderId: String)

        fun onBackPressed()
        fun onClickNavigation()
        fun onClickShadowView()

    }

    interface View : BaseView {

        /**
         * Attachments arrive as a separate list beside the message. loadingPairs uses the same Int
         * and String pair shape that the list screen passes to setLoadingAttachmentsPairs.
         */
        fun showMailMessage(
            mailMessage: MailMessageWithBodyViewItem,
            normalAttachments: List<MailMessageViewItem.Attachment>,
            loadingPairs: List<Pair<Int, String>>
        )

        /**
         * These four calls all identify an attachment by its String id. The error call's parameter
         * is named in the plural but still takes one String.
         */
        fun notifyAttachmentStartLoading(attachmentId: String)
        fun notifyAttachmentStopLoading(attachmentId: String)
        fun notifyAttachmentErrorLoading(attachmentsIds: String)
        fun notifyAttachmentLoaded(attachmentId: String, path: String)

        fun openPhoneUri(uri: Uri)

        fun sendMailOpenChangeResult(mailChangeResult: MailChangeResult)

        /**
         * Receives the anchor view that the presenter was given in onClickMailMenu.
         */
        fun showMessageActionsMenu(view: android.view.View)

        fun openMailUri(uri: Uri)

        fun showModalSheet(name: String, email: String)

        fun sendMailAddResult(mailId: String)
        fun sendMailRemoveResult(mailId: String)

        fun onImageLoaded(contentId: String, path: String)

        fun openWebsite(uri: Uri)

        fun setTitle(title: String)

        fun addLiteBackground()

        fun setFollowUpFlag(hasFollowUpFlag: Boolean)
        fun setReadFlag(isRead: Boolean)
        fun toggleFab()
        fun switchCopyEnabled(enabled: Boolean)
    }

    /**
     * In Kotlin a companion inside an interface makes these constants reachable as
     * MailMessageContract.NAME.
     */
    companion object {
        const val MAIL_OPEN_CHANGE_REQUEST_KEY = "MAIL_OPEN_CHANGE_REQUEST_KEY"
        const val MAIL_CHANGE_RESULT_KEY = "MAIL_CHANGE_RESULT_KEY"
        const val MAIL_ADD_REQUEST_KEY = "MAIL_ADD_REQUEST_KEY"
        const val MAIL_REMOVE_REQUEST_KEY = "MAIL_REMOVE_REQUEST_KEY"

        const val MAIL_ID_KEY = "FOLDER_ID_KEY"
    }
}
