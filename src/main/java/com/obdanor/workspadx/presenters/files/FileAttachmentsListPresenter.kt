/*
 * Shows the list of mail file attachments and keeps each row's download state current. On view
 * creation it sets up the adapter from theme flags, loads the attachments, then marks any that are
 * already queued for download as loading. It also listens to the downloader's event stream to
 * update single rows. A click either opens an attachment that already exists locally, or starts or
 * stops its download. Every Rx subscription is passed to addToComposite.
 */
package com.obdanor.workspadx.presenters.files

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.interactor.AttachmentsInteractor
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.data.repository.entities.DownloadQueueDto
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.reversePath
import com.obdanor.workspadx.utils.entities.DownloadEvent
import com.obdanor.workspadx.view.Screens
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class FileAttachmentsListPresenter @Inject constructor(
    private val view: FileAttachmentsListContract.View,
    private val router: Router,
    private val mailsInteractor: MailsInteractor,
    private val attachmentsInteractor: AttachmentsInteractor,
    private val foldersInteractor: FoldersInteractor,
    private val themeInteractor: ThemeInteractor,
    private val emwDownloader: EmwDownloader
) : BasePresenter(view), FileAttachmentsListContract.Presenter {

    override fun onViewCreated() {
        // Theme setup runs in a coroutine on the Unconfined dispatcher, separate from the Rx chain
        // below, so the two may finish in either order.
        launch(Dispatchers.Unconfined) {
            val isLite = themeInteractor.isLite(Dispatchers.Unconfined)
            val isCompact = themeInteractor.isCompact(Dispatchers.Unconfined)
            // The divider is added only for the lite, non-compact layout.
            if (isLite && !isCompact) view.addDivider()
            view.prepareAdapter(isLite)
        }

        // The loading indicator goes on at subscribe and off after the chain ends, whether it
        // succeeded or failed.
        mailsInteractor.getAttachments()
            .doOnSubscribe { view.setLoadingIndicator(true) }
            .doOnSuccess {
                // Rows are set before the download queue is read, so the later notifyLoading call
                // has rows to mark.
                view.setAdapterItems(it)
                // An empty list still goes on to the queue lookup.
                view.setShowEmptyText(it.isEmpty())
            }
            .flatMap { emwDownloader.getLoadingItems() }
            .doOnSuccess {
                // Only ATTACHMENT entries are kept, and their ids are matched to rows: a queue
                // holding id 3 as ATTACHMENT and id 7 as another type gives notifyLoading([3]).
                val loadingItemIds = it.filter { it.type == DownloadQueueDto.Type.ATTACHMENT }
                    .map { it.id }
                // The view is not notified when nothing is queued.
                if (!loadingItemIds.isNullOrEmpty()) {
                    view.notifyLoading(loadingItemIds)
                }
            }
            .doAfterTerminate { view.setLoadingIndicator(false) }
            .subscribe()
            .addToComposite()

        // Each event updates the one row named by its attachmentLocalId.
        emwDownloader.getLoadingEventsSubscription()
            .doOnNext {
                when (it.status) {
                    DownloadEvent.Status.LOADED -> {
                        view.notifyLoaded(it.attachmentLocalId, it.attachmentPath)
                    }
                    DownloadEvent.Status.STOPPED -> {
                        view.notifyStopLoading(it.attachmentLocalId)
                    }
                    DownloadEvent.Status.ERROR -> {
                        view.notifyLoadingError(it.attachmentLocalId)
                        // An error without a throwable only marks the row; with one, connection
                        // handling runs first, then an EmwApiErrorThrowable also goes to the view.
                        it.throwable?.let { throwable ->
                            handleConnectionThrowable(throwable)
                            if (throwable is EmwApiErrorThrowable) {
                                view.handleEmwApiError(throwable)
                            }
                        }
                    }
                    // A started download is already marked by onClickFileAttachment.
                    DownloadEvent.Status.STARTED -> {}
                }
            }
            .subscribe()
            .addToComposite()
    }

    override fun onClickFileAttachment(fileAttachment: AttachmentWithSubject) {
        // A true result means the file exists locally and can be opened; false means the click
        // toggles its download.
        attachmentsInteractor.checkExist(fileAttachment.messageLocalId, fileAttachment.localId)
            .flatMap {
                if (it) {
                    // A failed folder lookup is logged and becomes an empty string, so the
                    // attachment still opens, just with a reversed empty path.
                    foldersInteractor.getFullPath(fileAttachment.messageFolderId)
                        .doOnError { Timber.e(it, "onClickFileAttachment: ") }
                        .onErrorReturn { "" }
                        .map { it.reversePath() }
                        .doOnSuccess {
                            // Support is judged from the attachment's path; an unsupported type
                            // shows a warning instead of navigating.
                            if (FileUtils.isSupportFile(fileAttachment.path)) {
                                router.navigateTo(
                                    Screens.AttachmentScreen(
                                        fileAttachment.messageLocalId,
                                        fileAttachment.id,
                                        fileAttachment.name,
                                        fileAttachment.type,
                                        fileAttachment.path,
                                        it,
                                        fileAttachment.subject
                                    )
                                )

                            } else {
                                view.showWarningSnackbar(R.string.type_not_supported)
                            }
                        }
                } else {
                    emwDownloader.startOrStopAttachmentDownload(
                        fileAttachment.messageLocalId,
                        fileAttachment.localId,
                        fileAttachment.id,
                        fileAttachment.name
                    )
                        .doOnSuccess {
                            // True means a download started, so the row shows loading; false means
                            // it was stopped.
                            if (it) view.notifyLoading(fileAttachment.localId)
                            else view.notifyStopLoading(fileAttachment.localId)
                        }
                }
            }
            .doOnError {
                // An error in the existence check or in the download toggle is logged and shown on
                // that row.
                Timber.e(it, "onClickFileAttachment: ")
                view.notifyLoadingError(fileAttachment.localId)
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
            .addToComposite()
    }
}
