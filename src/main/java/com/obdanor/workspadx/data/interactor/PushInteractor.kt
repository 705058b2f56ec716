/*
 * Forwards push-notification and scroll-state requests from coroutines to PushRepository and
 * returns its results unchanged. The message-id and folder-id lookups, the prefs removal and the
 * notification clearing are moved onto Dispatchers.IO. The notification counts and the
 * scroll-state read and clear run in the caller's context, and saving the scroll state is not a
 * suspending call.
 */
package com.obdanor.workspadx.data.interactor

import android.app.NotificationManager

import com.obdanor.workspadx.data.repository.PushRepository

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PushInteractor @Inject constructor(private val pushRepository: PushRepository) {

    suspend fun getPushMessageId() = withContext(Dispatchers.IO) {
        pushRepository.getPushMessageId()
    }

    suspend fun getPushFolderId() = withContext(Dispatchers.IO) {
        pushRepository.getPushFolderId()
    }

    /**
     * Delegates to the repository call that removes both the folder id and the message id from
     * prefs.
     */
    suspend fun removePushMessageIdFromPrefs() {
        withContext(Dispatchers.IO) {
            pushRepository.removePushFolderAndMessageIdFromPrefs()
        }
    }

    /**
     * No dispatcher switch here, so the repository call runs on whatever dispatcher the caller is
     * using.
     */
    suspend fun getCountOfNotificationWithSummary(manager: NotificationManager) =
        pushRepository.getCountOfNotificationWithSummary(manager)

    suspend fun getCountOfNotificationWithOutSummary(notificationsKey: String) =
        pushRepository.getCountOfNotificationWithOutSummary(notificationsKey)

    suspend fun clearNotifications(manager: NotificationManager, notificationsKey: String) {
        withContext(Dispatchers.IO) {
            pushRepository.clearNotifications(manager, notificationsKey)
        }
    }

    suspend fun getScrollStateMessageLocalId() =
        pushRepository.getScrollStateMessageLocalId()

    suspend fun clearScrollState() {
        pushRepository.clearScrollState()
    }

    /**
     * Not a suspend function, so it runs synchronously on the calling thread.
     */
    fun saveScrollStateMessageLocalId(messageLocalId: Int) =
        pushRepository.saveMessageLocalIdForScrollState(messageLocalId)
}
