package com.obdanor.workspadx.presenters.mail

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.Body
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.mail.NavigateType
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Single
import java.util.Collections
import java.util.NavigableSet
import java.util.TreeSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class MailMessageListPresenter(
    internal val view: MailMessageListContract.View,
    private val router: Router,
    internal val mailsInteractor: MailsInteractor,
    private val mainCoroutineScope: CoroutineScope,
    private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(), MailMessageListContract.Presenter {

    private var isBackFromAnotherScreen = false

    /**
     * TreeSet keeps items in MailMessageViewItem's natural order; items that compare equal are
     * stored once.
     */
    private val messages: NavigableSet<MailMessageViewItem> =
        Collections.synchronizedNavigableSet(TreeSet<MailMessageViewItem>())

    // Show folder changes can happen in different threads/executors so make it visible for several threads
    @Volatile
    private var showingFolder: Folder? = null

    override fun onClickMoveMessage(messageLocalId: Int) {
        mainCoroutineScope.launch {
            try {
                val message = mailsInteractor.setSelectedMessageSuspend(messageLocalId).getOrThrow()

                isBackFromAnotherScreen = true

                router.navigateTo(
                    Screens.MailFolderSelectionScreen(
                        message.mailMessageViewItem.folderId
                    )
                )
            } catch (e: Throwable) {
                Timber.e(e, "onClickMoveMessage: ")
                emwApiErrorHandler(e)
                emwItemNotFoundHandler(e)
            }
        }
    }

    override fun onClickMarkMessage(messageId: String, localId: Int, hasFollowUpFlag: Boolean) {
            mainCoroutineScope.launch {
                try {
                    // The flag is flipped in the view before the request, so the toggle shows at
                    // once; the interactor still gets the original value.
                    view.notifyMessageFollowUpChanged(messageId, !hasFollowUpFlag)

                    mailsInteractor.markMailFollowUpFlag(
                        messageId,
                        localId,
                        hasFollowUpFlag,
                        emwMainCoroutineScope
                    )
                } catch (e: Throwable) {
                    Timber.e(e, "onClickMarkMessage:  ")

                    // A missing item can't have its flag restored, so it is dropped from the list;
                    // any other failure goes back to the interactor with the original flag.
                    if (e !is EmwItemNotFoundThrowable) {
                        mailsInteractor.onMarkFollowUpError(messageId, hasFollowUpFlag)
                    } else {
                        // Runs the list and view update in the main scope's context, whatever
                        // context the failure arrived on.
                        withContext(mainCoroutineScope.coroutineContext) {
                            removeMessageFromAdapter(messageId)
                        }
                    }
                    emwApiErrorHandler(e)
                    emwItemNotFoundHandler(e)
                }
            }
    }

    override fun onClickMoveToSpamMessage(messageId: String, localId: Int, oldFolderId: String) {
        // Nothing is moved when the junk folder is already the one shown.
        if(showingFolder?.folderType != Folder.Type.JUNK_EMAIL) {
            mailsInteractor
                .moveMessageToSpam(messageId, localId, oldFolderId)
                .subscribe()
        }
    }

    override fun onClickArchive(messageId: String) {
        view.showMessage(R.string.in_developing)
    }

    override fun onChangeFolder(messageId: String, folder: Folder) {
        // The message stays in the list only when moved into the folder currently shown.
        if(folder.id != showingFolder?.id) {
            removeMessageFromAdapter(messageId)
        }
    }

    internal fun removeMessageFromAdapter(messageId: String) {
        // Removes every entry with this id, not just the first.
        messages.removeAll { it.id == messageId }
        view.removeMessageFromAdapter(messageId)
        messagesListChangedNew()
    }

    private fun removeMessageFromAdapterByLocalId(localId: Int) {

        // Only the first entry with this local id is removed.
        val messageForRemove = messages.firstOrNull{ it.localId == localId }

        if(messageForRemove != null) {
            messages.remove(messageForRemove)
            // The view is updated only for an entry that has an id, but list-changed runs in every
            // case.
            messageForRemove.id?.let {  view.removeMessageFromAdapter(it) }
        }
        messagesListChangedNew()
    }


    override fun onClickMessage(messageLocalId: Int) {
        mainCoroutineScope.launch {
            try {
                mailsInteractor.setSelectedMessageSuspend(messageLocalId).getOrThrow()

                // Marks the local copy read before leaving, so the list shows it read on return.
                messages.filter { it.localId == messageLocalId  }.forEach { it.isRead = true }

                isBackFromAnotherScreen = true

                // Empty name when no folder is shown.
                val selectedFolderName = showingFolder?.displayName.orEmpty()
                router.navigateTo(Screens.MailOpenScreen(
                    selectedFolderName = selectedFolderName
                ))
            }
            catch (e: Throwable) {
                Timber.e(e, "onClickMessage: ")

                handleConnectionThrowable(e)

                // EmptyException drops the message from the list by its local id; any other
                // failure shows a retry warning.
                if (e is EmptyException)
                    removeMessageFromAdapterByLocalId(messageLocalId)
                else view.showWarningSnackbar(
                        R.string.error_try_again
                    )
            }
        }

    }

    override fun onClickNewMessageButton() {
        isBackFromAnotherScreen = true
        router.navigateTo(Screens.NewMailScreen())
    }

    override fun onClickDraftMessage(messageLocalId: Int) {

        isBackFromAnotherScreen = true

        router.navigateTo(Screens.MailEditScreenForDraft(messageLocalId))
    }

    override fun onClickMeetingResponse(messageId: String, responseType: ResponseType) {
        // The message leaves the list only after the response completes; on error it stays.
        mailsInteractor.sendMeetingResponse(messageId, responseType)
            .doOnComplete { removeMessageFromAdapter(messageId) }
            .subscribe()
    }

    override fun onClickQuickReply(mailMessage: MailMessage) {

        mailsInteractor.getMessageByLocalId(mailMessage.localId)
            .flatMapCompletable { message ->

                if (mailMessage.body != null) {
                    // Appends the stored message's HTML body after the text already in the reply,
                    // changing the passed-in object in place.
                    mailMessage.body = mailMessage.body!!.apply {
                        text += message.htmlBodyString
                    }
                } else {
                    // With no body yet, the reply body is just the stored message's HTML.
                    mailMessage.body = Body(Body.Type.Html, message.htmlBodyString)
                }

                mailsInteractor.quickReply(mailMessage)
                    .doOnError {  err ->
                        Timber.e(err, "onClickQuickReply: ")
                        // The quick reply was closed as replied on subscribe, so a failed send
                        // resets the reply flag for that message.
                        view.notifyMessageReplyChanged(mailMessage.localId, false,
                            message.mailMessageViewItem.isRead)

                        view.showWarningSnackbar(R.string.message_send_error)
                    }
            }
            .doOnSubscribe {  view.closeQuickReplyWithReplyFlag(mailMessage.localId) }
            .compose(connectionErrorHandlerCompletable())
            .onErrorComplete()
            .subscribe()
    }

    override fun onClickReply(mailMessageViewItem: MailMessageViewItem) {
        isBackFromAnotherScreen = true

        router.navigateTo(Screens.MailEditScreenWithType(NavigateType.REPLY, mailMessageViewItem))
    }

    override fun onClickReplyAll(mailMessageViewItem: MailMessageViewItem) {
        authInteractor.getUserEmail()
            .map { userEmail -> mailMessageViewItem.getCopyForReplyAll(userEmail) }
            .doOnSuccess { mailMessage ->
                isBackFromAnotherScreen = true
                router.navigateTo(
                    Screens.MailEditScreenWithType(NavigateType.REPLY_ALL, mailMessage)
                )
            }
            .doOnError{ Timber.e(it,"onClickReplyAll: ") }
            .compose(connectionErrorHandlerSingle())
            .onErrorResumeNext{ Single.never() }
            .subscribe()
    }

    override fun onClickForward(mailMessageViewItem: MailMessageViewItem) {
        isBackFromAnotherScreen = true

        router.navigateTo(Screens.MailEditScreenWithType(NavigateType.FORWARD, mailMessageViewItem))
    }

}
