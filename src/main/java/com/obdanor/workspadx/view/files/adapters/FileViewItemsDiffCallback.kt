/*
 * Tells DiffUtil how two FileViewItem lists differ: two rows are the same item only when localId,
 * name, relativePath and devicePath all match.
 */
package com.obdanor.workspadx.view.files.adapters

import androidx.recyclerview.widget.DiffUtil
import com.obdanor.workspadx.view.files.entities.FileViewItem

class FileViewItemsDiffCallback(
    private val oldList: List<FileViewItem>,
    private val newList: List<FileViewItem>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size


    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].localId == newList[newItemPosition].localId
                && oldList[oldItemPosition].name == newList[newItemPosition].name
                && oldList[oldItemPosition].relativePath == newList[newItemPosition].relativePath
                && oldList[oldItemPosition].devicePath == newList[newItemPosition].devicePath


    /**
     * DiffUtil calls this only for pairs that passed areItemsTheSame; if equals finds any
     * difference, that row is rebound.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
