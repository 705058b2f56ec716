package com.obdanor.workspadx.presenters.mail

import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.repository.entities.DownloadQueueDto
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.NavigableSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MailMessageListPresenter(
    private val view: MailMessageListContract.View,
    private val mailsInteractor: MailsInteractor,
    private val foldersInteractor: FoldersInteractor,
    private val emwDownloader: EmwDownloader,
    private val pushManager: PushManager,
    private val mainCoroutineScope: CoroutineScope,
    private val ioCoroutineScope: CoroutineScope,
    private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(), MailMessageListContract.Presenter {

    private var isJustCreated = false
    private var isSettingsChanged = false
    private var isLite = false

    private val messages: NavigableSet<MailMessageViewItem> = sortedSetOf()

    /**
     * Written by each load and read inside coroutines launched on other scopes.
     */
    @Volatile
    private var showingFolder: Folder? = null

    suspend fun loadMessageForFolderNew(selectedFolder: Folder) {
        try {
            view.showNormalSnackbar(R.string.loading, Snackbar.LENGTH_INDEFINITE)
            // This is set before loading so later checks can tell whether this folder is still the
            // one shown.
            showingFolder = selectedFolder
            resetState(selectedFolder)
            // getOrThrow turns a failed result into an exception for the catch below.
            mailsInteractor.loadMessagesForFolderSuspend(
                selectedFolder.id,
                !isLite,
                selectedFolder.folderType === Folder.Type.OUTBOX,
                emwMainCoroutineScope
            ).getOrThrow()
            view.setLoadingAttachmentsPairs(emwDownloader.getLoadingItemsSuspend()
                .filter { it.type === DownloadQueueDto.Type.ATTACHMENT }
                .map { Pair(it.localId, it.id) })
            // The outbox flag comes from the folder shown now, which may no longer be
            // selectedFolder.
            syncMessagesNew(selectedFolder.id, showingFolder?.folderType === Folder.Type.OUTBOX)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "loadMessageForFolderNew: ")
            emwApiErrorHandler(throwable)
            emwItemNotFoundHandler(throwable)
            handleConnectionThrowable(throwable)
        } finally {
            // Only the load for the folder still on screen may hide the indicator; a newer
            // selection has replaced showingFolder and owns the indicator.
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
                    // Completes without waiting for the launched sync.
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

    private fun resetState(folder: Folder) {
        // The first load after creation keeps any messages already listed; every later load starts
        // from an empty list and adapter.
        if (!isJustCreated) {
            messages.clear()
            view.clearAdapter()
        }
        isSettingsChanged = false
        isJustCreated = false

        view.resetScrollListener()
        view.setIsSentFolder(folder.folderType === Folder.Type.SENT_ITEMS)
        view.setTitle(folder.displayName)

        // The indicator is shown only when there is nothing to display yet.
        if (messages.isEmpty()) {
            view.setLoadingIndicator(true)
        }

        view.hideEmptyFolderText()
        view.setMailSideCalendarVisibility(false)
    }

    /**
     * This returns at once: the sync runs in mainCoroutineScope, so the caller's cleanup runs
     * before it ends. Its failures are handled here and end with a warning snackbar.
     */
    private fun syncMessagesNew(folderId: String, isOutbox: Boolean) {
        mainCoroutineScope.launch {
            try {
                val userAddress = authInteractor.getUserEmailSuspend()

                // Outbox folders are never synced, and the "updating" snackbar is not shown for
                // them.
                if (isOutbox) {
                    return@launch
                }

                view.showNormalSnackbar(R.string.updating, Snackbar.LENGTH_INDEFINITE)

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

                // The sync runs detached, so the user may have switched folders by now; stale
                // results are only logged, without storing sync state or touching the list.
                if (folderId != showingFolder?.id) {
                    Timber.e(
                        Throwable("Hided folder exception showingFolder = ${showingFolder?.name}"),
                        "syncMessagesSuspend: "
                    )
                } else {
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

}
