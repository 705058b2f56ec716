/*
 * Drives the screen that shows one mail message. On each resume it loads the selected message,
 * shows it with its regular attachments and any attachment downloads already in progress, starts
 * fetching inline images, and toggles the read flag when the message is unread. Download events,
 * connection events, task-queue events and mail events arrive through separate streams and keep
 * the view and the shared mailMessage model in step. User actions either navigate through the
 * router or send requests through the interactors. Before most removal requests are sent, the
 * screen closes and the list is told to drop the message. The setup order matters:
 * onFolderNameExtracted opens the download, connection and queue subscriptions, onStart opens the
 * mail-events subscription, and onStop disposes the queue and mail-events subscriptions.
 */
package com.obdanor.workspadx.presenters.mail

import android.net.Uri
import android.view.View
import android.webkit.URLUtil
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.MailEvents
import com.obdanor.workspadx.data.dto.ResponseType
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.repository.entities.DownloadQueueDto
import com.obdanor.workspadx.di.module.EmwMainCoroutineScope
import com.obdanor.workspadx.di.module.IOCoroutineScope
import com.obdanor.workspadx.di.module.MainCoroutineScope
import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.WpxMailTo
import com.obdanor.workspadx.utils.getContentIfNotHandled
import com.obdanor.workspadx.utils.entities.DownloadEvent
import com.obdanor.workspadx.utils.reversePath
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.mail.NavigateType
import com.obdanor.workspadx.view.mail.entities.MailChangeResult
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

/**
 * The EMW main scope is never launched on here; it is only passed through to interactor calls.
 * Main-scope coroutines handle view-bound work, and delete and move requests run on the IO scope.
 */
