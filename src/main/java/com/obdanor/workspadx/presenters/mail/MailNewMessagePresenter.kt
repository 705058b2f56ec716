/*
 * Runs the compose-mail screen: it takes the arguments the screen was opened with (a new message,
 * reply, reply-all, forward, an existing draft, mailto data, or files chosen from local box or
 * server storage), fills the view and keeps the attachment lists in step with what the view shows.
 * Outgoing and draft messages are built by getMessage and handed to MailsInteractor or
 * saveDraftState on the IO scope. Download events from EmwDownloader and inline path lookups write
 * file paths into the attachment lists, and those paths decide whether the view is told that every
 * attachment is loaded. A mailData snapshot saved by saveViewData makes every argument handler
 * restore that snapshot through handleMailData instead of loading fresh content. mailInitState and
 * mailEndState, recorded by saveMailDataForState, are compared to decide whether leaving the
 * screen saves a draft.
 */
package com.obdanor.workspadx.presenters.mail

import android.annotation.SuppressLint
import android.net.Uri
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.Body
import com.obdanor.workspadx.data.dto.ContactCardWithSpans
import com.obdanor.workspadx.data.dto.Email
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.Flag
import com.obdanor.workspadx.data.dto.MailData
import com.obdanor.workspadx.data.dto.MailDataState
import com.obdanor.workspadx.data.dto.MailMessage
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.colorHintTextAddresses
import com.obdanor.workspadx.data.dto.colorHintTextContacts
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor
import com.obdanor.workspadx.data.interactor.DeviceStorageInteractor
import com.obdanor.workspadx.data.interactor.FileSizeTooLargeException
import com.obdanor.workspadx.data.interactor.HintsInteractor
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.queue.TaskQueueViewEvent
import com.obdanor.workspadx.data.repository.SaveDraftMessageManager
import com.obdanor.workspadx.di.module.EmwMainCoroutineScope
import com.obdanor.workspadx.di.module.EmwUploadCoroutineScope
import com.obdanor.workspadx.di.module.IOCoroutineScope
import com.obdanor.workspadx.di.module.MainCoroutineScope
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.entities.DownloadEvent
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.mail.NavigateType
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import com.obdanor.workspadx.view.mail.entities.MailMessageWithBodyViewItem
import com.obdanor.workspadx.view.mail.entities.MailSendResult
import com.obdanor.workspadx.view.mail.entities.RemoveAttachmentState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Presenter for the new mail message screen.
 */
