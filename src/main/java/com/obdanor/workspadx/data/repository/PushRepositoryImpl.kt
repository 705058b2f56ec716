/*
 * Backs PushRepository with one SharedPreferences instance. That store holds two string ids, a
 * JSON list of notification entries under a key the caller supplies, and an Int scroll position.
 * Reads fall back to an empty string or zero, and most methods catch exceptions and log them
 * through Timber instead of throwing. saveMessageLocalIdForScrollState and both notification count
 * methods catch nothing.
 */
package com.obdanor.workspadx.data.repository

import android.app.NotificationManager
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdanor.workspadx.push.NotificationMailMessage
import timber.log.Timber

class PushRepositoryImpl(private val sharedPreferences: SharedPreferences) : PushRepository {
    override suspend fun getPushMessageId(): String {
        return try {
            // getString is declared nullable, so the elvis turns a null into an empty string, the
            // same value returned when the key is absent or the read throws.
            sharedPreferences.getString("MAIL_ID", "") ?: ""
        } catch (e: Exception) {
            Timber.e(e, "getPushMessageId: ")
            ""
        }
    }

    override suspend fun getPushFolderId(): String {
        return try {
            sharedPreferences.getString("FOLDER_ID", "") ?: ""
        } catch (e: Exception) {
            Timber.e(e, "getPushFolderId: ")
            ""
        }
    }

    override suspend fun removePushFolderAndMessageIdFromPrefs() {
        try {
            // The androidx edit block makes both removals in one asynchronous apply, so the two
            // keys go away together.
            sharedPreferences.edit {
                remove("MAIL_ID")
                remove("FOLDER_ID")
            }
        } catch (e: Exception) {
            Timber.e(e, "removePushFolderAndMessageIdFromPrefs: ")
        }
    }

    override suspend fun clearNotifications(
        manager: NotificationManager,
        notificationsKey: String
    ) {
        try {
            sharedPreferences
                .edit()
                .remove(notificationsKey)
                .apply()

            // Runs only after the preference edit is queued; a throw from the edit skips the
            // cancel.
            manager.cancelAll()
        } catch (e: Exception) {
            Timber.e(e, "clearNotifications: ")
        }
    }

    override suspend fun getCountOfNotificationWithSummary(manager: NotificationManager): Int {
        // Below Android N the count is reported as 0 without touching the manager.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            manager.activeNotifications.size
        } else 0
    }

    override suspend fun getCountOfNotificationWithOutSummary(notificationsKey: String): Int {
        val list =
            sharedPreferences.getString(notificationsKey, "")
        val collectionType = object : TypeToken<ArrayList<NotificationMailMessage>>() {}.type
        // Gson yields null for a missing or empty stored value
        val actionsList: ArrayList<NotificationMailMessage>? =
            Gson().fromJson(list, collectionType)
        return actionsList?.size ?: 0
    }

    override suspend fun getScrollStateMessageLocalId(): Int {
        return try {
            sharedPreferences.getInt("scroll_mails_state", 0)
        } catch (e: Exception) {
            Timber.e(e, "getScrollStateMessageLocalId: ")
            0
        }
    }

    override suspend fun clearScrollState() {
        try {
            sharedPreferences.edit {
                remove("scroll_mails_state")
            }
        } catch (e: Exception) {
            Timber.e(e, "clearScrollState: ")
        }
    }

    override fun saveMessageLocalIdForScrollState(messageLocalId: Int) {
        sharedPreferences.edit {
            putInt("scroll_mails_state", messageLocalId)
        }
    }
}