@FragmentScope
class MailMessagePresenter @Inject constructor(
    private val view: MailMessageContract.View,
    private val router: Router,
    private val mailsInteractor: MailsInteractor,
    private val foldersInteractor: FoldersInteractor,
    private val attachmentsInteractor: AttachmentsInteractor,
    private val emwDownloader: EmwDownloader,
    private val themeInteractor: ThemeInteractor,
    @MainCoroutineScope private val mainCoroutineScope: CoroutineScope,
    @IOCoroutineScope private val ioCoroutineScope: CoroutineScope,
    @EmwMainCoroutineScope private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(view), MailMessageContract.Presenter {

    /**
     * Assigned only inside onResume's filter, each time the selected message is emitted. Stream
     * handlers check isInitialized first, but click handlers read it directly, so they assume
     * onResume has already delivered a message.
     */
    private lateinit var mailMessage: MailMessageWithBodyViewItem
    /**
     * Created in onStart, then disposed and nulled in onStop, so each start/stop cycle holds at
     * most one mail-events subscription outside the composite.
     */
    private var mailEventsDisposable: Disposable? = null
    /**
     * Set by subscribeToQueueViewEventListener, which only onFolderNameExtracted calls. onStop
     * disposes it without clearing the reference.
     */
    private var taskQueueViewEventDisposable: Disposable? = null
    /**
     * Stops onClickMarkMail from sending overlapping requests. It is set to true before a request
     * and cleared only when an OnMailFollowUpFlagChanged event reaches the onStart subscription.
     */
    private val isFlagChangingRequested = AtomicBoolean(false)
    /**
     * Holds the attachment ids that onLoadAttachmentFailed has already asked to download. An id
     * leaves the set when a download event for it reports any status other than STARTED, so a
     * later failure can retry it.
     */
    private val requestedImageIds = mutableSetOf<String>()

    override fun onFolderNameExtracted(folderName: String) {
        view.setTitle(folderName)
        subscribeToQueueViewEventListener()
        // The theme check runs on the Unconfined dispatcher, so it starts on the calling thread
        // and runs there until its first suspension.
        launch(Dispatchers.Unconfined) {
            if (themeInteractor.isLite(Dispatchers.Unconfined)) {
                view.addLiteBackground()
            }
        }
        // The downloader's event stream is shared across messages. Events that arrive before the
        // message is loaded are dropped, and events whose attachmentId is not one of this
        // message's attachment ids are ignored.
        emwDownloader.getLoadingEventsSubscription()
            .doOnNext {
                if (!this::mailMessage.isInitialized) return@doOnNext
                val attachmentsIds = mailMessage.mailMessageViewItem.attachments.map { attachment -> attachment.id }
                if (it.attachmentId in attachmentsIds) {
                    when (it.status) {
                        DownloadEvent.Status.LOADED -> {
                            // A blank contentId means a regular attachment, so its list row is
                            // updated. A non-blank contentId means an inline image, which is
                            // handed to the body by content id, as started in
                            // loadInlineAttachments.
                            if (it.contentId.isBlank()) view.notifyAttachmentLoaded(it.attachmentId, it.attachmentPath) else view.onImageLoaded(it.contentId, it.attachmentPath)
                        }
                        DownloadEvent.Status.STOPPED -> view.notifyAttachmentStopLoading(it.attachmentId)
                        DownloadEvent.Status.STARTED -> {}
                        DownloadEvent.Status.ERROR -> {
                            view.notifyAttachmentErrorLoading(it.attachmentId)
                            // A throwable carried by the event always goes to the base connection
                            // handler first. EMW API errors and not-found errors then also get
                            // their own view handling.
                            it.throwable?.let { throwable ->
                                handleConnectionThrowable(throwable)
                                if (throwable is EmwApiErrorThrowable) {
                                    view.handleEmwApiError(throwable)
                                } else if (throwable is EmwItemNotFoundThrowable) {
                                    view.handleEmwItemNotFound(throwable)
                                }
                            }
                        }
                    }
                    // LOADED, STOPPED and ERROR each free the id for another retry. STARTED keeps
                    // it reserved.
                    if (it.status != DownloadEvent.Status.STARTED) {
                        requestedImageIds.remove(it.attachmentId)
                    }
                }
            }
            .doOnError { Timber.e(it, "onViewCreated: $it") }
            .onErrorResumeNext { Flowable.never() }
            .subscribe()
            .addToComposite()
        connectionEventsFlowable
            .doOnNext {
                when (it) {
                    ConnectionEvent.CONNECTION_APPEARED -> {
                        // When the connection comes back, the interactor is asked to run its next
                        // queued task.
                        mailsInteractor.executeNextTaskInQueue()
                    }
                    else -> Unit
                }
            }
            .subscribe()
            .addToComposite()
    }

    /**
     * Every resume re-reads the copy permission and reloads the selected message. The loading
     * items are fetched first so the view can mark attachments already downloading. The filter
     * does the display work as side effects and passes a message on only when it is unread; map
     * then toggles the read flag. For example, isRead=false makes the filter return true, and
     * onClickMarkMessageRead sends !false = true.
     */
    override fun onResume() {
        checkCopyEnabled()
        emwDownloader.getLoadingItems()
            .flatMapCompletable { loadingItems ->
                mailsInteractor.getSelectedMessage()
                    .doOnError {
                        Timber.e(it, "onResume: $it")
                        view.showWarningSnackbar(R.string.loading_error)
                    }
                    .onErrorResumeNext { Single.never() }
                    .filter { mailmessage ->
                        this@MailMessagePresenter.mailMessage = mailmessage
                        val normalAttachments = mailmessage.mailMessageViewItem.attachments
                            .filter { !it.inline }
                            .filter { !(it.name.startsWith("ATT000") && it.name.endsWith(".txt", true)) }  // Filter iOS image txt attachment
                        // Only queue items of type ATTACHMENT count as in-progress downloads. They
                        // are passed as (localId, id) pairs.
                        view.showMailMessage(mailmessage, normalAttachments, loadingItems
                            .filter { it.type == DownloadQueueDto.Type.ATTACHMENT }
                            .map { Pair(it.localId, it.id) })
                        val inlineAttachments = mailmessage.mailMessageViewItem.attachments
                            .filter { it.inline }  // Select inline attachment
                        loadInlineAttachments(inlineAttachments, mailmessage.mailMessageViewItem.localId)
                        !mailmessage.mailMessageViewItem.isRead  // If message not read, send read flag to server
                    }
                    .map { onClickMarkMessageRead() }
                    .ignoreElement()
            }
            .subscribe().addToComposite()
    }

    override fun onStart() {
        super.onStart()
        mailEventsDisposable = mailsInteractor.mailEvents
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Other event types are only peeked and left unconsumed. Only a follow-up event
                // that arrives while a message is loaded is taken with getContentIfNotHandled.
                it?.peekContent()?.let { event ->
                    if (event is MailEvents.OnMailFollowUpFlagChanged && this::mailMessage.isInitialized) {
                        it.getContentIfNotHandled()
                        isFlagChangingRequested.set(false)
                        event.apply {
                            // On success, the model and the view take the event's flag. On
                            // failure, both take its opposite and a retry snackbar is shown. For
                            // example, hasFollowUpFlag=true with isSuccess=false sets both to
                            // false.
                            if (isSuccess) {
                                mailMessage.mailMessageViewItem.hasFollowUpFlag = hasFollowUpFlag
                                view.setFollowUpFlag(hasFollowUpFlag)
                            } else {
                                mailMessage.mailMessageViewItem.hasFollowUpFlag = !hasFollowUpFlag
                                view.setFollowUpFlag(!hasFollowUpFlag)
                                view.showWarningSnackbar(R.string.error_try_again)
                            }
                        }
                    }
                }
            }
            .subscribe()
    }

    override fun onStop() {
        // The composite subscriptions added in onFolderNameExtracted and onResume are not disposed
        // here.
        taskQueueViewEventDisposable?.dispose()
        mailEventsDisposable?.let {
            it.dispose()
            mailEventsDisposable = null
        }
        super.onStop()
    }

    override fun onBackPressed() {
        // Leaving through the back press or the navigation icon both go through handleExit, so the
        // list still receives the change result.
        handleExit()
    }

    override fun onClickNavigation() {
        handleExit()
    }

    override fun onClickFloatingButton() {
        view.toggleFab()
    }

    override fun onClickShadowView() {
        view.toggleFab()
    }

    override fun onClickMailMenu(anchorView: View) {
        view.showMessageActionsMenu(anchorView)
    }

    /**
     * Sends the opposite of the model's current isRead, so this method both marks read and marks
     * unread. The view shows the new value before the request finishes. On success, this method
     * does not write the model; it changes through OnReadFlagDataChanged queue events.
     */
    override fun onClickMarkMessageRead() {
        mainCoroutineScope.launch {
            try {
                mailMessage.mailMessageViewItem.run {
                    val value = !isRead
                    view.setReadFlag(value)
                    mailsInteractor.markMessageAsReadNew(
                        messageId = id,
                        localId = localId,
                        isRead = value,
                        emwMainCoroutineScope = emwMainCoroutineScope
                    )
                }
            } catch (ex: Throwable) {
                Timber.e(ex, " onClickMarkMessageRead: ")
                // When the item is reported as not found, the screen closes and the list is told
                // to remove this id.
                if (ex is EmwItemNotFoundThrowable) {
                    router.exit()
                    view.sendMailRemoveResult(mailMessage.mailMessageViewItem.id)
                } else {
                    // Any other failure resets the view to the value still held in the model. That
                    // value is then published as a data-changed queue event and written to the
                    // database, so the other listeners and storage match the model.
                    view.setReadFlag(mailMessage.mailMessageViewItem.isRead)
                    mailsInteractor.taskQueueViewEventSubject.onNext(
                        TaskQueueViewEvent.OnReadFlagDataChanged(
                            messageId = mailMessage.mailMessageViewItem.id,
                            isRead = mailMessage.mailMessageViewItem.isRead
                        )
                    )
                    mailsInteractor.updateMessageReadStatusInDbSuspend(
                        mailMessageId = mailMessage.mailMessageViewItem.id,
                        isRead = mailMessage.mailMessageViewItem.isRead
                    )
                }
                // Both base handlers receive every caught throwable, after the local handling
                // above.
                ex.emwApiErrorHandler()
                ex.emwItemNotFoundHandler()
            }
        }
    }

    /**
     * The interactor receives the flag's value from before the tap, while the view shows the
     * toggled value at once. The model is toggled only when the call returns without throwing. For
     * example, hasFollowUpFlag=false shows true, sends false, and then sets the model to true.
     */
    override fun onClickMarkMail() {
        mainCoroutineScope.launch {
            try {
                // Taps are ignored while a request is pending. Only the follow-up event in the
                // onStart subscription clears the guard.
                if (isFlagChangingRequested.get()) {
                    return@launch
                }
                isFlagChangingRequested.set(true)
                mailMessage.mailMessageViewItem.run {
                    val flag = hasFollowUpFlag
                    view.setFollowUpFlag(!flag)
                    mailsInteractor.markMailFollowUpFlag(
                        messageId = id,
                        localId = localId,
                        hasFollowUpFlag = flag,
                        emwMainCoroutineScope = emwMainCoroutineScope
                    )
                    mailMessage.mailMessageViewItem.hasFollowUpFlag = !flag
                }
            } catch (ex: Throwable) {
                Timber.e(ex, "onClickMarkMessage: ")
                if (ex is EmwItemNotFoundThrowable) {
                    router.exit()
                    view.sendMailRemoveResult(mailMessage.mailMessageViewItem.id)
                } else {
                    // The model's flag passed here still holds its value from before the tap,
                    // because the assignment after the failed call was skipped.
                    mailsInteractor.onMarkFollowUpError(
                        messageId = mailMessage.mailMessageViewItem.id,
                        hasFollowUpFlag = mailMessage.mailMessageViewItem.hasFollowUpFlag
                    )
                }
                ex.emwApiErrorHandler()
                ex.emwItemNotFoundHandler()
            }
        }
    }

    /**
     * Runs on the IO scope. The screen closes and the list drops the item before the server delete
     * is sent.
     */
    override fun onClickDeleteMessage() {
        ioCoroutineScope.launch {
            try {
                val item = mailMessage.mailMessageViewItem
                router.exit()
                view.sendMailRemoveResult(item.id)
                mailsInteractor.deleteMessageSuspend(
                    messageId = item.id,
                    messageLocalId = item.localId,
                    oldFolderId = item.folderId,
                    emwMainCoroutineScope = emwMainCoroutineScope
                )
                // After a 50 ms pause, the interactor emits the mail-removed event.
                delay(50)
                mailsInteractor.eventMailRemoved()
            } catch (ex: Throwable) {
                Timber.e(ex, "onClickDeleteMessage: ")
                ex.emwApiErrorHandler()
                ex.emwItemNotFoundHandler()
                view.showNormalSnackbar(R.string.delete_message_error)
                // Unless the item was not found, the id is sent back to the list, so the message
                // reappears there after a failed delete.
                if (ex !is EmwItemNotFoundThrowable) {
                    view.sendMailAddResult(mailMessage.mailMessageViewItem.id)
                }
            }
        }
    }

    override fun onClickArchiveMessage() {
    }

    /**
     * In the junk folder, the filter yields nothing and no request is made. Elsewhere, the list
     * drops the message and the screen closes before the spam move is subscribed.
     */
    override fun onClickMoveToSpam() {
        foldersInteractor.getCurrentFolder()
            .filter { it.folderType != com.obdanor.workspadx.data.dto.Folder.Type.JUNK_EMAIL }
            .flatMapCompletable {
                mailMessage.mailMessageViewItem.run {
                    val oldId = id
                    view.sendMailRemoveResult(oldId)
                    router.exit()
                    mailsInteractor.moveMessageToSpam(
                        messageId = id,
                        messageLocalId = localId,
                        oldFolderId = folderId
                    )
                }
            }
            .subscribe()
    }

    override fun onClickAdd() {
        // The new-mail, forward and reply entries each pass the whole message to the editor and
        // differ only in NavigateType.
        router.navigateTo(
            Screens.MailEditScreenWithType(
                navigateType = NavigateType.NEW,
                mailMessageViewItem = mailMessage.mailMessageViewItem
            )
        )
    }

    override fun onClickForward() {
        router.navigateTo(
            Screens.MailEditScreenWithType(
                navigateType = NavigateType.FORWARD,
                mailMessageViewItem = mailMessage.mailMessageViewItem
            )
        )
    }

    override fun onClickReply() {
        router.navigateTo(
            Screens.MailEditScreenWithType(
                navigateType = NavigateType.REPLY,
                mailMessageViewItem = mailMessage.mailMessageViewItem
                ))
    }

    override fun onClickReplyAll() {
        // The user's email is fetched first because the reply-all copy of the message is built
        // from it.
        authInteractor.getUserEmail()
            .map {
                mailMessage.mailMessageViewItem.getCopyForReplyAll(it)
            }
            .doOnSuccess {
                router.navigateTo(
                    Screens.MailEditScreenWithType(
                        navigateType = NavigateType.REPLY_ALL,
                        mailMessageViewItem = it
                    )
                )
            }
            .subscribe()
    }

    override fun onClickMeetingResponse(responseType: ResponseType) {
        mailMessage.mailMessageViewItem.run {
            val oldId = id
            // The meeting response is subscribed without waiting for its result. The list drops
            // the message and the screen exits straight away.
            mailsInteractor.sendMeetingResponse(id, responseType).subscribe()
            view.sendMailRemoveResult(oldId)
        }
        router.exit()
    }

    override fun onClickMoveMessage() {
        router.navigateTo(Screens.MailFolderSelectionScreen(folderId = mailMessage.mailMessageViewItem.folderId))
    }

    override fun onChangeFolder(messageId: String, folder: com.obdanor.workspadx.data.dto.Folder) {
        // Here the list only drops the currently shown message, and the screen closes.
        val oldId = mailMessage.mailMessageViewItem.id
        view.sendMailRemoveResult(oldId)
        router.exit()
    }

    /**
     * The checks run in order: web URL, then mailto, then a case-insensitive tel: prefix; any
     * other scheme does nothing. For mailto links, each address field is split on commas and
     * trimmed, so "a, b" becomes ["a", "b"]. Missing fields become empty lists or empty strings.
     */
    override fun onClickLink(uri: Uri) {
        when {
            URLUtil.isNetworkUrl(uri.toString()) -> view.openWebsite(uri)
            WpxMailTo.isMailTo(uri.toString()) -> {
                val wpxMailTo = WpxMailTo.parse(uri.toString())
                val recipients = wpxMailTo.to?.split(",")?.map { it.trim() } ?: emptyList()
                val cc = wpxMailTo.cc?.split(",")?.map { it.trim() } ?: emptyList()
                val bcc = wpxMailTo.bcc?.split(",")?.map { it.trim() } ?: emptyList()
                val subject = wpxMailTo.subject ?: ""
                val body = wpxMailTo.body ?: ""
                router.navigateTo(Screens.MailEditScreenWithMailTo(
                    toList = recipients,
                    ccList = cc,
                    bccList = bcc,
                    subject = subject,
                    body = body
                )
                )
            }
            uri.toString().startsWith("tel:", true) -> view.openPhoneUri(uri)
        }
    }

    override fun onClickEmail(email: String) {
    }

    override fun onClickAttachment(attachment: MailMessageViewItem.Attachment) {
        mainCoroutineScope.launch {
            try {
                // getOrThrow makes a not-found result throw, so the catch below closes the screen
                // before any file check is made.
                mailsInteractor.getMessageById(mailMessage.mailMessageViewItem.id, emwMainCoroutineScope).getOrThrow()
                val messageLocalKey = mailMessage.mailMessageViewItem.localId
                // If the file is stored locally, the folder path is resolved and the viewer opens,
                // or a snackbar warns about an unsupported type. If it is not stored, the download
                // is toggled: a true result means it started and false means it stopped.
                attachmentsInteractor.checkExist(messageLocalKey, attachment.localId)
                    .flatMap { isExist ->
                        if (isExist) {
                            foldersInteractor.getFullPath(folderId = mailMessage.mailMessageViewItem.folderId)
                                .doOnError { Timber.e(it, "onClickAttachment:$it") }
                                .onErrorReturn { "" }
                                .map { it.reversePath() }
                                .doOnSuccess { fullPath ->
                                    if (FileUtils.isSupportFile(attachment.path)) {
                                        router.navigateTo(
                                            Screens.AttachmentScreen(
                                                messageLocalId = messageLocalKey,
                                                attachmentId = attachment.id,
                                                attachmentName = attachment.name,
                                                attachmentType = attachment.type,
                                                attachmentPath = attachment.path,
                                                mailFolder = fullPath,
                                                mailSubject = mailMessage.mailMessageViewItem.subject
                                            )
                                        )
                                    } else {
                                        // The warning stays on screen for 5000 ms.
                                        view.showWarningSnackbar(R.string.type_not_supported, durationMsec = 5000)
                                    }
                                }
                                .flatMap { Single.never<Any>() }
                        } else {
                            emwDownloader.startOrStopAttachmentDownload(
                                messageLocalKey, attachment.localId, attachment.id, attachment.name
                            )
                                .doOnSuccess { loading ->
                                    if (loading) {
                                        view.notifyAttachmentStartLoading(attachment.id)
                                    } else view.notifyAttachmentStopLoading(attachment.id)
                                }
                        }
                    }
                    .doOnError {
                        // Errors inside the Rx chain are handled here and never reach the catch
                        // block, which only sees failures from before subscribe.
                        it.emwApiErrorHandler()
                        Timber.e(it, "onClickAttachment: $it")
                        view.notifyAttachmentErrorLoading(attachment.id)
                    }
                    .onErrorResumeNext { Single.never() }
                    .subscribe()
            } catch (ex: Throwable) {
                Timber.e("onClickAttachment:  ")
                if (ex is EmwItemNotFoundThrowable) {
                    router.exit()
                    view.sendMailRemoveResult(mailMessage.mailMessageViewItem.id)
                }
                ex.emwApiErrorHandler()
                ex.emwItemNotFoundHandler()
            }
        }
    }

    /**
     * The change result carries the id, folder, read state and follow-up flag as they are at exit.
     * It is sent only when a message was loaded, and the screen exits in either case.
     */
    private fun handleExit() {
        if (this::mailMessage.isInitialized) mailMessage.mailMessageViewItem.run {
            MailChangeResult(
                messageId = id,
                folderId = folderId,
                isRead = isRead,
                hasFollowUpFlag = hasFollowUpFlag
            )
        }.also {
            view.sendMailOpenChangeResult(it)
        }
        router.exit()
    }

    /**
     * An inline image already stored locally is shown right away from its path. Otherwise it is
     * downloaded with its contentId, so the LOADED event routes it to onImageLoaded. An error from
     * any attachment ends the whole batch; it is logged and completed without reaching the view.
     */
    private fun loadInlineAttachments(attachments: List<MailMessageViewItem.Attachment>, messageLocalKey: Int) {
        Flowable.fromIterable(attachments)
            .flatMapCompletable { attachment ->
                attachmentsInteractor.checkExist(messageLocalKey, attachment.id)
                    .flatMapCompletable { isExist ->
                        if (isExist) {
                            Completable.fromAction { view.onImageLoaded(attachment.contentId, attachment.path) }
                        } else {
                            emwDownloader.startAttachmentDownload(
                                messageLocalKey, attachment.localId, attachment.id,
                                attachment.name, attachment.contentId
                            )
                        }
                    }
            }
            .doOnError { Timber.e(it, "loadInlineAttachments: $it") }
            .onErrorComplete()
            .subscribe()
    }

    override fun onClickName(name: String, email: String) {
        view.showModalSheet(name, email)
    }

    /**
     * Retries only for image extensions, and only once per id until a terminal download event
     * clears it. The download starts only if the file is not already stored. For example, a failed
     * png whose id is already in requestedImageIds is ignored.
     */
    override fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment) {
        if (ExtensionsHelper.isImageExtension(attachment.extension) && attachment.id !in requestedImageIds) {
            requestedImageIds.add(attachment.id)
            attachmentsInteractor.checkExist(mailMessage.mailMessageViewItem.localId, attachment.id)
                .filter { !it }
                .flatMapCompletable {
                    emwDownloader.startAttachmentDownload(
                        mailMessage.mailMessageViewItem.localId,
                        attachment.localId,
                        attachment.id,
                        attachment.name
                    )
                }
                .doOnError { Timber.e(it, "onLoadAttachmentFailed: $it") }
                .onErrorComplete()
                .subscribe()
        }
    }

    override fun onGetMoveMessageFolderId(folderId: String) {
        ioCoroutineScope.launch {
            try {
                // The message is read again from the interactor rather than from mailMessage. The
                // list drops it and the screen closes before the move request is sent.
                val item = mailsInteractor.getSelectedMessageSuspend()
                val oldId = item.mailMessageViewItem.id
                view.sendMailRemoveResult(oldId)
                router.exit()
                mailsInteractor.moveMessageNew(
                    messageId = item.mailMessageViewItem.id,
                    messageLocalId = item.mailMessageViewItem.localId,
                    folderId = folderId,
                    oldFolderId = item.mailMessageViewItem.folderId,
                    emwMainCoroutineScope = emwMainCoroutineScope
                )
            } catch (ex: Throwable) {
                // A failed move is only handled and logged; the list is not told to restore the
                // message.
                ex.emwApiErrorHandler()
                ex.emwItemNotFoundHandler()
                Timber.e(ex, "onGetMoveMessageFolderId: ")
            }
        }
    }

    private fun subscribeToQueueViewEventListener() {
        taskQueueViewEventDisposable = mailsInteractor.taskQueueViewEventSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (!this::mailMessage.isInitialized) return@doOnNext
                // Events that arrive before a message is loaded are dropped. View events change
                // only the displayed flag, and data events change only the model.
                when (it) {
                    is TaskQueueViewEvent.OnReadFlagViewChanged -> {
                        view.setReadFlag(it.isRead)
                    }
                    is TaskQueueViewEvent.OnReadFlagDataChanged -> {
                        mailMessage.mailMessageViewItem.isRead = it.isRead
                    }
                    is TaskQueueViewEvent.OnHasFollowUpFlagViewChanged -> {
                        view.setFollowUpFlag(it.hasFollowUpFlag)
                    }
                    is TaskQueueViewEvent.OnHasFollowUpFlagDataChanged -> {
                        mailMessage.mailMessageViewItem.hasFollowUpFlag = it.hasFollowUpFlag
                    }
                    else -> Unit
                }
            }
            .subscribe()
    }

    /**
     * These extension wrappers pass the receiver to the presenter's same-named handler functions
     * that take a Throwable.
     */
    private fun Throwable.emwApiErrorHandler() = emwApiErrorHandler(this)

    private fun Throwable.emwItemNotFoundHandler() = emwItemNotFoundHandler(this)

    private fun checkCopyEnabled() {
        // When no setting is returned, the value is null and copying is disabled.
        val isCopyEnabled = authInteractor.isCopyPasteEnabled().getOrNull() ?: false
        view.switchCopyEnabled(isCopyEnabled)
    }
}
