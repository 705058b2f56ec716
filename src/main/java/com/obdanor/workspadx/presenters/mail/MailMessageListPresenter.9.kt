package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.mail.entities.MailChangeResult
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.NavigableSet

class MailMessageListPresenter : BasePresenter(), MailMessageListContract.Presenter {

    lateinit var view: MailMessageListContract.View
    lateinit var mailsInteractor: MailsInteractor
    private lateinit var foldersInteractor: FoldersInteractor

    private lateinit var mainCoroutineScope: CoroutineScope
    private lateinit var ioCoroutineScope: CoroutineScope
    private lateinit var emwMainCoroutineScope: CoroutineScope

    private lateinit var messages: NavigableSet<MailMessageViewItem>

    @Volatile
    private var showingFolder: Folder? = null

    /**
     * Returns a lambda rather than scrolling. The pair's first value is the target position and
     * its second is passed as the last scroll argument. With an empty set, -1 becomes
     * messages.size - 1, which is also -1.
     */
    fun onMailSideCalendarDateChanged(offset: Int) = {
        pair: Pair<Int, Int> ->
        when (pair.first) {
            // -1: no message found for the date, scroll to the end of the list
            -1 -> view.scrollToPosition(messages.size - 1)
            else -> view.scrollToPosition(pair.first, offset, pair.second)
        }
    }

    override fun updateInboxFileList() {
        // On failure the error is logged and the warning shown, then the error is swallowed, so
        // subscribe never receives it.
        val disposable = foldersInteractor.getCurrentFolder()
            .doOnError { e ->
                Timber.e(e, "updateInboxFileList: ")
                view.showWarningSnackbar(R.string.folder_refreshing_error)
            }
            .onErrorComplete()
            .map { folder ->
                if (folder.folderType == Folder.Type.INBOX) {
                    // map is used only for its side effect. The refresh runs only when the current
                    // folder is INBOX.
                    onSwipeRefreshNew()
                }
            }
            .subscribe()

        addToComposite(disposable)
    }

    override fun currentRecyclerViewPosition(recyclerViewPosition: Int) {
        if (recyclerViewPosition == 0) {
            view.scrollOnTop()
        }
    }

    private suspend inline fun getDraftTransformerSuspend(
        folder: Folder,
        messages: List<MailMessageViewItem>
    ): Result<List<MailMessageViewItem>> {
        return kotlin.runCatching {
            if (folder.folderType != Folder.Type.DRAFTS) {
                messages
            } else {
                val email = authInteractor.getUserEmailSuspend()

                messages.map {
                    // apply mutates the incoming items themselves. Any failure comes back as a
                    // failed Result after logging.
                    it.apply {
                        fromName = email
                    }
                }
            }
        }.onFailure { e ->
            Timber.e(e, "getDraftTransformerSuspend: ")
        }
    }

    @Suppress("kotlin:S2637", "UNCHECKED_CAST")
    private fun getDraftTransformer(folder: Folder): SingleTransformer<List<MailMessageViewItem>, List<MailMessageViewItem>> {
        return SingleTransformer { inputMessagesSingle ->
            inputMessagesSingle.flatMap { inputMessages ->
                if (folder.folderType == Folder.Type.DRAFTS) {
                    // Drafts show the user's own email as the sender. Items are changed in place,
                    // so the same list is emitted.
                    return@flatMap authInteractor.getUserEmail()
                        .flatMap { email ->
                            inputMessages.map { inputMessage -> inputMessage.fromName = email }
                            Single.just(inputMessages)
                        }
                } else {
                    return@flatMap Single.just(inputMessages)
                }
            }
        }
    }

    override fun onGetMailChangeResult(mailChangeResult: MailChangeResult) {
        view.notifyMessageAttributesChanged(
            mailChangeResult.messageId,
            mailChangeResult.isRead,
            mailChangeResult.hasFollowUpFlag
        )
    }

    override fun onGetMailSendResult(mailSendResult: MailSendResult) {
        // Every item sharing the local id is updated, not just the first.
        messages.filter { it.localId == mailSendResult.messageLocalId }
            .forEach {
                it.isRead = mailSendResult.isRead

                when (mailSendResult.type) {
                    MailSendResult.Type.REPLY -> {
                        it.reply = mailSendResult.success
                        view.notifyMessageReplyChanged(
                            mailSendResult.messageLocalId,
                            mailSendResult.success,
                            mailSendResult.isRead
                        )
                    }

                    MailSendResult.Type.FORWARD -> {
                        it.forward = mailSendResult.success
                        view.notifyMessageForwardChanged(
                            mailSendResult.messageLocalId,
                            mailSendResult.success,
                            mailSendResult.isRead
                        )
                    }

                    // BACK only propagates the read state and leaves reply and forward flags
                    // untouched.
                    MailSendResult.Type.BACK -> {
                        view.notifyMessageReadChanged(mailSendResult.messageLocalId, mailSendResult.isRead)
                    }
                }
            }
    }

    override fun onGetMoveMessageFolderId(folderId: String) {
        ioCoroutineScope.launch {
            kotlin.runCatching {
                val viewMessage = mailsInteractor.getSelectedMessageSuspend()

                mailsInteractor.moveMessageNew(
                    viewMessage.mailMessageViewItem.id,
                    viewMessage.mailMessageViewItem.localId,
                    folderId,
                    viewMessage.mailMessageViewItem.folderId,
                    emwMainCoroutineScope
                )
            }.onFailure { e ->
                Timber.e(e, "onGetMoveMessageFolderId: ")
            }
        }
    }

    override fun onGetRemoveMailId(mailId: String) {
        removeMessageFromAdapter(mailId)
    }

    override fun onGetAddMailId(mailId: String) {
        mainCoroutineScope.launch {
            kotlin.runCatching {
                // getOrThrow sends a failed lookup to onFailure, which skips both the re-insert
                // and the snackbar.
                val viewMessage = mailsInteractor.getMessageFromDbById(mailId, ioCoroutineScope).getOrThrow()

                returnMessageToAdapter(viewMessage.folderId, viewMessage)

                view.showNormalSnackbar(R.string.delete_message_error)
            }.onFailure { e ->
                Timber.e("onGetAddMailId: ")
            }
        }
    }

    private fun returnMessageToAdapter(folderId: String, message: MailMessageViewItem) {
        // A null showingFolder never matches, so nothing is re-added until a folder is shown.
        if (folderId == showingFolder?.id) {
            // The elvis binds tighter than ==, so this is true only when a folder is shown and its
            // type is DRAFTS.
            if (showingFolder?.folderType ?: null == Folder.Type.DRAFTS) {
                message.fromName = message.fromAddress
                view.scrollOnTop()
            }

            // The set drops an element equal to one already present, and its ordering decides
            // where the message lands.
            messages.add(message)
            view.showLoadedMessages(messages)
            messagesListChangedNew()
        }
    }
}
