/*
 * Declares push-related state access: stored ids, clearing and counting notifications, and a saved
 * scroll position keyed by message local id; only saveMessageLocalIdForScrollState is not suspend.
 */
package com.obdanor.workspadx.data.repository

import android.app.NotificationManager

interface PushRepository {
    suspend fun getPushMessageId(): String
    suspend fun getPushFolderId(): String
    suspend fun removePushFolderAndMessageIdFromPrefs()
    suspend fun clearNotifications(
        manager: NotificationManager,
        notificationsKey: String
    )

    suspend fun getCountOfNotificationWithSummary(manager: NotificationManager): Int
    suspend fun getCountOfNotificationWithOutSummary(notificationsKey: String): Int
    suspend fun getScrollStateMessageLocalId(): Int
    suspend fun clearScrollState()
    fun saveMessageLocalIdForScrollState(messageLocalId: Int)
}
