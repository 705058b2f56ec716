/*
 * Returns true only when id equals action.string, with a null id replaced by an empty string
 * first.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.SyncAction

internal object SyncFoldersActionCondition: (String?, SyncAction) -> Boolean {

    override operator fun invoke(id: String?, action: SyncAction): Boolean {
        return when (id ?: "") {
            action.string -> true
            else -> false
        }
    }
}
