/*
 * Declares the contract for the mail list screen, split into a Presenter and a View. The view
 * forwards lifecycle steps, scrolling, swipes, per-message actions and results returned from other
 * screens to the Presenter. The presenter drives the View to set up the adapter and swipe
 * handling, show or clear messages, patch single rows and keep the side calendar and
 * swipe-to-refresh in step. Messages are named in two ways across these calls: by a String
 * messageId and by an Int local id.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.mail.entities.MailChangeResult
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult

interface MailMessageListContract {

    interface Presenter : BasePresenterInterface {

        fun onCreate()
        fun onViewCreated()
        fun onResume()
        /**
         * Unlike the other lifecycle calls, pausing passes a message local id along.
         */
        fun onPause(messageLocalId: Int)

        fun onSwipeRefreshNew()
        fun onLoadMore()

        fun onChangeFolder(messageId: String, folder: Folder)

        fun onClickMessage(messageLocalId: Int)
        fun onClickAttachment(attachment: MailMessageViewItem.Attachment, mailMessageViewItem: MailMessageViewItem)
        fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment, mailMessageViewItem: MailMessageViewItem)

        fun onClickMeetingResponse(messageId: String, responseType: ResponseType)
        fun onClickQuickReply(mailMessage: MailMessage)

        /**
         * Each swipe or menu action passes the flag's current value with both ids, so the
         * presenter can work out the new state without looking the message up.
         */
        fun onSwipedRight(messageId: String, localId: Int, isRead: Boolean)
        fun onSwipedLeft(messageId: String, localId: Int, hasFollowUpFlag: Boolean)

        fun onClickMarkMessage(messageId: String, localId: Int, hasFollowUpFlag: Boolean)
        fun onClickReadMessage(messageId: String, localId: Int, isRead: Boolean)
        fun onClickDeleteMessage(messageId: String, localId: Int, folderId: String)
        fun onClickMoveToSpamMessage(messageId: String, localId: Int, oldFolderId: String)
        fun onClickMoveMessage(messageLocalId: Int)
        fun onClickArchive(messageId: String)

        fun onClickReply(mailMessageViewItem: MailMessageViewItem)
        fun onClickReplyAll(mailMessageViewItem: MailMessageViewItem)
        fun onClickForward(mailMessageViewItem: MailMessageViewItem)

        fun onClickDraftMessage(messageLocalId: Int)

        fun onClickNewMessageButton()

        fun onGetMailSendResult(mailSendResult: MailSendResult)
        fun onGetMailChangeResult(mailChangeResult: MailChangeResult)

        fun onGetAddMailId(mailId: String)
        fun onGetRemoveMailId(mailId: String)
        fun onGetMoveMessageFolderId(folderId: String)

        /**
         * The date comes as three separate Ints, together with the adapter position it maps to and
         * the scroll direction.
         */
        fun onMailSideCalendarDateChanged(
            day: Int,
            month: Int,
            year: Int,
            positionInAdapter: Int,
            isScrollUp: Boolean
        )

        fun onScrollStopped(position: Int)
        fun onScrolled(position: Int)

        fun onCompactThemeSelected()

        fun setScrollStateLocalId()

        fun updateInboxFileList()
        fun currentRecyclerViewPosition(recyclerViewPosition: Int)

    }

    interface View : BaseView {
        /**
         * Both compact and lite modes are passed to prepareAdapter and prepareSwipe, so the two
         * calls should get matching values.
         */
        fun prepareAdapter(isCompact: Boolean, isLite: Boolean, copyEnabled: Boolean)
        fun prepareSwipe(isCompact: Boolean, isLite: Boolean)

        fun setUserEmailToAdapter(email: String)

        fun setIsSentFolder(isSentFolder: Boolean)

        fun setMailSideCalendarVisibility(isVisible: Boolean)

        fun setTitle(title: String)

        /**
         * Takes a Set, so items that are equal by equals() can't appear twice in one call.
         */
        fun showLoadedMessages(data: Set<MailMessageViewItem>)

        fun showLoadingMessagesError()

        /**
         * Kotlin doesn't let overrides restate default values, so every implementation inherits -1
         * and 0. Callers may pass the position alone, as in scrollToPosition(5).
         */
        fun scrollToPosition(position: Int, positionInAdapter: Int = -1, offset: Int = 0)
        fun scrollOnTop()

        fun showProgress(show: Boolean)

        fun notifyMessageFollowUpChanged(messageId: String, hasFollowUpFlag: Boolean)
        /**
         * Overloaded on the id type: one version takes the Int local id and the other takes the
         * String messageId.
         */
        fun notifyMessageReadChanged(messageLocalId: Int, isRead: Boolean)
        fun notifyMessageReadChanged(messageId: String, isRead: Boolean)

        fun notifyAttachmentStartLoading(messageLocalId: Int, attachmentId: String)
        fun notifyAttachmentStopLoading(messageLocalId: Int, attachmentId: String)
        fun notifyAttachmentErrorLoading(messageLocalId: Int, attachmentId: String)
        fun notifyAttachmentLoaded(messageLocalId: Int, attachmentId: String, path: String)

        fun notifyMessageReplyChanged(messageLocalId: Int, enabled: Boolean, isRead: Boolean)
        fun notifyMessageForwardChanged(messageLocalId: Int, enabled: Boolean, isRead: Boolean)
        fun notifyMessageAttributesChanged(messageId: String, isRead: Boolean, hasFollowUpFlag: Boolean)
        fun setLoadingAttachmentsPairs(loadingAttachmentsPairs: List<Pair<Int, String>>)

        /**
         * Returns nothing, so it can't hand a position back as a return value. The presenter's
         * method with the same name takes the position as an Int.
         */
        fun currentRecyclerViewPosition()

        fun deleteFromAdapterById(deletedIds: List<String>)
        fun closeQuickReplyWithReplyFlag(messageLocalId: Int)

        fun showEmptyFolderText()
        fun hideEmptyFolderText()

        fun showThemeSelectDialog()
        fun addDivider()

        fun removeMessageFromAdapter(messageId: String)
        fun clearAdapter()
        /**
         * The pair holds the minimum time first and the maximum second, both as Long.
         * setCurrentDay and setCurrentDayWithoutSelect take a single Long in the same form.
         */
        fun setMinAndMaxDay(minAndMaxTime: Pair<Long, Long>)
        fun setCurrentDay(time: Long)
        fun setCurrentDayWithoutSelect(time: Long)
        fun setScrollStateMessageLocalId(scrollPositionLocalId: Int)
        fun resetScrollListener()

        /**
         * Showing or hiding the refresh indicator is separate from enabling or disabling the swipe
         * gesture, so each pair can be set on its own.
         */
        fun showSwipeRefresh()
        fun hideSwipeRefresh()
        fun enableOnSwipeRefresh()
        fun disableOnSwipeRefresh()
    }
}
