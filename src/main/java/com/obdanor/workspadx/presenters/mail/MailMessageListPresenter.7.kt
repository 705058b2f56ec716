package com.obdanor.workspadx.presenters.mail

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.reversePath
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Presenter for the mail message list: opens or downloads attachments on tap, starts image
 * downloads after a failed load, and maps swipes to mark and read actions.
 */
class MailMessageListPresenter(
    internal val view: MailMessageListContract.View,
    private val router: Router,
    internal val mailsInteractor: MailsInteractor,
    private val foldersInteractor: FoldersInteractor,
    private val attachmentsInteractor: AttachmentsInteractor,
    private val emwDownloader: EmwDownloader,
    private val mainCoroutineScope: CoroutineScope,
    private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(), MailMessageListContract.Presenter {

    /**
     * Set to true right before navigating to the attachment screen.
     */
    private var isBackFromAnotherScreen = false

    // Image attachments whose download has already been requested after a load failure.
    private val requestedImageIds: MutableSet<String> = mutableSetOf()

    override fun onClickAttachment(
        attachment: MailMessageViewItem.Attachment,
        mailMessageViewItem: MailMessageViewItem
    ) {
        // A failure of getMessageById is rethrown by getOrThrow, so no attachment handling starts
        // and the catch block below takes over.
        mainCoroutineScope.launch {
            try {
                // Load the message first; a failure is handled below.
                mailsInteractor.getMessageById(mailMessageViewItem.id, emwMainCoroutineScope).getOrThrow()

                // An image opens only if it is already stored; otherwise the Maybe completes empty
                // and nothing happens here. Its download is started from onLoadAttachmentFailed
                // instead.
                if (ExtensionsHelper.isImageExtension(attachment.extension)) {
                    attachmentsInteractor.checkExist(mailMessageViewItem.localId, attachment.id)
                        .filter { isExist -> isExist }
                        .flatMap {
                            // If the folder path fails, an empty path is used, so navigation still
                            // goes ahead.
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
                                }.toMaybe()
                        }
                        .doOnError { Timber.e(it, "onClickAttachment: ") }
                        .onErrorComplete()
                        .subscribe()
                } else {
                    // A non-image that is already stored opens. Otherwise the tap starts or stops
                    // its download.
                    attachmentsInteractor.checkExist(mailMessageViewItem.localId, attachment.localId)
                        .flatMap { isExist ->
                            if (isExist) {
                                // After navigating or warning, the chain switches to Single.never,
                                // so nothing further is emitted downstream.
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
                                // A false result tells the view to stop showing progress for this
                                // attachment.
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
                            // Any error marks this attachment as failed in the view. The stream
                            // then resumes with never, so subscribe() without an error consumer
                            // never receives the error.
                            Timber.e(it, "onClickAttachment: ")
                            view.notifyAttachmentErrorLoading(mailMessageViewItem.localId, attachment.id)
                        }
                        .onErrorResumeNext { Single.never<Boolean>() }
                        .subscribe()
                }
            } catch (e: Throwable) {
                // The not-found callback runs first, on the main scope's context. Every error,
                // not-found included, then goes to both shared handlers.
                Timber.e(e, "onClickAttachment:  ")
                when (e) {
                    is EmwItemNotFoundThrowable -> withContext(mainCoroutineScope.coroutineContext) {
                        onAttachmentItemNotFound(mailMessageViewItem)
                    }
                }
                emwApiErrorHandler(e)
                emwItemNotFoundHandler(e)
            }
        }
    }

    /**
     * Only image attachments start a download here, and only if no stored copy exists. Connection
     * errors go through the shared handler, and every error is then swallowed.
     */
    override fun onLoadAttachmentFailed(
        attachment: MailMessageViewItem.Attachment,
        mailMessageViewItem: MailMessageViewItem
    ) {
        if (ExtensionsHelper.isImageExtension(attachment.extension)) {
            // The id is recorded before the async check, so repeated load failures don't start
            // duplicate downloads. The set is never cleared, so this path requests each image at
            // most once per presenter.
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
     * A left swipe acts like tapping the follow-up mark.
     */
    override fun onSwipedLeft(messageId: String, localId: Int, hasFollowUpFlag: Boolean) {
        onClickMarkMessage(messageId, localId, hasFollowUpFlag)
    }

    /**
     * A right swipe acts like tapping read/unread.
     */
    override fun onSwipedRight(messageId: String, localId: Int, isRead: Boolean) {
        onClickReadMessage(messageId, localId, isRead)
    }

}
