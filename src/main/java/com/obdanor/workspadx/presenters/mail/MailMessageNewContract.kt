/*
 * Declares the two-way contract between the new-mail compose screen and its presenter. The View
 * exposes commands for the body, subject, recipients, attachments, inline images, drafts and the
 * send button. The Presenter receives user actions, results from pickers, and arguments parsed
 * from the previous screen. Control flows from view events into Presenter callbacks, and the
 * presenter answers by calling View methods, as saveDraftState does. The three hint setters are
 * also reached through the function objects that wrap them. Drafts are saved either as explicit
 * requests carrying all field data or through serialized state strings.
 */
package com.obdanor.workspadx.presenters.mail

import android.net.Uri
import com.obdanor.workspadx.data.dto.ContactCardWithSpans
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.data.dto.MailData
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.mail.NavigateType
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import java.util.Collections.emptyList
import java.util.Collections.emptyMap

interface MailMessageNewContract {
    /**
     * Every method here returns Unit. Any outcome the screen produces must reach the presenter
     * through its own callbacks, such as onHtmlLoaded or onGetEmails.
     */
    interface View : BaseView {

        fun pickImageFromLocalStore()
        fun pickImageFromGallery()
        fun takeImageFromCamera()
        fun pickInlineImage()

        fun setBody(body: String)
        fun showPopupMenu(importance: Int)
        fun showPriorityFlag()
        fun hidePriorityFlag()
        fun toggleFab(isOpen: Boolean)
        fun switchCopyEnabled(enabled: Boolean)
        fun collectFieldsData()
        fun makeWebViewAsEditText()
        fun setSubject(subject: String)
        fun addAddress(address: String)
        fun addAttachment(attachment: MailMessageViewItem.Attachment)
        fun addAttachments(attachments: List<MailMessageViewItem.Attachment>)
        fun removeAttachment(attachment: MailMessageViewItem.Attachment)
        fun clearAttachments()
        fun setIsAllAttachmentsLoaded(isAllAttachmentsLoaded: Boolean)
        fun showLimitIsExceedDialog(stringResource: Int)

        fun setIsReplyType(isReplyType: Boolean)
        fun setOwner(userName: String)
        fun loadDefaultHtml()

        fun requestContactPermissions()
        /**
         * To, CC and BCC each get their own hint setter with the same shape: the typed query,
         * matches from recent emails, and matches from contacts.
         */
        fun setToHint(
            searchRequest: String,
            recentEmails: List<ContactCardWithSpans>,
            contacts: List<ContactCardWithSpans>
        )

        fun setCCHint(
            searchRequest: String,
            recentEmails: List<ContactCardWithSpans>,
            contacts: List<ContactCardWithSpans>
        )

        fun setBCCHint(
            searchRequest: String,
            recentEmails: List<ContactCardWithSpans>,
            contacts: List<ContactCardWithSpans>
        )

        fun showDraftMail(mailMessageWithBodyViewItem: MailMessageWithBodyViewItem)
        fun makeWebViewContentEditable(editable: Boolean)
        fun setLocalId(localId: Int)
        fun saveDraftMessage(state: String)
        fun loadMessageBodyToWebView(mailMessageWithBodyViewItem: MailMessageWithBodyViewItem)
        /**
         * Recipients are kept in three separate lists, one per field. Presenter.onGetEmails takes
         * the same three lists back.
         */
        fun setEmails(
            emailsTo: List<MailMessageViewItem.Email>,
            emailsCc: List<MailMessageViewItem.Email>,
            emailsBcc: List<MailMessageViewItem.Email>
        )

        fun loadInlineAttachment(contentId: String, path: String)
        fun showIncludeAttachmentsDialog()
        fun showDraftDialog()
        fun sendMailResult(sendResult: MailSendResult)

        fun saveDraftMessageOnStop(state: String)
        fun loadEditableData(mailData: MailData)
        fun saveMailStateWithOutBody(state: String)
        fun addInlineImage(position: Int, cid: String, path: String)
        fun updateSendButton(enabled: Boolean)
        fun addLiteBackground()
        fun notifyLoadingError(attachmentLocalId: Int)
        fun notifyLoaded(attachmentLocalId: Int, attachmentPath: String)
        fun notifyStopLoading(attachmentLocalId: Int)
        fun notifyStartLoading(attachmentLocalId: Int)


    }

    /**
     * Inputs to the presenter, grouped by the comments below into view interaction and arguments
     * from the previous screen.
     */
    interface Presenter : BasePresenterInterface {
        fun onResume(enabled: Boolean)


