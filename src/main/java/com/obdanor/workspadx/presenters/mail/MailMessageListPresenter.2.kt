package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.PushInteractor
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.Event
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.NavigableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.reactivestreams.Publisher

class MailMessageListPresenter(
    private val view: MailMessageListContract.View,
    private val mailsInteractor: MailsInteractor,
    private val pushInteractor: PushInteractor,
    private val pushManager: PushManager,
    private val mainCoroutineScope: CoroutineScope,
    private val ioCoroutineScope: CoroutineScope,
    private val messages: NavigableSet<MailMessageViewItem>
) : BasePresenter(), MailMessageListContract.Presenter {

    private var isSettingsChanged = false
    private var isBackFromAnotherScreen = false
    private var isJustCreated = false


    /**
     * Read from stream callbacks and coroutines that may run off the main thread.
     */
    @Volatile
    private var showingFolder: Folder? = null

    private var mailsDisposable: Disposable? = null
    private var mailEventsDisposable: Disposable? = null

    // Decides whether the messages of the given folder have to be loaded
    private fun checkFolderOnStart(folder: Folder): Boolean {
        val isPushReceived = pushManager.isPushReceived()
        val isClickPushMessage = pushManager.isClickPushMessage()
        val isBackFromNewMessageFragment = pushManager.isBackFromNewMessageFragment()

        // Leaving early here means returning from another screen without a push, or opening by a
        // push click that did not come from the new-message screen. The click and sync flags are
        // cleared so that the next start is judged normally. Returns false, so the cached list is
        // kept and nothing is loaded.
        if (isBackFromAnotherScreen && !isPushReceived || isClickPushMessage && !isBackFromNewMessageFragment) {
            pushManager.setIsClickPushMessage(false)
            pushManager.setIsMessageSync(false)
            isBackFromAnotherScreen = false
            if (messages.isEmpty()) {
                view.showEmptyFolderText()
                view.hideSnackbar()
            }
            return false
        }

        // The outbox cannot be pulled to refresh.
        if (folder.folderType == Folder.Type.OUTBOX) {
            view.disableOnSwipeRefresh()
            view.hideSnackbar()
        } else {
            view.enableOnSwipeRefresh()
        }

        // Folder already shown and fetched within the last 10 seconds needs no update
        val isUpdateRequired =
            folder != showingFolder || isJustCreated || isSettingsChanged || System.currentTimeMillis() - folder.fetchDate > 10000L

        // A received push forces a load even when the folder is fresh. Its flags are cleared so
        // that each push causes only one forced load.
        if (isPushReceived) {
            pushManager.setIsPushReceived(false)
            pushManager.setIsBackFromNewMessageFragment(false)
            return true
        } else if (!isUpdateRequired && messages.isEmpty() && folder.total == 0 && folder.fetchDate != 0L) {
            view.showEmptyFolderText()
            view.hideSnackbar()
        }

        // The same folder is stale but already has messages, so it is refreshed in place instead
        // of fully reloaded. Returns false so the caller does not also start a load.
        if (isUpdateRequired && folder == showingFolder && !isSettingsChanged && messages.isNotEmpty()) {
            onSwipeRefreshNew()
            return false
        }
        return isUpdateRequired
    }

    /**
     * The load is launched fire-and-forget. The returned Completable completes at once, before any
     * messages arrive.
     */
    private fun startFolderLoad(folder: Folder): Completable {
        mainCoroutineScope.launch {
            loadFolderMessages(folder)
        }
        return Completable.complete()
    }

    /**
     * The content is peeked so that its type can be checked without consuming it. Only the moved
     * and deleted events are marked handled, which leaves any other event for other consumers.
     */
    private fun handleMailEvent(event: Event<*>?) {
        (event?.peekContent() as MailEvents?)?.let {
            if (it is MailEvents.OnMailMoved) {
                event?.contentIfNotHandled
                view.showHighlightSnackbar(R.string.moved)
            } else if (it is MailEvents.OnMailDeleted) {
                event?.contentIfNotHandled
                view.showHighlightSnackbar(R.string.removed)
            }
        }
    }

    private fun handleConnectionEvent(connectionEvent: BasePresenter.ConnectionEvent) {
        // Refreshes only when the connection comes back. Other connection events are ignored.
        if (connectionEvent == BasePresenter.ConnectionEvent.CONNECTION_APPEARED) {
            view.showSwipeRefresh()
            onSwipeRefreshNew()
        }
    }

    /**
     * Nothing runs until the returned publisher is subscribed. The email is only used to name
     * draft senders.
     */
    private val loadingEventsPublisher: (String) -> Publisher<MailsInteractor.MailsLoadingEvent> =
        { userEmail ->
            mailsInteractor.loadingEventsFlowable
                .doOnNext {
                    // Loading events for folders other than the shown one are ignored.
                    if (it.folderId == showingFolder?.id) {
                        if (it.mails.isNotEmpty()) {
                            // Drafts are written by the user, so every mail in the batch gets the
                            // user's email as its sender name.
                            if (showingFolder?.folderType == Folder.Type.DRAFTS) {
                                it.mails.map { mail ->
                                    mail.fromName = userEmail
                                }
                            }
                            showMailsOnScreen(it.mails)
                        } else if (it.mails.isEmpty() && it.error != null) {
                            view.showWarningSnackbar(R.string.loading_error)
                            handleConnectionThrowable(it.error)
                            val error = it.error
                            if (error is EmwApiErrorThrowable) {
                                view.handleEmwApiError(error)
                            } else if (error is EmwItemNotFoundThrowable) {
                                view.handleEmwItemNotFound(error)
                            }
                        }
                    }
                }
        }

    private var taskQueueViewEventDisposable: Disposable? = null

    private fun subscribeToQueueViewEventListener() {
        taskQueueViewEventDisposable =
            mailsInteractor.taskQueueViewEventSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { taskQueueViewEvent ->
                    when (taskQueueViewEvent) {
                        is TaskQueueViewEvent.OnReadFlagDataChanged -> {
                            // Data-only events change the stored item in place without redrawing.
                            // The matching view events redraw.
                            messages.filter { it.id == taskQueueViewEvent.messageId }
                                .map { it.isRead = taskQueueViewEvent.isRead }
                        }
                        is TaskQueueViewEvent.OnHasFollowUpFlagViewChanged -> {
                            view.notifyMessageFollowUpChanged(
                                taskQueueViewEvent.messageId,
                                taskQueueViewEvent.hasFollowUpFlag
                            )
                        }
                        is TaskQueueViewEvent.OnHasFollowUpFlagDataChanged -> {
                            messages.filter { it.id == taskQueueViewEvent.messageId }
                                .map { it.hasFollowUpFlag = taskQueueViewEvent.hasFollowUpFlag }
                        }
                        is TaskQueueViewEvent.OnMessageRemovedFromAdapter -> {
                            val containsMessage =
                                messages.any { it.id == taskQueueViewEvent.messageId }
                            // Only acts when the message is in the list and the event concerns the
                            // shown folder.
                            if (containsMessage && taskQueueViewEvent.folderId == showingFolder?.id) {
                                removeMessageFromAdapter(taskQueueViewEvent.messageId)
                            }
                        }
                        is TaskQueueViewEvent.OnMessageAddedToAdapter -> {
                            returnMessageToAdapter(
                                taskQueueViewEvent.oldFolderId,
                                taskQueueViewEvent.message
                            )
                        }
                        is TaskQueueViewEvent.OnMessageUpdatedInAdapter -> {
                            if (taskQueueViewEvent.folderId == showingFolder?.id) {
                                if (showingFolder?.folderType == Folder.Type.DRAFTS) {
                                    // Drafts show their own address as the sender name.
                                    taskQueueViewEvent.message.fromName =
                                        taskQueueViewEvent.message.fromAddress
                                }
                                // Remove by localId before adding. The set's add never replaces an
                                // element that compares equal, so the updated instance would
                                // otherwise be dropped.
                                messages.removeAll { it.localId == taskQueueViewEvent.localId }
                                messages.add(taskQueueViewEvent.message)
                                view.showLoadedMessages(messages)
                                messagesListChangedNew()
                            }
                        }
                        is TaskQueueViewEvent.OnSyncRequired -> {
                            // The outbox flag comes from the shown folder, not from the event's
                            // folder.
                            syncMessagesNew(
                                taskQueueViewEvent.folderId,
                                showingFolder?.folderType == Folder.Type.OUTBOX
                            )
                        }
                        is TaskQueueViewEvent.OnMessageSendFlagViewChanged -> {
                            val message =
                                messages.find { it.id == taskQueueViewEvent.messageId }
                                    ?: return@doOnNext
                            when (taskQueueViewEvent.type) {
                                MailSendResult.Type.REPLY -> {
                                    view.notifyMessageReplyChanged(
                                        message.localId,
                                        taskQueueViewEvent.flag,
                                        message.isRead
                                    )
                                }
                                MailSendResult.Type.FORWARD -> {
                                    view.notifyMessageForwardChanged(
                                        message.localId,
                                        taskQueueViewEvent.flag,
                                        message.isRead
                                    )
                                }
                                else -> Unit
                            }
                        }
                        is TaskQueueViewEvent.OnMessageSendFlagDataChanged -> {
                            when (taskQueueViewEvent.type) {
                                MailSendResult.Type.REPLY -> messages.filter { it.id == taskQueueViewEvent.messageId }
                                    .map { it.reply = taskQueueViewEvent.flag }
                                MailSendResult.Type.FORWARD -> messages.filter { it.id == taskQueueViewEvent.messageId }
                                    .map { it.forward = taskQueueViewEvent.flag }
                                else -> Unit
                            }
                        }
                    }
                }
                .subscribe()
    }

    /**
     * Stores the local id of the message in view so that the scroll position can be restored
     * later.
     */
    override fun onPause(messageLocalId: Int) {
        pushInteractor.saveScrollStateMessageLocalId(messageLocalId)
    }

    override fun onResume() {
        if (messages.isNotEmpty()) {
            messagesListChangedNew()
        }
    }

    override fun setScrollStateLocalId() {
        ioCoroutineScope.launch {
            val scrollStateMessageLocalId = pushInteractor.getScrollStateMessageLocalId()
            view.setScrollStateMessageLocalId(scrollStateMessageLocalId)
        }
    }

    /**
     * Disposing stops stream callbacks from reaching the view after the screen stops.
     */
    override fun onStop() {
        mailsDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                mailsDisposable = null
            }
        }

        mailEventsDisposable?.let {
            if (!it.isDisposed) {
                it.dispose()
                mailEventsDisposable = null
            }
        }

        taskQueueViewEventDisposable?.dispose()

        super.onStop()
    }
}
