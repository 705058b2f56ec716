/*
 * Declares how mail messages are marked as temporary per folder and removed again, each as a
 * suspend method with a deprecated RxJava twin.
 */
package com.obdanor.workspadx.data.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface TemporaryMailMessageRepository {

    suspend fun addMessageToTempSuspend(
        messageLocalId: Int,
        folderId: String
    )

    suspend fun removeMessageFromTempSuspend(messageLocalId: Int)

    /**
     * Clears a folder's entries in one call and returns a list of Ints; the deprecated Rx twin
     * wraps the same type in a Single.
     */
    suspend fun removeAllMessagesFromTempForFolderSuspend(folderId: String): List<Int>

    @Deprecated("Try using the same method on coroutines")
    fun addMessageToTemp(
        messageLocalId: Int,
        folderId: String
    ): Completable

    @Deprecated("Try using the same method on coroutines")
    fun removeMessageFromTemp(messageLocalId: Int): Completable

    @Deprecated("Try using the same method on coroutines")
    fun removeAllMessagesFromTempForFolder(folderId: String): Single<List<Int>>
}