        // VIEW INTERACTION
        fun onClickAttachment(attachment: MailMessageViewItem.Attachment)
        fun onLoadAttachment(attachment: MailMessageViewItem.Attachment)
        fun onClickFab(isOpen: Boolean)
        fun onClickSmallFabCamera()
        fun onClickSmallFabGallery()
        fun onClickSmallFabFile()
        fun onClickSmallFabFileFromWorkspadStorage()
        fun onClickInlinePhoto()
        fun onClickShadowView(isOpen: Boolean)
        fun onClickRemoveAttachment(attachment: MailMessageViewItem.Attachment)
        fun onClickOptionsButton()
        fun onClickPriority()
        fun onClickIncludeAttachments()
        fun onClickDoNotIncludeAttachments()
        /**
         * Carries the full compose state, both attachment kinds, the draft's message id and local
         * id, and a state string. Inline attachments arrive as a string-to-string map rather than
         * as attachment items.
         */
        fun onClickSaveDraft(
            html: String,
            subject: String,
            to: List<Email>,
            cc: List<Email>,
            bcc: List<Email>,
            deliveryReceiptRequested: Boolean,
            nonInlineAttachments: List<MailMessageViewItem.Attachment>,
            inlineAttachments: Map<String, String>,
            messageId: String,
            messageLocalId: Int,
            saveStateDraftMessage: String,
        )

        fun onClickDontSaveDraft()

        fun onClickBack(isHtmlChanged: Boolean)
        fun onClickCancel()
        /**
         * Only to has no default, so a send can be issued with just recipients. The defaults are
         * empty strings, false, local id 0, and the Java Collections empty list and map imported
         * above.
         */
        fun onClickSendMessage(
            html: String = "",
            subject: String = "",
            to: List<Email>,
            cc: List<Email> = emptyList(),
            bcc: List<Email> = emptyList(),
            deliveryReceiptRequested: Boolean = false,
            nonInlineAttachments: List<MailMessageViewItem.Attachment> = emptyList(),
            inlineAttachments: Map<String, String> = emptyMap(),
            messageId: String = "",
            messageLocalId: Int = 0
        )

        fun onImageFromCameraLoaded(uri: Uri)
        fun onFileFromLocalStorageLoaded(uri: Uri)
        fun onImageFromGalleryLoaded(uri: Uri)
        fun onInlineImageLoaded(position: Int, uri: Uri)

        // GETTING ARGUMENT FROM PREV SCREEN
        fun onViewCreated()
        fun onArgumentsParsedFromBundle(messageLocalId: Int)
        fun onGetContactAttachment(contactAttachment: MailMessageViewItem.ContactAttachment?)
        fun onGetMailLocalId(mailLocalId: Int)
        fun onGetArgumentImportance(importance: Int)

        fun saveDraftMessage(isMessageBodyChanged: Boolean, saveStateDraftMessage: String)
        fun onGetDraftArguments(localId: Int)
        fun onGetLocalBoxArguments(localBoxLocalIds: List<Int>)
        fun onGetServerFilesArguments(serverFilesLocalIds: List<Int>)
        /**
         * Picker results arrive as IntArray, unlike the List<Int> forms taken by
         * onGetLocalBoxArguments and onGetServerFilesArguments.
         */
        fun onGetResultFromFilesTree(localBoxLocalIds: IntArray, serverFilesLocalIds: IntArray)
        fun onNewMessageArgumentsParsed()
        fun onHtmlLoaded(attachments: List<MailMessageViewItem.Attachment>, messageLocalId: Int)
        /**
         * Each recipient field requests suggestions separately, passing the addresses already
         * entered alongside the query.
         */
        fun onRequestContactsForTo(searchRequest: String, alreadyUsedEmails: List<String>)
        fun onRequestContactsForCC(searchRequest: String, alreadyUsedEmails: List<String>)
        fun onRequestContactsForBCC(searchRequest: String, alreadyUsedEmails: List<String>)
        fun onGetEmails(
            emailsTo: List<MailMessageViewItem.Email>,
            emailsCc: List<MailMessageViewItem.Email>,
            emailsBcc: List<MailMessageViewItem.Email>,
        )

        /**
         * Both attachment lists here are nullable, unlike the other attachment parameters in this
         * contract.
         */
        fun onGetSendType(
            sendType: NavigateType,
            originalNonInlineAttachments: List<MailMessageViewItem.Attachment>?,
            inlineAttachments: List<MailMessageViewItem.Attachment>?
        )

        fun saveDraftMessageOnStop()
        fun onSendButtonStateChange(enabled: Boolean)
        fun onGetMailToArguments(toList: List<String>, ccList: List<String>, bccList: List<String>, subject: String, body: String)
        /**
         * Takes attachment ids and a state string but no html. saveViewData below takes html and
         * full attachment items but no state.
         */
        fun saveMailDataForState(
            subject: String,
            to: List<MailMessageViewItem.Email>,
            cc: List<MailMessageViewItem.Email>,
            bcc: List<MailMessageViewItem.Email>,
            attachmentsIds: List<String>,
            state: String,
        )
        fun saveViewData(
            html: String,
            subject: String,
            to: List<MailMessageViewItem.Email>,
            cc: List<MailMessageViewItem.Email>,
            bcc: List<MailMessageViewItem.Email>,
            nonInlineAttachments: List<MailMessageViewItem.Attachment>,
        )
    }

    /**
     * Both keys are plain strings whose values equal their constant names.
     */
    companion object {
        const val MAIL_SEND_RESULT_KEY = "MAIL_SEND_RESULT_KEY"
        const val MAIL_SEND_RESULT_REQUEST_KEY = "MAIL_SEND_RESULT_REQUEST_KEY"
    }
}
