/*
 * Result of loading message folders from the database: either the folder list or the thrown error.
 */
package com.obdanor.workspadx.data.interactor.entities

import com.obdanor.workspadx.data.dto.FolderImpl

sealed class MessageFoldersFromDbState {

    class FoldersFromDbSuccess(val folders: List<FolderImpl>) : MessageFoldersFromDbState()
    class FoldersFromDbError(val error: Throwable): MessageFoldersFromDbState()
}
