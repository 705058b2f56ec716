package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.dto.SyncItemsMessages
import com.obdanor.workspadx.data.interactor.MailsInteractor
import com.obdanor.workspadx.data.interactor.entities.IndexMessagesState
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import io.reactivex.rxjava3.core.Completable
import timber.log.Timber
import java.util.NavigableSet
import javax.inject.Inject

class MailMessageListPresenter : BasePresenter(), MailMessageListContract.Presenter {
    @Volatile
    private var showingFolder: Folder? = null

    @Inject
    lateinit var mailsInteractor: MailsInteractor

    @Inject
    override lateinit var view: MailMessageListContract.View

    private lateinit var messages: NavigableSet<MailMessageViewItem>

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
                // filter copies the matches into a separate list, so the loop can remove from and
                // add to messages without iterating the set it changes.
                val messagesForUpdate = messages.filter { it.id in updatedIds }
                val iterator = messagesForUpdate.iterator()
                while (iterator.hasNext()) {
                    val message = iterator.next()
                    syncItemsMessages.updatedMessagesViewItems
                        .find { it.id == message.id }
                        ?.let {
                            // Remove before add: a NavigableSet rejects an element that compares
                            // equal to one already present, and re-adding puts the updated item at
                            // its new sorted position.
                            messages.remove(message)
                            messages.add(it)
                        }
                }
            }

            // Runs after creates and updates, and matches on localId rather than id.
            if (syncItemsMessages.hasTempLocalIdsToBeDeleted()) {
                messages.removeAll { syncItemsMessages.tempLocalIdsToBeDeleted.contains(it.localId) }
            }

            // The empty-folder text is updated on every batch, even one without changes.
            if (messages.isEmpty()) {
                view.showEmptyFolderText()
            } else {
                view.hideEmptyFolderText()
            }

            // The view is only redrawn when the batch changed something, and indexing runs before
            // the list is shown.
            if (syncItemsMessages.hasChanges()) {
                messagesListChangedNew()
                if (showingFolder?.folderType == Folder.Type.DRAFTS) {
                    // In Drafts, every item's sender name is replaced with the user's address
                    // before display.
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
        // Nothing runs until the Completable is subscribed; the steps match handleSyncItemsNew.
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

    private fun messagesListChangedNew() {
        try {
            // The day range is set only on Success; on Error it keeps its previous value.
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
        // onErrorComplete turns an indexing failure into completion, so doOnComplete still sets
        // the min and max day after the error is logged.
        mailsInteractor
            .indexMessages(messages)
            .doOnError { e -> Timber.e(e, "messagesListChanged: ") }
            .onErrorComplete()
            .doOnComplete { view.setMinAndMaxDay(mailsInteractor.getFirstAndLastMessageTime(messages)) }
            .subscribe()
    }

    override fun onScrollStopped(position: Int) {
        // -1 means no position; a position past the end clamps to the last message, e.g. size 10
        // and position 12 use index 9. An empty set changes nothing.
        if (position != -1 && position < messages.size) {
            view.setCurrentDay(mailsInteractor.getTruncatedDate(messages, position).time)
        } else if (messages.isNotEmpty() && position >= messages.size) {
            view.setCurrentDay(mailsInteractor.getTruncatedDate(messages, messages.size - 1).time)
        }
    }

    override fun onScrolled(position: Int) {
        // Same clamping as onScrollStopped, but the day is shown without selecting it.
        if (position != -1 && position < messages.size) {
            view.setCurrentDayWithoutSelect(mailsInteractor.getTruncatedDate(messages, position).time)
        } else if (messages.isNotEmpty() && position >= messages.size) {
            view.setCurrentDayWithoutSelect(mailsInteractor.getTruncatedDate(messages, messages.size - 1).time)
        }
    }

    override fun onMailSideCalendarDateChanged(
        day: Int,
        month: Int,
        year: Int,
        positionInAdapter: Int,
        isScrollUp: Boolean
    ) {
        // With no messages there is no position to scroll to, so getScrollPosition is not called.
        if (messages.isEmpty()) {
            return
        }

        mailsInteractor
            .getScrollPosition(messages, day, month, year, isScrollUp)
            .doOnSuccess { pair ->
                onMailSideCalendarDateChangedLambda(positionInAdapter, pair)
            }.subscribe()
    }
}
