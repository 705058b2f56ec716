/*
 * Presents the mail list of one folder at a time. A descending sorted set of message view items is
 * filled from the in-memory cache, folder loads, paging, server sync, task-queue events and
 * download events, and the whole set is handed to the view after each change. Lifecycle order
 * matters: onCreate subscribes to attachment download events, onViewCreated prepares the adapter
 * and shows cached mails, onStart subscribes to current-folder changes that reset, refresh and
 * then sync the list, and onStop disposes the folder, mail-event and queue subscriptions.
 * showingFolder is the shared guard, so results for other folder ids are dropped, and
 * messagesListChangedNew reindexes the set for the side calendar after changes. Read and follow-up
 * toggles update the view before the server call, and failures other than item-not-found are
 * passed back to the interactor with the previous flag.
 */
package com.obdanor.workspadx.presenters.mail

import com.github.terrakok.cicerone.Router
import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.dto.Body
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.data.dto.SyncItemsMessages
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.PushInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.interactor.entities.IndexMessagesState
import com.obdanor.workspadx.data.interactor.entities.SyncItemsAndSyncState
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.repository.entities.DownloadQueueDto
import com.obdanor.workspadx.di.module.EmwMainCoroutineScope
import com.obdanor.workspadx.di.module.IOCoroutineScope
import com.obdanor.workspadx.di.module.MainCoroutineScope
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.utils.Event
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.Variables
import com.obdanor.workspadx.utils.entities.DownloadEvent
import com.obdanor.workspadx.utils.reversePath
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.mail.NavigateType
import com.obdanor.workspadx.view.mail.entities.MailChangeResult
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections
import java.util.NavigableSet
import java.util.TreeSet
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.asCompletable
import kotlinx.coroutines.withContext
import org.reactivestreams.Publisher
import timber.log.Timber

/**
 * Dependencies arrive through constructor injection, and the three coroutine scopes are told apart
 * by qualifier annotations. mainCoroutineScope launches UI work, ioCoroutineScope launches storage
 * and delete or read calls, and emwMainCoroutineScope is only passed on into interactor calls.
 */
