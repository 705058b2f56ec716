/*
 * Loads a folder's messages by suspending on loadMessageForFolderNew for that folder.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.Folder

internal suspend fun MailMessageListPresenter.loadFolderMessages(folder: Folder) {
    loadMessageForFolderNew(folder)
}
