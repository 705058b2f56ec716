package com.obdanor.workspadx.presenters.mail

import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.PushManager
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.PushInteractor
import com.obdanor.workspadx.data.interactor.entities.SyncItemsAndSyncState
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.Variables
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Single
import java.util.NavigableSet
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class MailMessageListPresenter @Inject constructor(
    private val view: MailMessageListContract.View,
    private val mailsInteractor: MailsInteractor,
    private val foldersInteractor: FoldersInteractor,
    private val pushInteractor: PushInteractor,
    private val pushManager: PushManager,
    private val mainCoroutineScope: CoroutineScope,
    private val ioCoroutineScope: CoroutineScope,
    private val emwMainCoroutineScope: CoroutineScope
) :
    BasePresenter(),
    MailMessageListContract.Presenter {

    private var isCompact: Boolean = false
    private var isLite: Boolean = false
    /**
     * A sorted set, so re-adding an already held message leaves its size unchanged; that size is
     * also the paging offset.
     */
    private val messages: NavigableSet<MailMessageViewItem> = mutableListOf<MailMessageViewItem>().emwSortedSet()

    /**
     * Written and read around asynchronous work; results are applied only when their folder still
     * equals this value, so data for a folder the user has left is dropped.
     */
    @Volatile
    private var showingFolder: Folder? = null

    private fun showMailsOnScreen(mails: List<MailMessageViewItem>) {
        // An empty batch leaves the loading indicator and the shown list untouched.
        if (mails.isNotEmpty()) {
            view.setLoadingIndicator(false)
            val oldSize = messages.size
            //just add messages to set
            messages.addAll(mails)
            messagesListChangedNew()
            // Only the first non-empty batch sets the current day, taken from the first element of
            // the sorted set.
            if (oldSize == 0) {
                view.setCurrentDay(mailsInteractor.getTruncatedDate(messages, 0).time)
            }
            view.showLoadedMessages(messages)
        }
    }

    private fun showMailsFromLoadMoreOnScreen(mails: List<MailMessageViewItem>) {
        val oldSize = messages.size
        messages.addAll(mails)
        // Duplicates do not grow the set, so the list-changed step runs only when new messages
        // arrived.
        if (messages.size != oldSize) {
            messagesListChangedNew()
        }
        view.showLoadedMessages(messages)
    }

    override fun onLoadMore() {
        // The offset is the number of messages held, so the next page starts after them. Errors
        // are logged and shown, then swallowed by onErrorResumeNext with a Single that never
        // emits, so subscribe() needs no error handler.
        foldersInteractor.getCurrentFolder().flatMap { folder ->
            mailsInteractor
                .getMessagesWithOffset(folder.id, messages.size, !isLite)
                .doOnError { e ->
                    Timber.e(e, "onLoadMore: ")
                    view.showWarningSnackbar(R.string.loading_error)
                }
                .compose(getDraftTransformer(folder))
                .doOnSuccess {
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

    override fun onSwipeRefreshNew() {
        mainCoroutineScope.launch {
            try {
                // An indefinite snackbar never hides itself; the finally block removes it on every
                // outcome.
                view.showNormalSnackbar(R.string.updating, Snackbar.LENGTH_INDEFINITE)
                view.setLoadingIndicator(false)
                if (Variables.isNetworkConnected()) {
                    val folder = foldersInteractor.getCurrentFolderSuspend(emwMainCoroutineScope).getOrThrow()
                    view.setTitle(folder.displayName)
                    // An empty sync state means the folder has never been synced, so the first
                    // pack is loaded instead of an incremental sync.
                    if (folder.syncState.isEmpty()) {
                        getMessagesFirstPackSuspend(folder)
                    } else {
                        val data: SyncItemsAndSyncState =
                            mailsInteractor.syncMessagesSuspend(
                                folder.id,
                                folder.syncState,
                                !isLite,
                                ioCoroutineScope,
                                emwMainCoroutineScope
                            ).getOrThrow()
                        val myAddress = authInteractor.getUserEmailSuspend()
                        // The new sync state is saved and items applied only for the folder still
                        // shown; otherwise the fetched changes are discarded.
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
                // Runs after success, failure and the offline branch alike, so the refresh and
                // loading UI never stays visible.
                view.hideSwipeRefresh()
                view.hideSnackbar()
                view.showProgress(false)
                view.setLoadingIndicator(false)
            }
        }
    }

}
