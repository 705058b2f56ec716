package com.obdanor.workspadx.view.files.adapters

import androidx.recyclerview.widget.DiffUtil
import com.obdanor.workspadx.data.dto.AttachmentWithSubject

class FileAttachmentViewItemsDiffCallback(
    private val oldList: List<AttachmentWithSubject>,
    private val newList: List<AttachmentWithSubject>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    /**
     * The attachment's local id names the row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].localId == newList[newItemPosition].localId

    /**
     * Relies on AttachmentWithSubject's equals, so a new path rebinds the row.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition] == newList[newItemPosition]
}