class MailNewMessagePresenter @Inject constructor(
    internal val view: MailMessageNewContract.View,
    private val router: Router,
    internal val mailsInteractor: MailsInteractor,
    private val hintsInteractor: HintsInteractor,
    private val deviceStorageInteractor: DeviceStorageInteractor,
    private val attachmentsInteractor: AttachmentsInteractor,
    private val emwDownloader: EmwDownloader,
    private val localBoxInteractor: LocalBoxInteractor,
    private val serverFilesInteractor: ServerFilesInteractor,
    private val themeInteractor: ThemeInteractor,
    private val saveDraftMessageManager: SaveDraftMessageManager,
    @IOCoroutineScope private val ioCoroutineScope: CoroutineScope,
    @MainCoroutineScope private val mainCoroutineScope: CoroutineScope,
    @EmwMainCoroutineScope internal val emwMainCoroutineScope: CoroutineScope,
    @EmwUploadCoroutineScope private val emwUploadCoroutineScope: CoroutineScope
) : BasePresenter(view), MailMessageNewContract.Presenter {

    private val TAG = MailNewMessagePresenter::class.java.simpleName
    /**
     * Held outside the composite so that onStop can dispose this one subscription directly.
     */
    private var taskQueueViewEventDisposable: Disposable? = null
    /**
     * Chooses which MailsInteractor call onClickSendMessage makes and whether a MailSendResult is
     * reported; stays NEW unless setSendType changes it.
     */
    private var sendType = NavigateType.NEW

    /**
     * Stays -1 until setMailLocalId runs; the attachment existence checks, downloads and the BACK
     * result all use this value.
     */
    private var mailLocalId = -1
    /**
     * Copied into every MailSendResult; it is refreshed from the loaded message and from read-flag
     * events in the task queue.
     */
    private var isRead = true
    /**
     * Importance 2 shows the priority flag, and 1 or any other value hides it (see
     * handleImportance); onClickPriority switches between 1 and 2.
     */
    private var importance = 1
    // Used as the "from" address of the outgoing message
    private var userName: String = ""
    /**
     * Filled together with userName in onResume; both stay empty strings until that call succeeds,
     * so a message built earlier has an empty sender.
     */
    private var userAddress: String = ""
    // this list contains attachments of the original message
    private val originalNonInlineAttachments = mutableListOf<MailMessageViewItem.Attachment>()
    /**
     * Inline images of the shown message; a non-blank path means the image is available, and
     * onInlineAttachmentPathLoaded writes that path.
     */
    private val inlineAttachments = mutableListOf<MailMessageViewItem.Attachment>()
    // this list contains attachments added to the message by the user
    private val includedNonInlineAttachments = mutableListOf<MailMessageViewItem.Attachment>()
    /**
     * True once the user agrees to include the forwarded message's attachments;
     * inMailAttachmentsSize then counts their size against the 10 MB limit.
     */
    private var isAttachmentsForForwardIncluded = false
    /**
     * Snapshot of the editable fields from saveViewData; while it is non-null, handleMailData
     * restores it and skips each handler's own loading.
     */
    private var mailData: MailData? = null
    /**
     * Set by saveMailDataForState for the "initial_mail_state" key; onClickBack and
     * saveDraftMessage compare it with mailEndState.
     */
    private var mailInitState: MailDataState? = null
    private var mailEndState: MailDataState? = null

    /**
     * Non-null only after onDraftLoaded, meaning an existing draft is being edited; send and save
     * then reuse its id and folderId.
     */
    var draftMessage: MailMessageWithBodyViewItem? = null
    /**
     * Attachments already stored with the loaded draft: getActualNonInlineAttachments leaves out
     * any attachment with one of their paths, and removing one of them first goes through the
     * server.
     */
    var draftMessageAttachments: MutableList<MailMessageViewItem.Attachment> = mutableListOf()
    /**
     * removeAttachment adds an id here for every removed attachment, whether or not it belonged to
     * the draft.
     */
    var draftMessageAttachmentsIdsRemoved: MutableList<String> = mutableListOf()
    /**
     * Set while the user is away picking a photo or file so that onStop does not save a draft;
     * onResume clears it.
     */
    private var isAnyFabButtonClicked = false

    @SuppressLint("CheckResult")
    override fun onViewCreated() {
        // The queue listener is started first so that read-flag changes reach isRead before any
        // result is sent.
        subscribeToQueueViewEventListener()
        // Adds the lite background only when isLite returns true; the check runs on
        // Dispatchers.Unconfined.
        launch(Dispatchers.Unconfined) {
            val isLite = themeInteractor.isLite(Dispatchers.Unconfined)
            if (isLite) view.addLiteBackground()
        }
        // Only events for attachments in originalNonInlineAttachments pass, so downloads for other
        // ids never reach the view from here.
        emwDownloader.getLoadingEventsSubscription()
            .filter {
                val attachments = originalNonInlineAttachments
                val originalIds = attachments.map { it.localId }
                it.attachmentLocalId in originalIds
            }
            .doOnNext {
                when (it.status) {
                    DownloadEvent.Status.STARTED ->
                        view.notifyStartLoading(it.attachmentLocalId)
                    // The path is stored on the matching original so that
                    // isAllOriginalAttachmentsLoaded sees it as non-blank; readiness is then
                    // worked out again over both the original and the inline lists.
                    DownloadEvent.Status.LOADED -> {
                        val attachment = originalNonInlineAttachments
                            .find { attachment -> attachment.localId == it.attachmentLocalId }
                        val indexOfAttachment = originalNonInlineAttachments
                            .indexOf(attachment)
                        // find returns null when no original matches, indexOf(null) then gives -1,
                        // and the path write is skipped.
                        if (indexOfAttachment > -1) {
                            originalNonInlineAttachments[indexOfAttachment].path =
                                it.attachmentPath
                        }
                        view.notifyLoaded(it.attachmentLocalId, it.attachmentPath)
                        view.setIsAllAttachmentsLoaded(
                            isAllOriginalAttachmentsLoaded() && isAllInlineAttachmentsLoaded()
                        )
                    }
                    DownloadEvent.Status.STOPPED ->
                        view.notifyStopLoading(it.attachmentLocalId)
                    // Every error throwable goes to handleConnectionThrowable first; EMW API and
                    // item-not-found errors also get their own view handlers, and any other type
                    // gets only the connection handling.
                    DownloadEvent.Status.ERROR -> {
                        view.notifyLoadingError(it.attachmentLocalId)
                        it.throwable?.let { throwable ->
                            handleConnectionThrowable(throwable)
                            when (throwable) {
                                is EmwApiErrorThrowable ->
                                    view.handleEmwApiError(throwable)
                                is EmwItemNotFoundThrowable ->
                                    view.handleEmwItemNotFound(throwable)
                            }
                        }
                    }
                }
            }
            .subscribe()
            .addToComposite()

        // When connectivity comes back, the next queued mail task is started.
        connectionEventsFlowable
            .doOnNext {
                if (it == ConnectionEvent.CONNECTION_APPEARED) {
                    mailsInteractor.executeNextTaskInQueue()
                }
            }
            .subscribe()
            .addToComposite()
    }

    private fun subscribeToQueueViewEventListener() {
        // Only OnReadFlagDataChanged is acted on, on the main thread, so that later MailSendResult
        // values carry the current read state.
        taskQueueViewEventDisposable = mailsInteractor.taskQueueViewEventSubject
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (it) {
                    is TaskQueueViewEvent.OnReadFlagDataChanged -> {
                        isRead = it.isRead
                    }
                    else -> Unit
                }
            }.subscribe()
    }

    /**
     * Each resume reloads the owner, sets the send button, records a new initial state and clears
     * the picker flag.
     */
    @SuppressLint("CheckResult")
    override fun onResume(enabled: Boolean) {
        checkCopyEnabled()

        // Name and address come as a pair of name and email; an error is logged and then turned
        // into Single.never, so the chain neither fails nor completes.
        authInteractor.getUserNameWithEmail()
            .doOnError { throwable ->
                Timber.e(throwable, "onResume: ")
            }
            .doOnSuccess { pair ->
                view.setOwner(pair.second)
                userName = pair.first
                userAddress = pair.second
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
            .addToComposite()

        view.updateSendButton(enabled)
        // Sets a new baseline on every resume; onClickBack and saveDraftMessage later compare the
        // end state against it.
        view.saveMailStateWithOutBody("initial_mail_state")
        isAnyFabButtonClicked = false
    }

    /**
     * The draft save is requested before the view collects its field data, and only then does the
     * base class stop.
     */
    override fun onStop() {
        taskQueueViewEventDisposable?.dispose()
        saveDraftMessageOnStop()
        view.collectFieldsData()
        super.onStop()
    }

    override fun onGetMailLocalId(mailLocalId: Int) = setMailLocalId(mailLocalId)

    /**
     * Loads the message to record its read state; only an unread message gets marked as read, and
     * a load error is logged and then turned into never.
     */
    @SuppressLint("CheckResult")
    private fun setMailLocalId(mailLocalId: Int) {
        this.mailLocalId = mailLocalId

        mailsInteractor.getMessageByLocalId(mailLocalId)
            .doOnSuccess { isRead = it.mailMessageViewItem.isRead }
            .doOnError { Timber.e(it, "onGetMailLocalId: ") }
            .onErrorResumeNext { Single.never() }
            .filter { !(it.mailMessageViewItem.isRead) }
            .map { it.mailMessageViewItem }
            .flatMapCompletable {
                // The mark-as-read job is started on the IO scope without waiting for it, so the
                // Completable finishes at once.
                ioCoroutineScope.launch {
                    markMessageAsRead(it)
                }
                Completable.complete()
            }
            .subscribe()
    }

    override fun onGetSendType(
        sendType: NavigateType,
        originalNonInlineAttachments: List<MailMessageViewItem.Attachment>?,
        inlineAttachments: List<MailMessageViewItem.Attachment>?
    ) = setSendType(sendType, originalNonInlineAttachments, inlineAttachments)

    /**
     * Original attachments are always cleared but filled again only when no mailData snapshot
     * exists, so a restored screen keeps an empty originals list here.
     */
    private fun setSendType(
        sendType: NavigateType,
        originalNonInlineAttachments: List<MailMessageViewItem.Attachment>?,
        inlineAttachments: List<MailMessageViewItem.Attachment>?
    ) {
        this.sendType = sendType
        this.originalNonInlineAttachments.clear()

        if (mailData == null) {
            if (originalNonInlineAttachments != null) {
                this.originalNonInlineAttachments.addAll(originalNonInlineAttachments)
            }
        }

        // A null inline list leaves the current inline attachments as they are.
        if (inlineAttachments != null) {
            this.inlineAttachments.clear()
            this.inlineAttachments.addAll(inlineAttachments)
        }

        // This tests the parameter, not the field, so a forward with attachments updates readiness
        // even while a snapshot exists; the include dialog is shown only when there is no
        // snapshot.
        if (sendType == NavigateType.FORWARD && !originalNonInlineAttachments.isNullOrEmpty()) {
            if (mailData == null) view.showIncludeAttachmentsDialog()
            view.setIsAllAttachmentsLoaded(
                isAllOriginalAttachmentsLoaded() && isAllInlineAttachmentsLoaded()
            )
        } else if (sendType == NavigateType.REPLY_ALL || sendType == NavigateType.REPLY) {
            view.setIsReplyType(true)
        }
    }

    override fun onGetMailToArguments(
        toList: List<String>,
        ccList: List<String>,
        bccList: List<String>,
        subject: String,
        body: String
    ) {
        view.setSubject(subject)
        // A mailto address becomes an Email with the address used for both of its values, since no
        // display name is given.
        val emailsTo = toList.map {
            MailMessageViewItem.Email(it, it)
        }
        val emailsCc = ccList.map {
            MailMessageViewItem.Email(it, it)
        }
        val emailsBcc = bccList.map {
            MailMessageViewItem.Email(it, it)
        }
        view.setEmails(emailsTo, emailsCc, emailsBcc)
        view.setBody(body)
    }

    /**
     * Ignored while a snapshot exists, because handleMailData then restores the saved attachments
     * instead.
     */
    override fun onGetContactAttachment(contactAttachment: MailMessageViewItem.ContactAttachment?) {
        handleMailData {
            onGetContactAttachmentData(contactAttachment)
        }
    }

    private fun onGetContactAttachmentData(contactAttachment: MailMessageViewItem.ContactAttachment?) {
        if (contactAttachment != null) {
            // The id joins the current time in milliseconds with the name's hash; for example,
            // 1000 and a hash of 42 give "100042", and a negative hash gives "1000-42".
            val id = "${System.currentTimeMillis()}${contactAttachment.name.hashCode()}"
            val attachment = MailMessageViewItem.Attachment(
                id, 0, contactAttachment.name, contactAttachment.size,
                contactAttachment.type, "", false, contactAttachment.path
            )
            view.addAttachment(attachment)
            view.loadDefaultHtml()
        }
    }

    override fun onGetArgumentImportance(importance: Int) {
        this.importance = importance
        handleImportance(importance)
    }

    /**
     * The default HTML is loaded before the local box files are fetched; fetch errors are handled
     * inside prepareLocalBoxAttachments.
     */
    override fun onGetLocalBoxArguments(localBoxLocalIds: List<Int>) {
        handleMailData {
            view.loadDefaultHtml()
            prepareLocalBoxAttachments(localBoxLocalIds).subscribe()
        }
    }

    @SuppressLint("CheckResult")
    override fun onGetServerFilesArguments(serverFilesLocalIds: List<Int>) {
        handleMailData {
            view.loadDefaultHtml()
            // A load failure is logged, a five-second error snackbar is shown, and the error then
            // completes quietly.
            serverFilesInteractor.getFilesFromDb(serverFilesLocalIds)
                .doOnSuccess { filesEntities -> onServerFilesLoaded(filesEntities) }
                .doOnError {
                    Timber.e(it, "onGetServerFilesArguments: ")
                    view.showErrorSnackbar(R.string.files_loading_error, 5000)
                }
                .onErrorComplete()
                .subscribe()
        }
    }

    /**
     * Unlike onServerFilesEntitiesLoaded, the total here counts only the selected files and not
     * attachments already in the message.
     */
    private fun onServerFilesLoaded(entities: List<ServerFileEntity>) {
        val totalSize = entities.map { it.size }
            .reduce { acc, size -> acc + size }

        // 10 MB limit
        when {
            // 10485760 is 10 × 1024 × 1024 bytes. For example, 3 MB + 4 MB is 7340032, below the
            // limit, so both files are added; 6 MB + 5 MB is 11534336 over two files, so the
            // total-size dialog is shown; a single 12 MB file gets the single-file dialog.
            totalSize < 10485760L -> {
                val attachments = entities.map {
                    MailMessageViewItem.Attachment(
                        "${it.localId}${it.name}${it.size}", it.localId, it.name, it.size.toInt(),
                        FileUtils.getFileExtension(it.name), "", false, it.devicePath
                    )
                }
                includedNonInlineAttachments.addAll(attachments)
                view.addAttachments(attachments)
            }

            totalSize >= 10485760L && entities.size > 1 -> {
                view.showLimitIsExceedDialog(
                    R.string.the_allowed_total_size_of_the_attachment_has_been_exceeded_10_mb
                )
            }

            totalSize >= 10485760L && entities.size == 1 -> {
                view.showLimitIsExceedDialog(
                    R.string.the_allowed_total_size_of_the_one_file_has_been_exceeded_10_mb
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun onGetDraftArguments(localId: Int) {
        handleMailData {
            mailsInteractor.getMessageByLocalId(localId)
                .doOnSuccess { onDraftLoaded(it) }
                .subscribe()
        }
    }

    /**
     * draftMessage is set first so that send and save reuse its ids. setMailLocalId runs before
     * includeAttachments because the downloads use mailLocalId. The initial state is saved last,
     * after the draft is shown.
     */
    private fun onDraftLoaded(messageFromDb: MailMessageWithBodyViewItem) {
        draftMessage = messageFromDb
        val mailMessageViewItem = messageFromDb.mailMessageViewItem
        handleImportance(mailMessageViewItem.importance)
        setMailLocalId(mailMessageViewItem.localId)

        val draftNonInlineAttachments = mailMessageViewItem.attachments.filter { !it.inline }
        val draftInlineAttachments = mailMessageViewItem.attachments.filter { it.inline }
        draftMessageAttachments.addAll(draftNonInlineAttachments)
        draftMessageAttachments.addAll(draftInlineAttachments)
        // The draft's attachments are passed as originals with send type NEW, so they follow the
        // same display and download path as forwarded attachments.
        setSendType(NavigateType.NEW, draftNonInlineAttachments, draftInlineAttachments)
        if (draftNonInlineAttachments.isNotEmpty()) {
            includeAttachments()
        }
        view.showDraftMail(messageFromDb)
        loadInlineAttachments(draftInlineAttachments, mailMessageViewItem.localId)
        view.saveMailStateWithOutBody("initial_mail_state")
    }

    override fun onClickIncludeAttachments() {
        isAttachmentsForForwardIncluded = true
        includeAttachments()
    }

    @SuppressLint("CheckResult")
    private fun includeAttachments() {
        Flowable.fromIterable(originalNonInlineAttachments)
            .doOnSubscribe {
                view.addAttachments(originalNonInlineAttachments)
            }
            .flatMapCompletable { attachment ->
                attachmentsInteractor.checkExist(mailLocalId, attachment.localId)
                    .filter { !it }
                    .flatMapCompletable {
                        emwDownloader.startAttachmentDownload(
                            mailLocalId,
                            attachment.localId,
                            attachment.id,
                            attachment.name
                        )
                    }
            }
            .doOnError { Timber.e(it, "onClickIncludeAttachments: ") }
            .compose(connectionErrorHandlerCompletable())
            .onErrorComplete()
            .subscribe()
    }

    override fun onClickCancel() = router.exit()

    /**
     * With the originals dropped from the view, readiness depends only on the inline images.
     */
    override fun onClickDoNotIncludeAttachments() {
        isAttachmentsForForwardIncluded = false
        view.clearAttachments()
        view.setIsAllAttachmentsLoaded(isAllInlineAttachmentsLoaded())
    }

    /**
     * Works on the IO scope. Draft saving is switched off and the screen exits before the
     * interactor call, so the user does not wait for the upload. Reply and forward report a
     * success result first, while NEW reports none. On failure, reply and forward report an
     * unsuccessful result with messageLocalId.
     */
    override fun onClickSendMessage(
        html: String,
        subject: String,
        to: List<Email>,
        cc: List<Email>,
        bcc: List<Email>,
        deliveryReceiptRequested: Boolean,
        nonInlineAttachments: List<MailMessageViewItem.Attachment>,
        inlineAttachments: Map<String, String>,
        messageId: String,
        messageLocalId: Int
    ) {
        ioCoroutineScope.launch {
            try {
                var draftMessage = getMessage(
                    html,
                    subject,
                    to,
                    cc,
                    bcc,
                    deliveryReceiptRequested,
                    messageId,
                    messageLocalId,
                    importance
                )

                // When editing a draft, its localId (falling back to messageLocalId), id and
                // folderId replace the values getMessage set, so the stored draft is the one sent.
                if (this@MailNewMessagePresenter.draftMessage != null) {
                    draftMessage = draftMessage
                        .apply {
                            localId = this@MailNewMessagePresenter.draftMessage
                                ?.mailMessageViewItem?.localId ?: messageLocalId
                            id = this@MailNewMessagePresenter.draftMessage
                                ?.mailMessageViewItem?.id ?: ""
                            folderId = this@MailNewMessagePresenter.draftMessage
                                ?.mailMessageViewItem?.folderId ?: ""
                        }
                }

                // Only paths go to the interactor, and attachments already stored with the draft
                // are left out by getActualNonInlineAttachments.
                val actualNonInlineAttachments =
                    getActualNonInlineAttachments(nonInlineAttachments)
                        .map { it.path }

                // Switched off before exiting so that the onStop that follows does not save this
                // message as a draft.
                saveDraftMessageManager.setIsNeedSaveDraftMessage(false)

                // navigate back immediately
                router.exit()

                when (sendType) {
                    NavigateType.REPLY, NavigateType.REPLY_ALL -> {
                        val result = MailSendResult(
                            MailSendResult.Type.REPLY,
                            draftMessage.localId,
                            true,
                            isRead
                        )
                        view.sendMailResult(result)
                        mailsInteractor.replyMessageNew(
                            draftMessage,
                            actualNonInlineAttachments,
                            inlineAttachments,
                            emwMainCoroutineScope,
                            emwUploadCoroutineScope
                        )
                    }
                    NavigateType.FORWARD -> {
                        draftMessage.importance = importance
                        val result = MailSendResult(
                            MailSendResult.Type.FORWARD,
                            draftMessage.localId,
                            true,
                            isRead
                        )
                        view.sendMailResult(result)
                        mailsInteractor.forwardMessageNew(
                            draftMessage,
                            actualNonInlineAttachments,
                            inlineAttachments,
                            emwMainCoroutineScope,
                            emwUploadCoroutineScope
                        )
                    }
                    NavigateType.NEW -> {
                        draftMessage.importance = importance
                        mailsInteractor.sendMessageNew(
                            draftMessage,
                            actualNonInlineAttachments,
                            inlineAttachments,
                            emwMainCoroutineScope,
                            emwUploadCoroutineScope
                        )
                    }
                    else -> {}
                }
            } catch (throwable: Throwable) {
                // Any failure while building or sending ends here; emwApiErrorHandler gets it, and
                // a generic send-error snackbar is shown.
                Timber.e(throwable, "onClickSendMessage:  ")
                emwApiErrorHandler(throwable)
                view.showNormalSnackbar(R.string.message_send_error)

                when (sendType) {
                    NavigateType.REPLY, NavigateType.REPLY_ALL -> {
                        val result = MailSendResult(
                            MailSendResult.Type.REPLY,
                            messageLocalId,
                            false,
                            isRead
                        )
                        view.sendMailResult(result)
                    }
                    NavigateType.FORWARD -> {
                        val result = MailSendResult(
                            MailSendResult.Type.FORWARD,
                            messageLocalId,
                            false,
                            isRead
                        )
                        view.sendMailResult(result)
                    }
                    else -> {}
                }
            }
        }
    }


    @SuppressLint("CheckResult")
    override fun onClickBack(isHtmlChanged: Boolean) {
        var isMailStatesEqual = true

        if (mailInitState == null || mailInitState == mailEndState) {
            isMailStatesEqual = false
        }

        when (!isHtmlChanged && !isMailStatesEqual) {
            true -> {
                onClickDontSaveDraft()
            }
            false -> {
                view.showDraftDialog()
            }
        }
    }

    override fun saveDraftMessageOnStop() {
        // A save is requested only if the manager still wants one and the user has not left to
        // pick an attachment.
        if (saveDraftMessageManager.isNeedSaveDraftMessage() && !isAnyFabButtonClicked) {
            view.saveDraftMessageOnStop("save_draft_message_on_stop")
        }
    }

    /**
     * Works out the same flag as onClickBack; the view is asked to save when the body changed or
     * the flag is true, and nothing happens otherwise.
     */
    override fun saveDraftMessage(isMessageBodyChanged: Boolean, saveStateDraftMessage: String) {
        var isMailStatesEqual = true

        if (mailInitState == null || mailInitState == mailEndState) {
            isMailStatesEqual = false
        }

        when (isMessageBodyChanged || isMailStatesEqual) {
            true -> view.saveDraftMessage(saveStateDraftMessage)
            false -> { /* the message wasn't changed */
            }
        }
    }

    /**
     * For an existing draft, messageLocalId plus the draft's id and folderId are kept. The state
     * string decides navigation: the dialog key switches saving off and goes back with a BACK
     * result, the stop key only switches saving off, and any other key leaves the manager
     * unchanged. The save itself always runs afterwards on the IO scope.
     */
    override fun onClickSaveDraft(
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
        saveStateDraftMessage: String
    ) {
        var draftMessage = getMessage(
            html,
            subject,
            to,
            cc,
            bcc,
            deliveryReceiptRequested,
            messageId,
            messageLocalId,
            importance
        )

        // Passed to saveDraftState so that it can tell a first save from an update of the loaded
        // draft.
        val isNewMessage = this.draftMessage == null

        // if this.draftMessage isn't null - we have a draft mail so let's update-create-send it
        if (!isNewMessage) {
            draftMessage = draftMessage.apply {
                localId = messageLocalId
                id = this@MailNewMessagePresenter.draftMessage?.mailMessageViewItem?.id ?: ""
                folderId = this@MailNewMessagePresenter.draftMessage
                    ?.mailMessageViewItem?.folderId ?: ""
            }
        }

        val actualNonInlineAttachments =
            getActualNonInlineAttachments(nonInlineAttachments)

        if (saveStateDraftMessage == "save_draft_message_on_click_dialog") {
            saveDraftMessageManager.setIsNeedSaveDraftMessage(false)
            navigateBack()
        } else if (saveStateDraftMessage == "save_draft_message_on_stop") {
            saveDraftMessageManager.setIsNeedSaveDraftMessage(false)
        }

        ioCoroutineScope.launch {
            saveDraftState(
                isNewMessage,
                draftMessage,
                actualNonInlineAttachments,
                inlineAttachments
            )
        }
    }

    override fun onClickDontSaveDraft() {
        saveDraftMessageManager.setIsNeedSaveDraftMessage(false)
        router.exit()
    }

    override fun onClickPriority() {
        // Only 1 becomes 2; 2 or any other value becomes 1, so a value of 3 toggles to 1.
        importance =
            if (importance == 1) 2
            else 1
        handleImportance(importance)
    }

    override fun onSendButtonStateChange(enabled: Boolean) {
        view.updateSendButton(enabled)
    }

    /**
     * The sender comes from userName and userAddress, and the flags always mark the message as
     * read and as a draft.
     */
    private fun getMessage(
        html: String,
        subject: String,
        to: List<Email>,
        cc: List<Email>,
        bcc: List<Email>,
        deliveryReceiptRequested: Boolean,
        messageId: String,
        messageLocalId: Int,
        importance: Int
    ): MailMessage {
        val mailMessage = MailMessageImpl()
        mailMessage.messageSubject = subject
        mailMessage.messageBody = Body(Body.Type.Html, html)
        mailMessage.from = Email().apply {
            name = userName
            address = userAddress
        }
        mailMessage.importance = importance
        mailMessage.emailTo = to
        mailMessage.emailCc = cc
        mailMessage.emailBcc = bcc
        val flag = Flag().apply {
            isRead = true
            isDraft = true
            this.isDeliveryreceiptrequested = deliveryReceiptRequested
        }

        // It could be new message or it was initially draft
        if (messageId.isNotEmpty()) {
            mailMessage.id = messageId
            mailMessage.localId = messageLocalId
        }

        mailMessage.flags = flag
        return mailMessage
    }

    override fun onClickFab(isOpen: Boolean) {
        view.toggleFab(!isOpen)
    }

    override fun onClickSmallFabGallery() {
        // Every picker button sets the flag so that the onStop caused by leaving for the picker
        // does not save a draft.
        isAnyFabButtonClicked = true
        view.pickImageFromGallery()
    }

    override fun onClickSmallFabCamera() {
        isAnyFabButtonClicked = true
        view.takeImageFromCamera()
    }

    override fun onClickSmallFabFile() {
        isAnyFabButtonClicked = true
        view.pickImageFromLocalStore()
    }

    override fun onClickSmallFabFileFromWorkspadStorage() {
        isAnyFabButtonClicked = true
        // Field data is collected before leaving for the file picker; its selection comes back
        // through onGetResultFromFilesTree.
        view.collectFieldsData()
        router.navigateTo(Screens.FilesListSelectScreen())
    }

    override fun onClickInlinePhoto() {
        view.pickInlineImage()
    }

    override fun onClickShadowView(isOpen: Boolean) {
        view.toggleFab(!isOpen)
    }

    override fun onClickOptionsButton() = view.showPopupMenu(importance)

    @SuppressLint("CheckResult")
    override fun onClickAttachment(attachment: MailMessageViewItem.Attachment) {
        attachmentsInteractor.checkExist(mailLocalId, attachment.localId)
            .filter { !it }
            .flatMapCompletable {
                emwDownloader.startOrStopAttachmentDownload(
                    mailLocalId,
                    attachment.localId,
                    attachment.id,
                    attachment.name
                ).ignoreElement()
            }
            .doOnError { Timber.e(it, "onClickAttachment: ") }
            .compose(connectionErrorHandlerCompletable())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * An original attachment whose picture failed to load is downloaded when it is not on the
     * device yet; download events are followed only for original attachments.
     */
    @SuppressLint("CheckResult")
    override fun onLoadAttachment(attachment: MailMessageViewItem.Attachment) {
        if (originalNonInlineAttachments.none { it.localId == attachment.localId }) return
        attachmentsInteractor.checkExist(mailLocalId, attachment.localId)
            .filter { !it }
            .flatMapCompletable {
                emwDownloader.startAttachmentDownload(
                    mailLocalId,
                    attachment.localId,
                    attachment.id,
                    attachment.name
                )
            }
            .doOnError { Timber.e(it, "onLoadAttachment: ") }
            .compose(connectionErrorHandlerCompletable())
            .onErrorComplete()
            .subscribe()
    }

    override fun onClickRemoveAttachment(attachment: MailMessageViewItem.Attachment) {
        // An attachment stored with the draft is first removed on the server, with the send button
        // disabled until that call ends; it is removed locally only on success, and the button is
        // enabled again in both outcomes. Any other attachment is removed locally at once.
        if (draftMessageAttachments.isNotEmpty() &&
            draftMessageAttachments.contains(attachment)) {

            onSendButtonStateChange(false)

            mainCoroutineScope.launch {
                // With no loaded draft, an empty message id is passed.
                val removeState = mailsInteractor.removeAttachments(
                    draftMessage
                        ?.mailMessageViewItem?.id ?: "",
                    listOf(attachment.id)
                )

                when (removeState) {
                    is RemoveAttachmentState.RemoveSuccess -> {
                        removeAttachment(attachment)
                        onSendButtonStateChange(true)
                    }
                    is RemoveAttachmentState.RemoveError -> {
                        Timber.e(removeState.t, "onClickRemoveAttachment: ")
                        view.showNormalSnackbar(R.string.delete_attach_error)
                        onSendButtonStateChange(true)
                    }
                    else -> {}
                }
            }
        } else {
            removeAttachment(attachment)
        }
    }

    /**
     * A messageLocalId of 0 means there is no source message, so the default HTML is loaded; the
     * initial state is saved at once, without waiting for the asynchronous body load.
     */
    override fun onArgumentsParsedFromBundle(messageLocalId: Int) {
        handleMailData {
            if (messageLocalId != 0) {
                mailsInteractor.getMessageByLocalId(messageLocalId)
                    .doOnError {
                        Timber.e(it, "onArgumentsParsedFromBundle: ")
                        view.showErrorSnackbar(R.string.loading_error)
                    }
                    .doOnSuccess { view.loadMessageBodyToWebView(it) }
                    .subscribe()
            } else {
                view.loadDefaultHtml()
            }

            view.saveMailStateWithOutBody("initial_mail_state")
        }
    }

    override fun saveViewData(
        html: String,
        subject: String,
        to: List<MailMessageViewItem.Email>,
        cc: List<MailMessageViewItem.Email>,
        bcc: List<MailMessageViewItem.Email>,
        nonInlineAttachments: List<MailMessageViewItem.Attachment>
    ) {
        // The list is copied so that later changes to the caller's list do not alter the snapshot;
        // the attachment objects themselves are shared.
        val attachmentsCopy = mutableListOf<MailMessageViewItem.Attachment>().apply {
            addAll(nonInlineAttachments)
        }

        mailData = MailData(html, subject, to, cc, bcc, attachmentsCopy)
    }

    override fun onNewMessageArgumentsParsed() {
        handleMailData {
            view.loadDefaultHtml()
            view.saveMailStateWithOutBody("initial_mail_state")
        }
    }

    /**
     * Also called from onDraftLoaded through loadInlineAttachments with the draft's inline images.
     */
    override fun onHtmlLoaded(
        attachments: List<MailMessageViewItem.Attachment>,
        messageLocalId: Int
    ) {
        loadInlineAttachments(attachments, messageLocalId)
    }

    @SuppressLint("CheckResult")
    private fun loadInlineAttachments(
        attachments: List<MailMessageViewItem.Attachment>,
        messageLocalId: Int
    ) {
        // A stored path is used when it is non-empty; an empty path triggers getAttachment to
        // fetch the file. Success or failure both end by making the web view editable and working
        // out readiness again, and errors go through the connection handler before ending as an
        // empty stream.
        Flowable.fromIterable(attachments)
            .flatMapSingle { attachment ->
                attachmentsInteractor.getAttachmentPath(messageLocalId, attachment.id)
                    .flatMap { path ->
                        if (path.isEmpty()) {
                            attachmentsInteractor.getAttachment(messageLocalId, attachment.id, attachment.name)
                        } else {
                            Single.just(path)
                        }
                    }.doOnSuccess {
                        onInlineAttachmentPathLoaded(attachment, it)
                    }
            }
            .doOnError { Timber.e(it, "onHtmlLoaded: ") }
            .doAfterTerminate {
                view.makeWebViewContentEditable(true)
                view.setIsAllAttachmentsLoaded(
                    isAllOriginalAttachmentsLoaded() && isAllInlineAttachmentsLoaded()
                )
            }
            .compose(connectionErrorHandlerFlowable())
            .onErrorResumeNext { Flowable.empty() }
            .subscribe()
    }

    /**
     * A match needs both id and contentId; an unmatched image is still passed to the view but does
     * not count toward readiness.
     */
    private fun onInlineAttachmentPathLoaded(attachment: MailMessageViewItem.Attachment, path: String) {
        val position = inlineAttachments.indexOfFirst {
            it.id == attachment.id && it.contentId == attachment.contentId
        }
        if (position > -1) {
            inlineAttachments[position].path = path
        }
        view.loadInlineAttachment(attachment.contentId, path)
    }

    @SuppressLint("CheckResult")
    override fun onFileFromLocalStorageLoaded(uri: Uri) {
        deviceStorageInteractor
            .getFileFromLocalStorage(uri)
            .doOnError {
                // A file over the size limit gets a snackbar instead of a log entry, and
                // onErrorComplete then ends the chain either way.
                if (it is FileSizeTooLargeException) {
                    view.showNormalSnackbar(R.string.file_exceeded_the_maximum_size_limit)
                } else {
                    Timber.e(it, "onFileFromLocalStorageLoaded: ")
                }
            }
            .doOnSuccess { onAttachmentFromDeviceLoaded(it) }
            .onErrorComplete()
            .subscribe()
    }

    @SuppressLint("CheckResult")
    override fun onImageFromCameraLoaded(uri: Uri) {
        deviceStorageInteractor
            .getImageFromCamera(uri)
            .doOnError {
                // A missing camera file shows a snackbar; other errors are logged.
                if (it is FileNotFoundException) {
                    view.showNormalSnackbar(R.string.file_not_found)
                } else {
                    Timber.e(it, "onImageFromCameraLoaded: ")
                }
            }
            .doOnSuccess { onAttachmentFromDeviceLoaded(it) }
            .onErrorComplete()
            .subscribe()
    }

    @SuppressLint("CheckResult")
    override fun onImageFromGalleryLoaded(uri: Uri) {
        deviceStorageInteractor
            .getImageFromGallery(uri)
            .doOnError { Timber.e(it, "onImageFromGalleryLoaded: ") }
            .doOnSuccess { onAttachmentFromDeviceLoaded(it) }
            .subscribe()
    }

    /**
     * The check counts the new file together with the current attachments. For example, 8388608
     * bytes already included plus a 3145728-byte file is 11534336, which reaches 10485760, so the
     * dialog is shown and the file is not added.
     */
    private fun onAttachmentFromDeviceLoaded(attachment: MailMessageViewItem.Attachment) {
        // 10 MB limit
        if (attachment.size + inMailAttachmentsSize() < 10485760f) {
            includedNonInlineAttachments.add(attachment)
            view.addAttachment(attachment)
        } else {
            view.showLimitIsExceedDialog(
                R.string.the_allowed_total_size_of_the_attachment_has_been_exceeded_10_mb
            )
        }
    }

    @SuppressLint("CheckResult")
    override fun onInlineImageLoaded(position: Int, uri: Uri) {
        deviceStorageInteractor
            .getImageFromInline(uri)
            .doOnError { Timber.e(it, "onInlineImageLoaded: ") }
            .doOnSuccess {
                // The result pairs an id with the HTML to insert at the given position.
                val (uuid, html) = it
                view.addInlineImage(position, uuid, html)
            }
            .subscribe()
    }

    /**
     * The To, CC and BCC requests share onRequestContacts and differ only in the hint function
     * that receives the results.
     */
    override fun onRequestContactsForTo(searchRequest: String, alreadyUsedEmails: List<String>) {
        onRequestContacts(searchRequest, alreadyUsedEmails, ToContactsHintFunction(view))
    }

    override fun onRequestContactsForCC(searchRequest: String, alreadyUsedEmails: List<String>) {
        onRequestContacts(searchRequest, alreadyUsedEmails, CcContactsHintFunction(view))
    }

    override fun onRequestContactsForBCC(searchRequest: String, alreadyUsedEmails: List<String>) {
        onRequestContacts(searchRequest, alreadyUsedEmails, BccContactsHintFunction(view))
    }

    override fun onGetEmails(
        emailsTo: List<MailMessageViewItem.Email>,
        emailsCc: List<MailMessageViewItem.Email>,
        emailsBcc: List<MailMessageViewItem.Email>
    ) {
        // Ignored while a snapshot exists so that restored recipients are not overwritten.
        if (mailData == null) view.setEmails(emailsTo, emailsCc, emailsBcc)
    }

    override fun onGetResultFromFilesTree(
        localBoxLocalIds: IntArray,
        serverFilesLocalIds: IntArray
    ) {
        // Local box files are handled first and their errors are dropped, so the server files are
        // still processed afterwards.
        prepareLocalBoxAttachments(localBoxLocalIds.toList())
            .onErrorComplete()
            .andThen(prepareServerFilesAttachments(serverFilesLocalIds.toList()))
            .subscribe()
    }

    override fun saveMailDataForState(
        subject: String,
        to: List<MailMessageViewItem.Email>,
        cc: List<MailMessageViewItem.Email>,
        bcc: List<MailMessageViewItem.Email>,
        attachmentsIds: List<String>,
        state: String
    ) {
        // Keys other than the two known ones are ignored.
        if (state == "initial_mail_state") {
            mailInitState = MailDataState(subject, to, cc, bcc, attachmentsIds)
        } else if (state == "end_mail_state") {
            mailEndState = MailDataState(subject, to, cc, bcc, attachmentsIds)
        }
    }

    /**
     * Device contacts are searched first; a SecurityException asks for the contacts permission,
     * any other error is logged, and both fall back to an empty list. The first email of each
     * contact found is added to the exclusion list for address hints so that recent addresses do
     * not repeat those contacts. The callback then gets the request, the recent addresses and the
     * contacts.
     */
    @SuppressLint("CheckResult")
    private fun onRequestContacts(
        searchRequest: String,
        alreadyUsedEmails: List<String>,
        setHint: (
            request: String,
            recent: List<ContactCardWithSpans>,
            contacts: List<ContactCardWithSpans>
        ) -> Unit
    ) {
        var contacts = listOf<ContactCardWithSpans>()
        var recent = listOf<ContactCardWithSpans>()

        hintsInteractor.searchByString(alreadyUsedEmails, searchRequest)
            .doOnError {
                if (it is SecurityException) {
                    view.requestContactPermissions()
                } else {
                    Timber.e(it, "onRequestContacts: ")
                }
            }
            .onErrorReturn { emptyList() }
            .flatMap {
                contacts = colorHintTextContacts(searchRequest, it)
                val emails = it.map { it.emails.first().content }
                mailsInteractor.searchAddressHints(searchRequest, alreadyUsedEmails + emails)
            }
            .map {
                recent = colorHintTextAddresses(searchRequest, it)
            }
            .doOnSuccess {
                setHint(searchRequest, recent, contacts)
            }
            .subscribe()
    }

    /**
     * Only importance 2 shows the flag; every other value, 1 included, hides it.
     */
    private fun handleImportance(importance: Int) {
        when (importance) {
            1 -> view.hidePriorityFlag()
            2 -> view.showPriorityFlag()
            else -> view.hidePriorityFlag()
        }
    }

    /**
     * A blank path means not yet downloaded; an empty list counts as fully loaded, because all
     * returns true for no elements.
     */
    private fun isAllOriginalAttachmentsLoaded(): Boolean {
        return originalNonInlineAttachments.all { it.path.isNotBlank() }
    }

    private fun isAllInlineAttachmentsLoaded(): Boolean {
        return inlineAttachments.all { it.path.isNotBlank() }
    }

    /**
     * Reports a BACK result with the current mailLocalId before leaving.
     */
    private fun navigateBack() {
        val result = MailSendResult(
            MailSendResult.Type.BACK,
            mailLocalId,
            true,
            isRead
        )
        view.sendMailResult(result)
        router.exit()
    }

    /**
     * Runs block with the receiver as T only when the receiver is of that type; otherwise nothing
     * happens.
     */
    private inline fun <reified T> Any.tryCast(block: T.() -> Unit) {
        if (this is T) {
            block()
        }
    }

    @SuppressLint("CheckResult")
    private fun prepareLocalBoxAttachments(localBoxLocalIds: List<Int>): Completable {
        // Returning early on an empty list means onLocalBoxItemsLoaded never reduces an empty
        // list; load errors are logged and then completed.
        if (localBoxLocalIds.isEmpty()) {
            return Completable.complete()
        }

        return localBoxInteractor.getItems(localBoxLocalIds)
            .doOnSuccess { onLocalBoxItemsLoaded(it) }
            .doOnError { Timber.e(it, "onGetLocalBoxArguments:") }
            .ignoreElement()
            .onErrorComplete()
    }

    /**
     * The new files are counted together with the current attachments. A single file gets the
     * single-file message only when nothing is included yet: one 4 MB file on top of 7 MB already
     * included totals 11534336, so the total-size message is shown.
     */
    private fun onLocalBoxItemsLoaded(localBoxItemsList: List<FileViewItem>) {
        val localBoxItemsSize = localBoxItemsList.map { it.size }
            .reduce { acc, l -> acc + l }.toFloat()

        val allAttachmentsSize = localBoxItemsSize + inMailAttachmentsSize()

        // 10 MB limit
        when {
            allAttachmentsSize < 10485760f -> {
                val attachments = localBoxItemsList.map { fileViewItem ->
                    MailMessageViewItem.Attachment(
                        "${fileViewItem.localId}${fileViewItem.name}${fileViewItem.size}",
                        fileViewItem.localId,
                        fileViewItem.name,
                        fileViewItem.size.toInt(),
                        fileViewItem.type,
                        "",
                        false,
                        fileViewItem.devicePath
                    )
                }
                includedNonInlineAttachments.addAll(attachments)
                view.addAttachments(attachments)
            }

            allAttachmentsSize >= 10485760f &&
                    localBoxItemsList.size > 1 -> {
                view.showLimitIsExceedDialog(
                    R.string.the_allowed_total_size_of_the_attachment_has_been_exceeded_10_mb
                )
            }

            allAttachmentsSize >= 10485760f &&
                    localBoxItemsList.size == 1 &&
                    includedNonInlineAttachments.size == 0 -> {
                view.showLimitIsExceedDialog(
                    R.string.the_allowed_total_size_of_the_one_file_has_been_exceeded_10_mb
                )
            }

            allAttachmentsSize >= 10485760f &&
                    localBoxItemsList.size == 1 &&
                    includedNonInlineAttachments.size > 0 -> {
                view.showLimitIsExceedDialog(
                    R.string.the_allowed_total_size_of_the_attachment_has_been_exceeded_10_mb
                )
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun prepareServerFilesAttachments(serverFilesLocalIds: List<Int>): Completable {
        // Returning early on an empty list means the size sum never reduces an empty list; load
        // errors are logged and then turned into never, so the Completable neither fails nor
        // completes.
        if (serverFilesLocalIds.isEmpty()) {
            return Completable.complete()
        }

        return serverFilesInteractor.getFilesFromDb(serverFilesLocalIds)
            .doOnSuccess { onServerFilesEntitiesLoaded(it) }
            .doOnError { Timber.e(it, "prepareServerFilesAttachments: ") }
            .onErrorResumeNext { Single.never() }
            .ignoreElement()
    }

    /**
     * Uses the same thresholds and messages as onLocalBoxItemsLoaded, but the extension comes from
     * ExtensionsHelper.
     */
    private fun onServerFilesEntitiesLoaded(serverFilesList: List<ServerFileEntity>) {
        val serverFilesSize = serverFilesList.map { it.size }
            .reduce { acc, l -> acc + l }.toFloat()

        val allAttachmentsSize = serverFilesSize + inMailAttachmentsSize()

        // 10 MB limit
        when {
            allAttachmentsSize < 10485760f -> {
                val attachments = serverFilesList.map { serverFileEntity ->
                    MailMessageViewItem.Attachment(
                        "${serverFileEntity.localId}${serverFileEntity.name}${serverFileEntity.size}",
                        serverFileEntity.localId,
                        serverFileEntity.name,
                        serverFileEntity.size.toInt(),
                        ExtensionsHelper.calculateExtension(serverFileEntity.name),
                        "",
                        false,
                        serverFileEntity.devicePath
                    )
                }
                includedNonInlineAttachments.addAll(attachments)
                view.addAttachments(attachments)
            }

            allAttachmentsSize >= 10485760f &&
                    serverFilesList.size > 1 -> {
                view.showLimitIsExceedDialog(
                    R.string.the_allowed_total_size_of_the_attachment_has_been_exceeded_10_mb
                )
            }

            allAttachmentsSize >= 10485760f &&
                    serverFilesList.size == 1 &&
                    includedNonInlineAttachments.size == 0 -> {
                view.showLimitIsExceedDialog(
                    R.string.the_allowed_total_size_of_the_one_file_has_been_exceeded_10_mb
                )
            }

            allAttachmentsSize >= 10485760f &&
                    serverFilesList.size == 1 &&
                    includedNonInlineAttachments.size > 0 -> {
                view.showLimitIsExceedDialog(
                    R.string.the_allowed_total_size_of_the_attachment_has_been_exceeded_10_mb
                )
            }
        }
    }

    /**
     * With a snapshot, its attachments are shown, replace the included list, and the saved fields
     * are loaded back into the view; without one, the given action runs.
     */
    private fun handleMailData(actionIfEmpty: () -> Unit) {
        if (mailData != null) {
            var attachments = mailData!!.nonInlineAttachments

            if (isAttachmentsForForwardIncluded) {
                attachments + originalNonInlineAttachments
            }

            if (attachments.isNotEmpty()) {
                view.addAttachments(attachments)
            }

            includedNonInlineAttachments.clear()
            includedNonInlineAttachments.addAll(attachments)
            view.loadEditableData(mailData!!)
        } else {
            actionIfEmpty()
        }
    }

    /**
     * Included attachments always count, and originals count only once forwarding them was
     * accepted. For example, included files of 2 MB and 3 MB give 5242880; with a 1 MB original
     * included as well the total is 6291456.
     */
    private fun inMailAttachmentsSize(): Float {
        val includedInitialAttachmentsSize =
            if (includedNonInlineAttachments.isNotEmpty()) {
                includedNonInlineAttachments.map { it.size }
                    .reduce { acc, l -> acc + l }
                    .toFloat()
            } else {
                0f
            }

        val originalForwardAttachmentsSize =
            if (originalNonInlineAttachments.isNotEmpty()) {
                originalNonInlineAttachments.map { it.size }
                    .reduce { acc, l -> acc + l }
                    .toFloat()
            } else {
                0f
            }

        return if (isAttachmentsForForwardIncluded) {
            includedInitialAttachmentsSize + originalForwardAttachmentsSize
        } else {
            includedInitialAttachmentsSize
        }
    }

    /**
     * When the draft has stored attachments, only attachments whose path is not among the draft's
     * paths are kept; for example, draft paths [/a] and current [/a, /b] give [/b]. Without stored
     * attachments, all of them are kept.
     */
    private fun getActualNonInlineAttachments(
        nonInlineAttachments: List<MailMessageViewItem.Attachment>
    ): List<MailMessageViewItem.Attachment> {
        val actualNonInlineAttachments = mutableListOf<MailMessageViewItem.Attachment>()

        if (draftMessageAttachments.isNotEmpty()) {
            nonInlineAttachments.forEach { attachment ->
                if (checkIfThereAreNewAttachmentsByPath(
                        draftMessageAttachments,
                        attachment.path
                    ).isNotEmpty()) {
                    actualNonInlineAttachments.add(attachment)
                }
            }
        } else {
            actualNonInlineAttachments.addAll(nonInlineAttachments)
        }

        return actualNonInlineAttachments
    }

    /**
     * Returns an empty string when the path is already present and the path itself otherwise, so
     * the caller tests the result for emptiness.
     */
    private fun checkIfThereAreNewAttachmentsByPath(
        oldAttachments: List<MailMessageViewItem.Attachment>,
        newAttachmentPath: String
    ): String {
        return if (oldAttachments.map { it.path }.contains(newAttachmentPath)) {
            ""
        } else {
            newAttachmentPath
        }
    }

    /**
     * The attachment is removed from every list and its id is recorded; readiness is then worked
     * out again, so removing the last undownloaded original can make sending ready.
     */
    private fun removeAttachment(attachment: MailMessageViewItem.Attachment) {
        draftMessageAttachmentsIdsRemoved.add(attachment.id)
        draftMessageAttachments.remove(attachment)
        originalNonInlineAttachments.remove(attachment)
        includedNonInlineAttachments.remove(attachment)
        view.removeAttachment(attachment)
        view.setIsAllAttachmentsLoaded(
            isAllOriginalAttachmentsLoaded() && isAllInlineAttachmentsLoaded()
        )
    }

    private fun checkCopyEnabled() {
        // A failed Result falls back to false, which disables copying.
        val enabled = authInteractor
            .isCopyPasteEnabled()
            .getOrDefault(false)
        view.switchCopyEnabled(enabled)
    }
}