class MailMessageListPresenter @Inject constructor(
        internal val view: MailMessageListContract.View,
        private val router: Router,
        val mailsInteractor: MailsInteractor,
        private val foldersInteractor: FoldersInteractor,
        private val attachmentsInteractor: AttachmentsInteractor,
        private val emwDownloader: EmwDownloader,
        private val themeInteractor: ThemeInteractor,
        private val pushInteractor: PushInteractor,
        private val pushManager: PushManager,
        @MainCoroutineScope private val mainCoroutineScope: CoroutineScope,
        @IOCoroutineScope private val ioCoroutineScope: CoroutineScope,
        @EmwMainCoroutineScope private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(view), MailMessageListContract.Presenter {

    /**
     * Set in onCreate and cleared by each current-folder emission in onStart and by resetState.
     * resetState clears the list and adapter only when this is false.
     */
    private var isJustCreated = false
    /**
     * isCompact and isLite mirror the theme settings read in onViewCreated. They choose the
     * adapter layout, and isLite is passed negated to every load and sync call.
     */
    private var isCompact = false
    private var isLite = false
    /**
     * Raised by onViewCreated when the theme settings differ from the stored ones. The next folder
     * emission in onStart then only restores the scroll position instead of reloading, and a
     * same-folder emission is let through even after returning from another screen. Cleared there
     * and in resetState.
     */
    private var isSettingsChanged = false
    /**
     * Set just before navigating to another screen. When the current folder is emitted again on
     * return, onStart's filter consumes it and skips the reload unless the theme changed.
     */
    private var isBackFromAnotherScreen = false
    @Volatile
    private var showingFolder: Folder? = null
    /**
     * Replaced on every onStart and disposed in onStop.
     */
    private var taskQueueViewEventDisposable: Disposable? = null
    /**
     * Kept in fields rather than the composite; onStop disposes and clears them so onStart can
     * subscribe again.
     */
    private var mailEventsDisposable: Disposable? = null
    private var mailsDisposable: Disposable? = null

    /**
     * Messages of the shown folder in the reverse of MailMessageViewItem's natural order, so index
     * 0 is the top of the list. As a TreeSet view it treats items that compare as equal as one
     * entry: adding such an item again is ignored, and an item whose sort key changes has to be
     * removed and re-added to move.
     */
    private val messages = TreeSet<MailMessageViewItem>().descendingSet()
    // Image attachments whose download has already been requested after a load failure.
    private val requestedImageIds: MutableSet<String> = mutableSetOf()

    override fun onCreate() {
        isJustCreated = true
        // Routes each download event to the list item that owns the attachment, matched by
        // attachment id; events for attachments not in the current set are ignored. A stream error
        // is logged and replaced by a never-ending flowable, so the subscription ends quietly and
        // no error reaches subscribe().
        emwDownloader.getLoadingEventsSubscription()
                .doOnNext { event ->
                    val mvi = messages.find {
                        it.attachments.find { attachment ->
                            attachment.id == event.attachmentId
                        } != null
                    }
                    mvi?.let {
                        when (event.status) {
                            DownloadEvent.Status.LOADED -> view.notifyAttachmentLoaded(it.localId, event.attachmentId, event.attachmentPath)
                            DownloadEvent.Status.STARTED -> view.notifyAttachmentStartLoading(it.localId, event.attachmentId)
                            DownloadEvent.Status.STOPPED -> view.notifyAttachmentStopLoading(it.localId, event.attachmentId)
                            // Besides marking the attachment as failed, the error goes to the
                            // connection handler and, for the two server error types, to the view.
                            DownloadEvent.Status.ERROR -> {
                                view.notifyAttachmentErrorLoading(it.localId, event.attachmentId)

                                event.throwable?.let { throwable ->
                                    handleConnectionThrowable(throwable)
                                    when (throwable) {
                                        is EmwApiErrorThrowable -> view.handleEmwApiError(throwable)
                                        is EmwItemNotFoundThrowable -> view.handleEmwItemNotFound(throwable)
                                    }
                                }
                            }
                        }
                        // Every status but STARTED frees the id, so a later image load failure in
                        // onLoadAttachmentFailed can request the download again, while repeated
                        // failures during a running download queue nothing more.
                        if (event.status != DownloadEvent.Status.STARTED) requestedImageIds.remove(event.attachmentId)
                    }
                }
                .doOnError { Timber.e(it, "onCreate: ") }
                .onErrorResumeNext { Flowable.never() }
                .subscribe()
                .also { addToComposite(it) }

    }

    override fun onViewCreated() {
        // Настраиваем внешний вид списка
        launch(Dispatchers.Unconfined) {
            val isLite = themeInteractor.isLite(Dispatchers.Unconfined)
            val isCompact = themeInteractor.isCompact(Dispatchers.Unconfined)
            // The copy-paste setting becomes the third prepareAdapter flag; a failed result counts
            // as false.
            val isMagnifyEnabled = authInteractor.isCopyPasteEnabled().getOrNull() ?: false
            // A difference from the stored flags marks the theme as changed for onStart. Example:
            // stored isCompact false and isLite false, now isLite true, so isSettingsChanged
            // becomes true and the next folder emission only restores the scroll position.
            if (this@MailMessageListPresenter.isCompact != isCompact || this@MailMessageListPresenter.isLite != isLite) isSettingsChanged = true
            this@MailMessageListPresenter.isCompact = isCompact
            this@MailMessageListPresenter.isLite = isLite
            setScrollStateLocalId()
            view.prepareAdapter(isCompact, isLite, isMagnifyEnabled)
            // The divider is added only in the lite, non-compact layout.
            if (isLite && !isCompact) view.addDivider()
            view.prepareSwipe(isCompact, isLite)
            // The theme picker dialog appears only on the first launch.
            if (themeInteractor.isFirstLaunch()) view.showThemeSelectDialog()
        }
        // Запрашиваем почту пользователя для отображения в адаптере
        if (!isCompact) {
            // The user email is set on the adapter only in the non-compact layout.
            authInteractor.getUserEmail()
                    .doOnSuccess {
                        view.setUserEmailToAdapter(it)
                    }
                    .subscribe()
        }
        // Устанавливаем заголовок списка писем
        view.setTitle(showingFolder?.displayName
                ?: foldersInteractor.getDefaultFolderName())

        // Достаем из кэша и отображаем письма, если заданная папка такая же, как папка в кэше
        mailsInteractor.getInMemoryCache()
                .doOnSuccess { (folderId, mails) ->
                    if (folderId == showingFolder?.id || showingFolder == null) {
                        // A cache taken before any folder is shown is accepted for whichever
                        // folder it holds; an empty cache leaves the screen as it is.
                        if (mails.isNotEmpty()) {
                            showMailsOnScreen(mails)
                        }
                    }
                }
                .subscribe()
                .also { addToComposite(it) }

    }

    override fun onStart() {
        super.onStart()
        // Resubscribed on each start because onStop disposes this subscription.
        subscribeToQueueViewEventListener()
        // Подписываемся на изменение папки
        mailsDisposable = foldersInteractor.getCurrentFolderObservable()
                .doOnError {
                    // A folder stream error shows a warning, and Flowable.never then ends the
                    // stream, so no further reload comes from it until the next onStart.
                    Timber.e(it, "onStart: ")
                    view.showWarningSnackbar(R.string.folder_refreshing_error)
                }
                .onErrorResumeNext { Flowable.never() }
                .filter { folder ->
                    isJustCreated = false
                    Timber.d("refresh mails disposable: ${folder.displayName}")
                    // Each emission has already cleared isJustCreated, so any resetState later in
                    // this chain clears the list and adapter. A new folder always passes. The same
                    // folder passes unless the user just came back from another screen with
                    // unchanged settings, and in that case the return flag is consumed. Example:
                    // open a message, come back, the folder is re-emitted unchanged, and no reload
                    // happens.
                    view.showProgress(false)
                    if (folder != showingFolder) {
                        showingFolder = folder
                        view.showProgress(true)
                        return@filter true
                    } else {
                        if (!isSettingsChanged && isBackFromAnotherScreen) {
                            isBackFromAnotherScreen = false
                            return@filter false
                        }
                        view.showProgress(true)
                        return@filter true
                    }
                }
                .flatMapCompletable { folder ->
                    return@flatMapCompletable if (isSettingsChanged) {
                        // After a theme change the list is kept and only the saved scroll position
                        // is requested again; the flag is consumed here.
                        isSettingsChanged = false
                        Completable.fromCallable { setScrollStateLocalId() }
                    } else {
                        // Otherwise a coroutine on the main scope resets and refreshes the list,
                        // and asCompletable completes when that job ends. Inner completables of
                        // flatMapCompletable run concurrently, so a newer folder emission neither
                        // waits for nor cancels an earlier load.
                        mainCoroutineScope.launch {
                            // The list starts over for the folder, as in loadMessageForFolderNew.
                            resetState(folder)
                            mailsInteractor.displayingFolder = folder
                            // refreshMails supplies the first view items for the folder with the
                            // current layout flags. They are shown before the server sync starts,
                            // and the sync result is merged into the same set later.
                            val mvis = mailsInteractor.refreshMails(folder.id, isCompact, isLite)
                            showMailsOnScreen(mvis)
                            view.setLoadingIndicator(false)
                            view.showProgress(false)
                            // Then the folder is synced with the server.
                            syncMessagesNew(folder.id, folder.folderType === Folder.Type.OUTBOX)
                        }.asCompletable(Dispatchers.Main)
                    }
                }
                .subscribe()

        // Подписываемся на события с писем
        mailEventsDisposable = mailsInteractor.mailEvents
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .subscribe()

        // При появлении соединения обновляем список писем
        BasePresenter.connectionEventsFlowable
                .doOnNext { event ->
                    if (event == BasePresenter.ConnectionEvent.CONNECTION_APPEARED) {
                        // A returning connection shows the swipe indicator and runs the same
                        // refresh as a pull-to-refresh.
                        view.showSwipeRefresh()
                        onSwipeRefreshNew()
                    }
                }
                .subscribe()
                .also { addToComposite(it) }

        // Подписываемся на события загрузки писем текущей папки
        authInteractor.getUserEmail()
                .flatMapPublisher { userEmail ->
                    mailsInteractor.getLoadingEventsFlowable()
                            .doOnNext { loadingEvent ->
                                if (loadingEvent.folderId == showingFolder?.id) {
                                    // Only events for the shown folder apply. Mails take
                                    // precedence over an error, so an event carrying both is
                                    // treated as a successful load.
                                    val error = loadingEvent.error
                                    when {
                                        loadingEvent.mails.isNotEmpty() -> {
                                            // В черновиках отправителем показываем текущего пользователя
                                            if (showingFolder?.folderType == Folder.Type.DRAFTS) {
                                                // Draft items show the current user as sender, so
                                                // fromName is overwritten with the email before
                                                // display.
                                                loadingEvent.mails.forEach { mailViewItem ->
                                                    mailViewItem.fromName = userEmail
                                                }
                                            }
                                            showMailsOnScreen(loadingEvent.mails)
                                        }
                                        error != null -> {
                                            view.showWarningSnackbar(R.string.loading_error)
                                            handleConnectionThrowable(error)
                                            when (error) {
                                                is EmwApiErrorThrowable -> view.handleEmwApiError(error)
                                                is EmwItemNotFoundThrowable -> view.handleEmwItemNotFound(error)
                                            }
                                        }
                                    }
                                }
                            }

                }
                .subscribe()
                .also { addToComposite(it) }

    }

    // Decides whether the messages of the given folder have to be loaded
    private fun checkFolderOnStart(folder: Folder): Boolean {
        val isPushReceived = pushManager.isPushReceived()
        val isClickPushMessage = pushManager.isClickPushMessage()
        val isBackFromNewMessageFragment = pushManager.isBackFromNewMessageFragment()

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

        if (folder.folderType == Folder.Type.OUTBOX) {
            view.disableOnSwipeRefresh()
            view.hideSnackbar()
        } else {
            view.enableOnSwipeRefresh()
        }

        // Folder already shown and fetched within the last 10 seconds needs no update
        val isUpdateRequired =
            folder != showingFolder || isJustCreated || isSettingsChanged || System.currentTimeMillis() - folder.fetchDate > 10000L

        if (isPushReceived) {
            pushManager.setIsPushReceived(false)
            pushManager.setIsBackFromNewMessageFragment(false)
            return true
        } else if (!isUpdateRequired && messages.isEmpty() && folder.total == 0 && folder.fetchDate != 0L) {
            view.showEmptyFolderText()
            view.hideSnackbar()
        }

        if (isUpdateRequired && folder == showingFolder && !isSettingsChanged && messages.isNotEmpty()) {
            onSwipeRefreshNew()
            return false
        }
        return isUpdateRequired
    }

    private fun startFolderLoad(folder: Folder): Completable {
        mainCoroutineScope.launch {
            loadFolderMessages(folder)
        }
        return Completable.complete()
    }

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
        if (connectionEvent == BasePresenter.ConnectionEvent.CONNECTION_APPEARED) {
            view.showSwipeRefresh()
            onSwipeRefreshNew()
        }
    }

    private val loadingEventsPublisher: (String) -> Publisher<MailsInteractor.MailsLoadingEvent> =
        { userEmail ->
            mailsInteractor.getLoadingEventsFlowable()
                .doOnNext {
                    if (it.folderId == showingFolder?.id) {
                        if (it.mails.isNotEmpty()) {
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

    /**
     * Applies task-queue events on the main thread. ViewChanged events only tell the view to
     * redraw a flag, while DataChanged events only update the matching items in the set, so view
     * and set are updated by separate events.
     */
    private fun subscribeToQueueViewEventListener() {
        taskQueueViewEventDisposable =
            mailsInteractor.taskQueueViewEventSubject
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { taskQueueViewEvent ->
                    when (taskQueueViewEvent) {
                        is TaskQueueViewEvent.OnReadFlagViewChanged -> {
                            view.notifyMessageReadChanged(
                                taskQueueViewEvent.messageId,
                                taskQueueViewEvent.isRead
                            )
                        }
                        is TaskQueueViewEvent.OnReadFlagDataChanged -> {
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
                            // A removal applies only when the message is in the set and the
                            // event's folder is the shown one, so events for other folders leave
                            // the list alone.
                            val containsMessage =
                                messages.any { it.id == taskQueueViewEvent.messageId }
                            if (containsMessage && taskQueueViewEvent.folderId == showingFolder?.id) {
                                removeMessageFromAdapter(taskQueueViewEvent.messageId)
                            }
                        }
                        is TaskQueueViewEvent.OnMessageAddedToAdapter -> {
                            // returnMessageToAdapter itself ignores messages whose old folder is
                            // not the shown one.
                            returnMessageToAdapter(
                                taskQueueViewEvent.oldFolderId,
                                taskQueueViewEvent.message
                            )
                        }
                        is TaskQueueViewEvent.OnMessageUpdatedInAdapter -> {
                            // An update replaces the item with the same localId, which also moves
                            // it to its sorted position, and drafts show the sender address as the
                            // sender name. The whole set is then re-shown and reindexed.
                            if (taskQueueViewEvent.folderId == showingFolder?.id) {
                                if (showingFolder?.folderType == Folder.Type.DRAFTS) {
                                    taskQueueViewEvent.message.fromName =
                                        taskQueueViewEvent.message.fromAddress
                                }
                                messages.removeAll { it.localId == taskQueueViewEvent.localId }
                                messages.add(taskQueueViewEvent.message)
                                view.showLoadedMessages(messages)
                                messagesListChangedNew()
                            }
                        }
                        is TaskQueueViewEvent.OnSyncRequired -> {
                            // The outbox flag comes from the shown folder, not from the event's
                            // folder id.
                            syncMessagesNew(
                                taskQueueViewEvent.folderId,
                                showingFolder?.folderType == Folder.Type.OUTBOX
                            )
                        }
                        is TaskQueueViewEvent.OnMessageSendFlagViewChanged -> {
                            // Send-flag view updates need the item's localId and read state, so
                            // events for messages not in the set are dropped.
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
                                    .map { it.isReply = taskQueueViewEvent.flag }
                                MailSendResult.Type.FORWARD -> messages.filter { it.id == taskQueueViewEvent.messageId }
                                    .map { it.isForward = taskQueueViewEvent.flag }
                                else -> Unit
                            }
                        }
                        else -> Unit
                    }
                }
                .subscribe()
    }

    override fun onPause(messageLocalId: Int) {
        // The position to restore is saved as a message localId, which setScrollStateLocalId reads
        // back.
        pushInteractor.saveScrollStateMessageLocalId(messageLocalId)
    }

    override fun onResume() {
        // Reindexing on resume refreshes the min and max day for the view; an empty list is
        // skipped.
        if (messages.isNotEmpty()) {
            messagesListChangedNew()
        }
    }

    override fun setScrollStateLocalId() {
        // The saved localId is read on the IO scope and handed to the view.
        ioCoroutineScope.launch {
            val scrollStateMessageLocalId = pushInteractor.getScrollStateMessageLocalId()
            view.setScrollStateMessageLocalId(scrollStateMessageLocalId)
        }
    }

    override fun onStop() {
        // The folder and mail-event subscriptions are disposed and their fields cleared before the
        // base class stops.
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

        // The queue subscription is disposed, but the field keeps the disposed object until
        // onStart replaces it.
        taskQueueViewEventDisposable?.dispose()

        super.onStop()
    }

    /**
     * Switches the list to selectedFolder and fills it. getOrThrow sends any load failure to the
     * catch block, which skips the attachment state and the sync. On success the view learns which
     * attachments are still downloading, as pairs of localId and id, and a sync follows.
     */
    suspend fun loadMessageForFolderNew(selectedFolder: Folder) {
        try {
            view.showNormalSnackbar(R.string.loading, Snackbar.LENGTH_INDEFINITE)
            // showingFolder is set before resetState, so results still arriving for the previous
            // folder already fail the id checks.
            showingFolder = selectedFolder
            resetState(selectedFolder)
            mailsInteractor.loadMessagesForFolderSuspend(
                selectedFolder.id,
                !isLite,
                selectedFolder.folderType === Folder.Type.OUTBOX,
                emwMainCoroutineScope
            ).getOrThrow()
            view.setLoadingAttachmentsPairs(emwDownloader.getLoadingItemsSuspend()
                .filter { it.type === DownloadQueueDto.Type.ATTACHMENT }
                .map { Pair(it.localId, it.id) })
            syncMessagesNew(selectedFolder.id, showingFolder?.folderType === Folder.Type.OUTBOX)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "loadMessageForFolderNew: ")
            emwApiErrorHandler(throwable)
            emwItemNotFoundHandler(throwable)
            handleConnectionThrowable(throwable)
        } finally {
            // Another folder may have been chosen while this one loaded, and its load then keeps
            // the loading indicator. The snackbar is hidden in any case.
            if (selectedFolder == showingFolder) {
                view.setLoadingIndicator(false)
            }
            view.hideSnackbar()
        }
    }

    @Deprecated("Try using the same method on coroutines")
    private fun loadMessagesForFolder(selectedFolder: Folder): Completable {
        return Single.just(selectedFolder)
            .doOnSubscribe {
                view.showNormalSnackbar(R.string.updating, Snackbar.LENGTH_INDEFINITE)
                showingFolder = selectedFolder
                resetState(selectedFolder)
            }
            .flatMapCompletable { folder ->
                mailsInteractor.loadMessagesForFolder(
                    folder.id,
                    !isLite,
                    folder.folderType === Folder.Type.OUTBOX
                )
                    .doOnError { Timber.e(it, "loadMessagesForFolder: ") }
                    .ignoreElements()
                    .onErrorComplete()
            }
            .andThen(emwDownloader.getLoadingItems()
                .doOnSuccess { loadingItems ->
                    view.setLoadingAttachmentsPairs(
                        loadingItems
                            .filter { it.type === DownloadQueueDto.Type.ATTACHMENT }
                            .map { Pair(it.localId, it.id) })
                }
                .flatMapCompletable {
                    syncMessagesNew(
                        selectedFolder.id,
                        showingFolder?.folderType === Folder.Type.OUTBOX
                    )
                    return@flatMapCompletable Completable.complete()
                })
            .compose(connectionErrorHandlerCompletable())
            .onErrorComplete()
            .doAfterTerminate {
                if (selectedFolder == showingFolder) {
                    view.setLoadingIndicator(false)
                }
                view.hideSnackbar()
            }
    }

    /**
     * Prepares the screen for a folder. List and adapter are cleared unless isJustCreated is still
     * set, both setting flags are consumed, and the title and sent-folder mode follow the folder.
     */
    private fun resetState(folder: Folder) {
        if (!isJustCreated) {
            messages.clear()
            view.clearAdapter()
        }
        isSettingsChanged = false
        isJustCreated = false

        view.resetScrollListener()
        view.setIsSentFolder(folder.folderType === Folder.Type.SENT_ITEMS)
        view.setTitle(folder.displayName)

        // The loading indicator shows only when the set is empty, so a list kept because
        // isJustCreated was set gets no loading indicator.
        if (messages.isEmpty()) {
            view.setLoadingIndicator(true)
        }

        view.hideEmptyFolderText()
        view.setMailSideCalendarVisibility(false)
    }

    /**
     * Runs a server sync for folderId in its own coroutine and returns at once. The steps run in
     * order: temporary messages of an unsynced folder are kept, the folder's sync id is fetched,
     * then the changes since it are requested. getOrThrow turns each failed Result into the catch
     * path, which shows a sync error.
     */
    private fun syncMessagesNew(folderId: String, isOutbox: Boolean) {
        mainCoroutineScope.launch {
            try {
                // The email is used later as the draft sender name when the sync items are
                // applied.
                val userAddress = authInteractor.getUserEmailSuspend()

                if (isOutbox) {
                    return@launch
                }

                view.showNormalSnackbar(R.string.updating, Snackbar.LENGTH_INDEFINITE)

                mailsInteractor.keepTempMessagesOfUnsyncedFolderSuspend(folderId)
                val data = foldersInteractor.getSyncStateSuspend(
                    folderId,
                    emwMainCoroutineScope,
                    ioCoroutineScope
                ).getOrThrow()
                val syncResult = mailsInteractor.syncMessagesSuspend(
                    folderId,
                    data.synchronizationId,
                    !isLite,
                    ioCoroutineScope,
                    emwMainCoroutineScope
                ).getOrThrow()

                // If the user switched folders during the sync, the result is logged and
                // discarded, and neither the stored sync state nor the list changes.
                if (folderId != showingFolder?.id) {
                    Timber.e(
                        Throwable("Hided folder exception showingFolder = ${showingFolder?.name}"),
                        "syncMessagesSuspend: "
                    )
                } else {
                    // Only for the still-shown folder are the new sync state and fetch time stored
                    // and the push sync flag set, before the items are merged.
                    foldersInteractor.updateCurrentFolderSyncStateSuspend(
                        syncResult.syncState,
                        syncResult.fetchDate
                    )

                    pushManager.setIsMessageSync(true)
                    handleSyncItemsNew(syncResult.syncItemsMessages, userAddress)
                }

                view.hideSnackbar()
            } catch (throwable: Throwable) {
                emwApiErrorHandler(throwable)
                emwItemNotFoundHandler(throwable)
                handleConnectionThrowable(throwable)
                view.showWarningSnackbar(R.string.sync_error)
                Timber.e(throwable, "syncMessagesSuspend: ")
            }
        }
    }

    /**
     * Merges a batch into the set; an empty batch changes nothing, not even the loading indicator.
     * Items that compare equal to ones already present are dropped by the set. Example: an empty
     * set and a batch of 10 add all 10, reindex, and take the current day from index 0. A later
     * batch leaves the current day alone.
     */
    private fun showMailsOnScreen(mails: List<MailMessageViewItem>) {
        if (mails.isNotEmpty()) {
            view.setLoadingIndicator(false)
            val oldSize = messages.size
            //just add messages to set
            messages.addAll(mails)
            messagesListChangedNew()
            if (oldSize == 0) {
                view.setCurrentDay(mailsInteractor.getTruncatedDate(messages, 0).time)
            }
            view.showLoadedMessages(messages)
        }
    }

    /**
     * Unlike showMailsOnScreen, an empty or fully duplicate page still re-shows the list, and
     * reindexing runs only when the set grew. Example: 50 items and a page of 20 with 5 already
     * present give size 65, so it reindexes.
     */
    private fun showMailsFromLoadMoreOnScreen(mails: List<MailMessageViewItem>) {
        val oldSize = messages.size
        messages.addAll(mails)
        if (messages.size != oldSize) {
            messagesListChangedNew()
        }
        view.showLoadedMessages(messages)
    }

    /**
     * Requests the next page with the set size as offset, so each page starts after the items
     * already held. Example: with 40 items shown the request starts at offset 40.
     */
    override fun onLoadMore() {
        foldersInteractor.getCurrentFolder().flatMap { folder ->
            mailsInteractor
                .getMessagesWithOffset(folder.id, messages.size, !isLite)
                .doOnError { e ->
                    Timber.e(e, "onLoadMore: ")
                    // Errors show a warning, pass the connection and loading handlers, and end in
                    // Single.never, so nothing more is emitted.
                    view.showWarningSnackbar(R.string.loading_error)
                }
                .compose(getDraftTransformer(folder))
                .doOnSuccess {
                    // A page that arrives after the user switched folders is dropped.
                    if (folder == showingFolder) {
                        showMailsFromLoadMoreOnScreen(it)
                    }
                }
                .doAfterTerminate {
                    if (folder == showingFolder) {
                        view.setLoadingIndicator(false)
                    }
                }
                .compose(connectionErrorHandlerSingle())
                .compose(addLoadingHandlerForSingle())
                .onErrorResumeNext { Single.never() }
        }.subscribe()
    }

    /**
     * Switches to the compact layout: both flags become true, and the adapter and swipe are
     * rebuilt around the same set before it is shown again.
     */
    override fun onCompactThemeSelected() {
        val isCopyPasteEnabled = authInteractor.isCopyPasteEnabled().getOrDefault(false)
        this.isCompact = true
        this.isLite = true
        view.prepareAdapter(isLite, isCompact, isCopyPasteEnabled)
        if (isLite && !isCompact) {
            view.addDivider()
        }
        view.prepareSwipe(isCompact, isLite)
        view.showLoadedMessages(messages)
    }

    /**
     * Pull-to-refresh. Offline, it only shows a lost-connection message. Online, a folder without
     * a stored sync state loads its first page; otherwise the changes since that state are fetched
     * and merged. The finally block hides every progress indicator whatever happens.
     */
    override fun onSwipeRefreshNew() {
        mainCoroutineScope.launch {
            try {
                view.showNormalSnackbar(R.string.updating, Snackbar.LENGTH_INDEFINITE)
                view.setLoadingIndicator(false)
                if (Variables.isNetworkConnected) {
                    val folder = foldersInteractor.getCurrentFolderSuspend(emwMainCoroutineScope).getOrThrow()
                    view.setTitle(folder.displayName)
                    // With no stored sync state the first page is loaded instead.
                    // getMessagesFirstPackSuspend reports its own errors, and its Result is not
                    // rethrown here.
                    if (folder.syncState.isNullOrEmpty()) {
                        getMessagesFirstPackSuspend(folder)
                    } else {
                        val data: SyncItemsAndSyncState =
                            mailsInteractor.syncMessagesSuspend(
                                folder.id,
                                folder.syncState.orEmpty(),
                                !isLite,
                                ioCoroutineScope,
                                emwMainCoroutineScope
                            ).getOrThrow()
                        val myAddress = authInteractor.getUserEmailSuspend()
                        // The sync result updates the stored state and the list only if the folder
                        // is still shown. The push sync flag is set and the push message id
                        // removed either way.
                        if (folder == showingFolder) {
                            foldersInteractor.updateCurrentFolderSyncStateSuspend(
                                data.syncState,
                                data.fetchDate
                            )
                            handleSyncItemsNew(data.syncItemsMessages, myAddress)
                        }
                        pushManager.setIsMessageSync(true)
                        if (folder == showingFolder && showingFolder !== null) {
                            view.hideSnackbar()
                        }
                        pushInteractor.removePushMessageIdFromPrefs()
                    }
                } else {
                    view.showNormalSnackbar(R.string.network_connection_lost)
                    view.hideSwipeRefresh()
                }
            } catch (ex: Throwable) {
                Timber.e(ex, "onSwipeRefreshNew: ")
                view.showWarningSnackbar(R.string.folder_refreshing_error)
                // Server error types go to the view; any other failure goes to the connection
                // handler.
                when (ex) {
                    is EmwApiErrorThrowable -> {
                        view.handleEmwApiError(ex)
                    }

                    is EmwItemNotFoundThrowable -> {
                        view.handleEmwItemNotFound(ex)
                    }

                    else -> {
                        handleConnectionThrowable(ex)
                    }
                }
            } finally {
                view.hideSwipeRefresh()
                view.hideSnackbar()
                view.showProgress(false)
                view.setLoadingIndicator(false)
            }
        }
    }

    /**
     * Loads the first page of folder, writes the draft senders, and shows the page if folder is
     * still shown, then loads the sync state from the server. Any failure shows a retry warning
     * and is returned as a failed Result instead of being thrown.
     */
    suspend private fun getMessagesFirstPackSuspend(folder: Folder): Result<List<MailMessageViewItem>> {
        try {
            val messagesFromServer = mailsInteractor.getMessagesFirstPackSuspend(folder.id, !isLite, emwMainCoroutineScope).getOrThrow()

            val result = getDraftTransformerSuspend(folder, messagesFromServer).getOrThrow()

            // TODO: remove duplication with the same code from getMessagesFirstPack
            if (folder == showingFolder && result.isNotEmpty())
                showMailsOnScreen(result)

            foldersInteractor.loadSyncStateFromServerSuspend(folder, emwMainCoroutineScope)

            if (folder == showingFolder)
                view.setLoadingIndicator(false)
            return Result.success(result)
        } catch (e: Throwable) {
            view.showWarningSnackbar(R.string.error_try_again)
            Timber.e(e, "getMessagesFirstPackSuspend: ")
            emwApiErrorHandler(e)
            emwItemNotFoundHandler(e)
            return Result.failure(e)
        }
    }

    @Deprecated("Try using the same method on coroutines")
    private fun getMessagesFirstPack(folder: Folder): Single<List<MailMessageViewItem>> {
        return mailsInteractor.getMessagesFirstPack(folder.id, !isLite)
                .doOnError {
                    view.showWarningSnackbar(R.string.error_try_again)
                    Timber.e(it, "getMessagesFirstPack: ")
                }
                .compose(getDraftTransformer(folder))
                .doOnSuccess {
                    if (folder == showingFolder) {
                        if (it.isNotEmpty()) showMailsOnScreen(it)
                    }
                }
                .flatMap { messages -> foldersInteractor.loadSyncStateFromServer(folder).flatMap { Single.just(messages) } }
                .compose(emwApiErrorSingleTransformer())
                .doAfterTerminate {
                    if (folder == showingFolder) {
                        view.setLoadingIndicator(false)
                    }
                }
    }

    override fun onClickDeleteMessage(messageId: String, localId: Int, folderId: String) {
        /*
                    Если удалить сообщение не вышло по какой-то причине, разблокировать жесты и действия.
                     */
        ioCoroutineScope.launch {
            try {
                mailsInteractor.deleteMessageSuspend(messageId, localId, folderId, emwMainCoroutineScope)
            } catch (e: Throwable) {
                Timber.e(e, "onClickDeleteMessage: ")
                // An EmwItemNotFoundThrowable leaves the message out of the list. Other failures
                // put it back through restoreDeletedMessage on the main scope's context.
                if (e !is EmwItemNotFoundThrowable) {
                    withContext(mainCoroutineScope.coroutineContext) {
                        restoreDeletedMessage(localId, folderId)
                    }
                }
                emwApiErrorHandler(e)
                emwItemNotFoundHandler(e)
            }
        }
    }

    /**
     * isRead is the state being applied. The view changes first on the main context, then the
     * server call runs. If that fails with item-not-found the message is dropped from the list;
     * otherwise the set and the database get !isRead back.
     */
    override fun onClickReadMessage(messageId: String, localId: Int, isRead: Boolean) {
        ioCoroutineScope.launch {
            try {
                withContext(mainCoroutineScope.coroutineContext) {
                    notifyReadChanged(messageId, isRead)
                }

                mailsInteractor.markMessageAsReadNew(messageId, localId, isRead, emwMainCoroutineScope)

            } catch (e: Throwable) {
                Timber.e(e, "onClickReadMessage: ")
                if (e is EmwItemNotFoundThrowable) {
                    withContext(mainCoroutineScope.coroutineContext) {
                        removeReadMessage(messageId)
                    }
                } else {
                    mailsInteractor.taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnReadFlagDataChanged(messageId, !isRead))
                    mailsInteractor.updateMessageReadStatusInDbSuspend(messageId, !isRead)
                }
                emwApiErrorHandler(e)
                emwItemNotFoundHandler(e)
            }
        }

    }

    /**
     * Stores the message as selected, which onGetMoveMessageFolderId reads when the folder picker
     * returns, then opens the picker for the message's current folder. The return flag keeps the
     * list from reloading on the way back.
     */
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

    /**
     * hasFollowUpFlag is the current flag, so the view shows its inverse right away. A failure
     * other than item-not-found goes to onMarkFollowUpError with that current flag; item-not-found
     * removes the message from the list.
     */
    override fun onClickMarkMessage(messageId: String, localId: Int, hasFollowUpFlag: Boolean) {
            mainCoroutineScope.launch {
                try {
                    view.notifyMessageFollowUpChanged(messageId, !hasFollowUpFlag)

                    mailsInteractor.markMailFollowUpFlag(
                        messageId,
                        localId,
                        hasFollowUpFlag,
                        emwMainCoroutineScope
                    )
                } catch (e: Throwable) {
                    Timber.e(e, "onClickMarkMessage:  ")

                    if (e !is EmwItemNotFoundThrowable) {
                        mailsInteractor.onMarkFollowUpError(messageId, hasFollowUpFlag)
                    } else {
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
        // A message shown in the junk folder is not moved to spam again.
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
        // The message leaves the list only when it moved to a folder other than the shown one.
        if(folder.id != showingFolder?.id) {
            removeMessageFromAdapter(messageId)
        }
    }

    /**
     * Removes every item with this server id from the set and the adapter, then reindexes. An id
     * not in the set still triggers the reindex.
     */
    internal fun removeMessageFromAdapter(messageId: String) {
        messages.removeAll { it.id == messageId }
        view.removeMessageFromAdapter(messageId)
        messagesListChangedNew()
    }

    /**
     * Looks up by localId. An item without a server id leaves the set, but the view is not told,
     * since adapter removal goes by id. Reindexing runs even when nothing matched.
     */
    private fun removeMessageFromAdapterByLocalId(localId: Int) {

        val messageForRemove = messages.firstOrNull{ it.localId == localId }

        if(messageForRemove != null) {
            messages.remove(messageForRemove)
            messageForRemove.id?.let {  view.removeMessageFromAdapter(it) }
        }
        messagesListChangedNew()
    }

    /**
     * Selecting the message must succeed before anything changes. Then the item is marked read
     * locally and the reader screen opens with the folder's display name, or an empty name when no
     * folder is shown.
     */
    override fun onClickMessage(messageLocalId: Int) {
        mainCoroutineScope.launch {
            try {
                mailsInteractor.setSelectedMessageSuspend(messageLocalId).getOrThrow()

                messages.filter { it.localId == messageLocalId  }.forEach { it.isRead = true }

                isBackFromAnotherScreen = true

                val selectedFolderName = showingFolder?.displayName.orEmpty()
                router.navigateTo(Screens.MailOpenScreen(
                    folderName = selectedFolderName
                ))
            }
            catch (e: Throwable) {
                Timber.e(e, "onClickMessage: ")

                handleConnectionThrowable(e)

                // An EmptyException removes the item by localId; any other failure keeps it and
                // asks the user to try again.
                if (e is EmptyException)
                    removeMessageFromAdapterByLocalId(messageLocalId)
                else view.showWarningSnackbar(
                        R.string.error_try_again
                    )
            }
        }

    }

    override fun onClickNewMessageButton() {
        // Set before navigating, so the same-folder emission on return does not reload the list.
        isBackFromAnotherScreen = true
        router.navigateTo(Screens.NewMailScreen())
    }

    override fun onClickDraftMessage(messageLocalId: Int) {

        isBackFromAnotherScreen = true

        router.navigateTo(Screens.MailEditScreenForDraft(messageLocalId))
    }

    /**
     * The message is removed from the list once the response completes.
     */
    override fun onClickMeetingResponse(messageId: String, responseType: ResponseType) {
        mailsInteractor.sendMeetingResponse(messageId, responseType)
            .doOnComplete { removeMessageFromAdapter(messageId) }
            .subscribe()
    }

    /**
     * The original message's HTML body is appended to the reply text, or becomes the whole body
     * when the reply has none. The quick-reply UI closes with the reply flag as soon as the chain
     * is subscribed, and a send failure clears that flag again and shows an error. Errors then
     * pass the connection handler and are swallowed.
     */
    override fun onClickQuickReply(mailMessage: MailMessage) {

        mailsInteractor.getMessageByLocalId(mailMessage.localId)
            .flatMapCompletable { message ->

                if (mailMessage.body != null) {
                    mailMessage.body = mailMessage.body!!.apply {
                        text += message.htmlBodyString
                    }
                } else {
                    mailMessage.body = Body(Body.Type.Html, message.htmlBodyString)
                }

                mailsInteractor.quickReply(mailMessage)
                    .doOnError {  err ->
                        Timber.e(err, "onClickQuickReply: ")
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
        // The reply-all copy is built with the user's email. A failure is logged and passed to the
        // connection handler, and the chain then stays silent.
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

    /**
     * Checks the message first, then opens or downloads the attachment. An image opens only when
     * its file exists, looked up by attachment id; a missing image is left to
     * onLoadAttachmentFailed. Other files are looked up by attachment localId and open when
     * present; otherwise their download is toggled. Opening needs a supported file, and the folder
     * path passed on is the reversed full path, or empty when it cannot be read.
     */
    override fun onClickAttachment(
        attachment: MailMessageViewItem.Attachment,
        mailMessageViewItem: MailMessageViewItem
    ) {
        mainCoroutineScope.launch {
            try {
                // Load the message first; a failure is handled below.
                mailsInteractor.getMessageById(mailMessageViewItem.id, emwMainCoroutineScope).getOrThrow()

                if (ExtensionsHelper.isImageExtension(attachment.extension)) {
                    attachmentsInteractor.checkExist(mailMessageViewItem.localId, attachment.id)
                        .filter { isExist -> isExist }
                        .flatMap {
                            foldersInteractor.getFullPath(mailMessageViewItem.folderId)
                                .doOnError { Timber.e(it, "onClickAttachment: ") }
                                .onErrorReturn { "" }
                                .map { it.reversePath() }
                                .doOnSuccess { folderPaths ->
                                    if (FileUtils.isSupportFile(attachment.path)) {
                                        isBackFromAnotherScreen = true
                                        router.navigateTo(
                                            Screens.AttachmentScreen(
                                                mailMessageViewItem.localId,
                                                attachment.id,
                                                attachment.name,
                                                attachment.type,
                                                attachment.path,
                                                folderPaths,
                                                mailMessageViewItem.subject
                                            )
                                        )
                                    } else {
                                        // Unsupported types only get a warning snackbar instead of
                                        // opening.
                                        view.showWarningSnackbar(R.string.type_not_supported, 5000)
                                    }
                                }.toMaybe()
                        }
                        .doOnError { Timber.e(it, "onClickAttachment: ") }
                        .onErrorComplete()
                        .subscribe()
                } else {
                    attachmentsInteractor.checkExist(mailMessageViewItem.localId, attachment.localId)
                        .flatMap { isExist ->
                            if (isExist) {
                                // Once a present file is handled the chain turns into
                                // Single.never, so nothing more is emitted for it.
                                foldersInteractor.getFullPath(mailMessageViewItem.folderId)
                                    .doOnError { Timber.e(it, "onClickAttachment: ") }
                                    .onErrorReturn { "" }
                                    .map { it.reversePath() }
                                    .doOnSuccess { folderPaths ->
                                        if (FileUtils.isSupportFile(attachment.path)) {
                                            isBackFromAnotherScreen = true
                                            router.navigateTo(
                                                Screens.AttachmentScreen(
                                                    mailMessageViewItem.localId,
                                                    attachment.id,
                                                    attachment.name,
                                                    attachment.type,
                                                    attachment.path,
                                                    folderPaths,
                                                    mailMessageViewItem.subject
                                                )
                                            )
                                        } else {
                                            view.showWarningSnackbar(R.string.type_not_supported, 5000)
                                        }
                                    }.flatMap { Single.never<Boolean>() }
                            } else {
                                // A false result from the download toggle makes the view leave the
                                // loading state for this attachment.
                                emwDownloader.startOrStopAttachmentDownload(
                                    mailMessageViewItem.localId,
                                    attachment.localId,
                                    attachment.id,
                                    attachment.name
                                ).doOnSuccess { isSuccess ->
                                    if (!isSuccess) {
                                        view.notifyAttachmentStopLoading(
                                            mailMessageViewItem.localId,
                                            attachment.id
                                        )
                                    }
                                }
                            }
                        }
                        .doOnError {
                            Timber.e(it, "onClickAttachment: ")
                            // A failed check or download marks the attachment as failed, and
                            // Single.never then ends the chain quietly.
                            view.notifyAttachmentErrorLoading(mailMessageViewItem.localId, attachment.id)
                        }
                        .onErrorResumeNext { Single.never<Boolean>() }
                        .subscribe()
                }
            } catch (e: Throwable) {
                Timber.e(e, "onClickAttachment:  ")
                // Item-not-found from the message lookup removes the message from the list on the
                // main context.
                when (e) {
                    is EmwItemNotFoundThrowable -> withContext(mainCoroutineScope.coroutineContext) {
                        removeAttachmentMessage(mailMessageViewItem)
                    }
                }
                emwApiErrorHandler(e)
                emwItemNotFoundHandler(e)
            }
        }
    }

    /**
     * Requests an image download at most once per attachment id until the download event handler
     * in onCreate frees the id, and only when the file is not already stored. Non-image
     * attachments are ignored.
     */
    override fun onLoadAttachmentFailed(
        attachment: MailMessageViewItem.Attachment,
        mailMessageViewItem: MailMessageViewItem
    ) {
        if (ExtensionsHelper.isImageExtension(attachment.extension)) {
            if (!requestedImageIds.contains(attachment.id)) {
                requestedImageIds.add(attachment.id)
                attachmentsInteractor.checkExist(mailMessageViewItem.localId, attachment.id)
                    .filter { isExist -> !isExist }
                    .flatMapCompletable {
                        emwDownloader.startAttachmentDownload(
                            mailMessageViewItem.localId,
                            attachment.localId,
                            attachment.id,
                            attachment.name
                        )
                    }
                    .doOnError { Timber.e(it, "onLoadAttachmentFailed: ") }
                    .compose(connectionErrorHandlerCompletable())
                    .onErrorComplete()
                    .subscribe()
            }
        }
    }

    /**
     * Swiping left goes through the follow-up toggle.
     */
    override fun onSwipedLeft(messageId: String, localId: Int, hasFollowUpFlag: Boolean) {
        onClickMarkMessage(messageId, localId, hasFollowUpFlag)
    }

    /**
     * Swiping right goes through the read toggle.
     */
    override fun onSwipedRight(messageId: String, localId: Int, isRead: Boolean) {
        onClickReadMessage(messageId, localId, isRead)
    }

    /**
     * Applies a sync result to the set in a fixed order: deletions by server id, read-flag
     * changes, new messages, updates, then removal of temporary local items. The empty-folder text
     * follows the final set, and the list is reindexed and re-shown only when the result has
     * changes. Errors are logged and passed to the error handlers, leaving the set partly updated.
     */
    private fun handleSyncItemsNew(syncItemsMessages: SyncItemsMessages, userAddress: String) {
        try {
            view.resetScrollListener()

            if (syncItemsMessages.hasDeletedMessages()) {
                val deletedIds = syncItemsMessages.deletedMessages.map { it.id }
                messages.removeAll { it.id in deletedIds }
            }

            if (syncItemsMessages.hasReadChangedMessages()) {
                val messageIdsReadMap =
                    syncItemsMessages.readFlagChangedMessages.associate { it.id to it.read }
                // Example: a map of id A to true changes only item A, and ids that are not in the
                // set are ignored.
                messages
                    .filter { it.id in messageIdsReadMap.keys }
                    .forEach { it.isRead = messageIdsReadMap[it.id]!! }
            }

            // Lets the list scroll up to a newly arrived message when it was at the top
            if (syncItemsMessages.hasCreatedMessages()) {
                view.currentRecyclerViewPosition()
                messages.addAll(syncItemsMessages.createdMessagesViewItems)
            }

            if (syncItemsMessages.hasUpdatedMessages()) {
                // Updated items are collected into a separate list first, so the set is not
                // modified while it is iterated. Each is removed and re-added so its sorted
                // position follows the new fields. Example: an update for B while the set holds A
                // and B replaces B, and an update for an id not in the set is ignored.
                val updatedIds = syncItemsMessages.updatedMessagesViewItems.map { it.id }
                val messagesForUpdate = messages.filter { it.id in updatedIds }
                val iterator = messagesForUpdate.iterator()
                while (iterator.hasNext()) {
                    val message = iterator.next()
                    syncItemsMessages.updatedMessagesViewItems
                        .find { it.id == message.id }
                        ?.let {
                            messages.remove(message)
                            messages.add(it)
                        }
                }
            }

            // Items whose local id is listed in tempLocalIdsToBeDeleted are removed.
            if (syncItemsMessages.hasTempLocalIdsToBeDeleted()) {
                messages.removeAll { syncItemsMessages.tempLocalIdsToBeDeleted.contains(it.localId) }
            }

            if (messages.isEmpty()) {
                view.showEmptyFolderText()
            } else {
                view.hideEmptyFolderText()
            }

            if (syncItemsMessages.hasChanges()) {
                messagesListChangedNew()
                // Drafts get the user address as sender name on every item before showing.
                if (showingFolder?.folderType == Folder.Type.DRAFTS) {
                    messages.map { it.fromName = userAddress }
                }

                view.showLoadedMessages(messages)
            }
        } catch (e: Throwable) {
            emwApiErrorHandler(e)
            emwItemNotFoundHandler(e)
            Timber.e(e, "handleSyncItemsSuspend: ")
        }
    }

    @Deprecated("Try using the same method on coroutines")
    private fun handleSyncItems(
        syncItemsMessages: SyncItemsMessages,
        userAddress: String
    ): Completable {
        return Completable.fromCallable {
            view.resetScrollListener()

            if (syncItemsMessages.hasDeletedMessages()) {
                val deletedIds = syncItemsMessages.deletedMessages.map { it.id }

                messages.removeAll { it.id in deletedIds }
            }

            if (syncItemsMessages.hasReadChangedMessages()) {
                val messageIdsReadMap =
                    syncItemsMessages.readFlagChangedMessages.associate { it.id to it.read }

                messages
                    .filter { it.id in messageIdsReadMap.keys }
                    .forEach { it.isRead = messageIdsReadMap[it.id]!! }
            }

            // Lets the list scroll up to a newly arrived message when it was at the top
            if (syncItemsMessages.hasCreatedMessages()) {
                view.currentRecyclerViewPosition()
                messages.addAll(syncItemsMessages.createdMessagesViewItems)
            }

            if (syncItemsMessages.hasUpdatedMessages()) {
                val updatedIds = syncItemsMessages.updatedMessagesViewItems.map { it.id }
                val messagesForUpdate = messages.filter { it.id in updatedIds }
                val iterator = messagesForUpdate.iterator()
                while (iterator.hasNext()) {
                    val message = iterator.next()
                    syncItemsMessages.updatedMessagesViewItems
                        .find { it.id == message.id }
                        ?.let {
                            messages.remove(message)
                            messages.add(it)
                        }
                }
            }

            if (syncItemsMessages.hasTempLocalIdsToBeDeleted()) {
                messages.removeAll { syncItemsMessages.tempLocalIdsToBeDeleted.contains(it.localId) }
            }

            if (messages.isEmpty()) {
                view.showEmptyFolderText()
            } else {
                view.hideEmptyFolderText()
            }

            if (syncItemsMessages.hasChanges()) {
                messagesListChanged()
                if (showingFolder?.folderType == Folder.Type.DRAFTS) {
                    messages.map { it.fromName = userAddress }
                }

                view.showLoadedMessages(messages)
            }
        }
    }

    /**
     * Rebuilds the interactor's index of the set. On success the view gets the first and last
     * message times as its min and max day. Index errors and thrown exceptions are only logged, so
     * callers never see a failure.
     */
    private fun messagesListChangedNew() {
        try {
            when (val state = mailsInteractor.indexMessagesNew(messages)) {
                is IndexMessagesState.Success -> {
                    view.setMinAndMaxDay(mailsInteractor.getFirstAndLastMessageTime(messages))
                }

                is IndexMessagesState.Error -> {
                    Timber.e(state.error, "messagesListChangedNew: ")
                }
            }
        } catch (e: Throwable) {
            Timber.e(e, "messagesListChangedSuspend: ")
        }
    }

    @Deprecated("Try using the same method on coroutines")
    private fun messagesListChanged() {
        mailsInteractor
            .indexMessages(messages)
            .doOnError { e -> Timber.e(e, "messagesListChanged: ") }
            .onErrorComplete()
            .doOnComplete { view.setMinAndMaxDay(mailsInteractor.getFirstAndLastMessageTime(messages)) }
            .subscribe()
    }

    /**
     * Maps a list position to the day of that message and selects it. -1 does nothing, and a
     * position past the end uses the last item. Example: with 5 items, position 7 selects the day
     * of index 4; an empty set does nothing.
     */
    override fun onScrollStopped(position: Int) {
        if (position != -1 && position < messages.size) {
            view.setCurrentDay(mailsInteractor.getTruncatedDate(messages, position).time)
        } else if (messages.isNotEmpty() && position >= messages.size) {
            view.setCurrentDay(mailsInteractor.getTruncatedDate(messages, messages.size - 1).time)
        }
    }

    /**
     * Same mapping as onScrollStopped, but the day is shown without selecting it.
     */
    override fun onScrolled(position: Int) {
        if (position != -1 && position < messages.size) {
            view.setCurrentDayWithoutSelect(mailsInteractor.getTruncatedDate(messages, position).time)
        } else if (messages.isNotEmpty() && position >= messages.size) {
            view.setCurrentDayWithoutSelect(mailsInteractor.getTruncatedDate(messages, messages.size - 1).time)
        }
    }

    /**
     * Finds the scroll target for a calendar date and scrolls there, passing positionInAdapter on
     * as the offset. Nothing happens for an empty set.
     */
    override fun onMailSideCalendarDateChanged(
        day: Int,
        month: Int,
        year: Int,
        positionInAdapter: Int,
        isScrollUp: Boolean
    ) {
        if (messages.isEmpty()) {
            return
        }

        mailsInteractor
            .getScrollPosition(messages, day, month, year, isScrollUp)
            .doOnSuccess { pair ->
                onMailSideCalendarDateChanged(positionInAdapter).invoke(pair)
            }.subscribe()
    }

    /**
     * Returns a handler bound to offset instead of scrolling itself. The handler takes the pair
     * from getScrollPosition: the first value is the target position, and the second goes with
     * offset to scrollToPosition.
     */
    fun onMailSideCalendarDateChanged(offset: Int) = {
        pair: Pair<Int, Int> ->
        when (pair.first) {
            // -1: no message found for the date, scroll to the end of the list
            -1 -> view.scrollToPosition(messages.size - 1)
            else -> view.scrollToPosition(pair.first, offset, pair.second)
        }
    }

    /**
     * Refreshes only when the current folder is the inbox. A failed folder lookup shows a warning
     * and completes without refreshing.
     */
    override fun updateInboxFileList() {
        val disposable = foldersInteractor.getCurrentFolder()
            .doOnError { e ->
                Timber.e(e, "updateInboxFileList: ")
                view.showWarningSnackbar(R.string.folder_refreshing_error)
            }
            .onErrorComplete()
            .map { folder ->
                if (folder.folderType == Folder.Type.INBOX) {
                    onSwipeRefreshNew()
                }
            }
            .subscribe()

        addToComposite(disposable)
    }

    /**
     * Position 0 scrolls to the top; any other position leaves the list where it is.
     */
    override fun currentRecyclerViewPosition(recyclerViewPosition: Int) {
        if (recyclerViewPosition == 0) {
            view.scrollOnTop()
        }
    }

    /**
     * Draft items are mutated in place, so the returned list holds the same objects with fromName
     * set to the user email, and other folders get the list back unchanged. A failed email lookup
     * is logged and returned as a failed Result.
     */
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
                    it.apply {
                        fromName = email
                    }
                }
            }
        }.onFailure { e ->
            Timber.e(e, "getDraftTransformerSuspend: ")
        }
    }

    /**
     * Rx form of the draft rule, used by onLoadMore. For drafts the email is fetched and written
     * into each item's fromName before the same list is passed on.
     */
    @Suppress("kotlin:S2637", "UNCHECKED_CAST")
    private fun getDraftTransformer(folder: Folder): SingleTransformer<List<MailMessageViewItem>, List<MailMessageViewItem>> {
        return SingleTransformer { inputMessagesSingle ->
            inputMessagesSingle.flatMap { inputMessages ->
                if (folder.folderType == Folder.Type.DRAFTS) {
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

    /**
     * Results from the opened message go to the view only; the set is not changed here.
     */
    override fun onGetMailChangeResult(mailChangeResult: MailChangeResult) {
        view.notifyMessageAttributesChanged(
            mailChangeResult.messageId,
            mailChangeResult.isRead,
            mailChangeResult.hasFollowUpFlag
        )
    }

    /**
     * Applies a send result to the items with that localId. Read state is always set, REPLY or
     * FORWARD sets its flag to success, and BACK only refreshes the view's read state. With no
     * matching item the view is not notified.
     */
    override fun onGetMailSendResult(mailSendResult: MailSendResult) {
        messages.filter { it.localId == mailSendResult.messageLocalId }
            .forEach {
                it.isRead = mailSendResult.isRead

                when (mailSendResult.type) {
                    MailSendResult.Type.REPLY -> {
                        it.isReply = mailSendResult.success
                        view.notifyMessageReplyChanged(
                            mailSendResult.messageLocalId,
                            mailSendResult.success,
                            mailSendResult.isRead
                        )
                    }

                    MailSendResult.Type.FORWARD -> {
                        it.isForward = mailSendResult.success
                        view.notifyMessageForwardChanged(
                            mailSendResult.messageLocalId,
                            mailSendResult.success,
                            mailSendResult.isRead
                        )
                    }

                    MailSendResult.Type.BACK -> {
                        view.notifyMessageReadChanged(mailSendResult.messageLocalId, mailSendResult.isRead)
                    }
                }
            }
    }

    /**
     * Completes the move started in onClickMoveMessage: the message stored as selected moves from
     * its own folder to folderId. Failures are only logged.
     */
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

    /**
     * Loads the message from the database and returns it to the list if its folder is shown, then
     * shows the delete_message_error snackbar. A message that is not found fails the null
     * assertion, and runCatching logs that like any other failure.
     */
    override fun onGetAddMailId(mailId: String) {
        mainCoroutineScope.launch {
            kotlin.runCatching {
                val viewMessage = mailsInteractor.getMessageFromDbById(mailId, ioCoroutineScope).getOrThrow()!!

                returnMessageToAdapter(viewMessage.folderId, viewMessage)

                view.showNormalSnackbar(R.string.delete_message_error)
            }.onFailure { e ->
                Timber.e(e, "onGetAddMailId: ")
            }
        }
    }

    /**
     * Adds a message back only when folderId is the shown folder; drafts show the sender address
     * as the name and scroll to the top. The set places the message by its sort order, then the
     * list is re-shown and reindexed.
     */
    private fun returnMessageToAdapter(folderId: String, message: MailMessageViewItem) {
        if (folderId == showingFolder?.id) {
            if (showingFolder?.folderType ?: null == Folder.Type.DRAFTS) {
                message.fromName = message.fromAddress
                view.scrollOnTop()
            }

            messages.add(message)
            view.showLoadedMessages(messages)
            messagesListChangedNew()
        }
    }
}
