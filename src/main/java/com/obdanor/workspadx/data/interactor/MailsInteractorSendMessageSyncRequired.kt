/*
 * Reads the drafts folder id through getDraftsFolderIdFromDbSuspend and emits a sync-required
 * event for it on taskQueueViewEventSubject.
 */
package com.obdanor.workspadx.data.interactor

import com.obdanor.workspadx.data.queue.TaskQueueViewEvent

internal suspend fun MailsInteractor.sendMessageSyncRequired() {
    val draftFolderId = foldersRepository.getDraftsFolderIdFromDbSuspend()
    taskQueueViewEventSubject.onNext(TaskQueueViewEvent.OnSyncRequired(draftFolderId))
}
