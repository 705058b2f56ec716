/*
 * Maps a folder's type to its drawable icon resource through a fixed table, filled once in an
 * anonymous HashMap subclass.
 */
package com.obdanor.workspadx.utils

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.Folder

object FolderUtils {

    const val TAG = "FolderUtils"

    private val FOLDER_TYPE_TO_ICON_RES_ID_MAP =
        object : HashMap<Folder.Type, Int>() {
            init {
                put(Folder.Type.INBOX, R.drawable.ic_action_inbox)
                put(Folder.Type.DRAFTS, R.drawable.ic_action_edit)
                put(Folder.Type.OUTBOX, R.drawable.ic_action_folder)
                put(Folder.Type.SENT_ITEMS, R.drawable.ic_action_sent)
                put(Folder.Type.DELETED_ITEMS, R.drawable.ic_action_trash)
                put(Folder.Type.JUNK_EMAIL, R.drawable.ic_action_folder)
                put(Folder.Type.UNKNOWN, R.drawable.ic_action_folder)
                put(Folder.Type.SEARCH, R.drawable.ic_action_search)
            }
        }

    /**
     * A null folder, a null folderType or any type not put above makes !! throw a
     * NullPointerException. OUTBOX, JUNK_EMAIL and UNKNOWN share the generic folder icon.
     */
    fun getFolderImageResId(folder: Folder?): Int = FOLDER_TYPE_TO_ICON_RES_ID_MAP[folder?.folderType]!!

}
