/*
 * Shows attachments with their subjects as rows in a RecyclerView and passes a tapped row's
 * attachment to the listener given at construction. setItems and clear replace the backing list
 * through a DiffUtil diff. The notify methods find a row by localId, or by id in notifyLoading,
 * and add or remove its position in loadingItemsPositions. onBindViewHolder reads those positions
 * to show either the format label or the progress bar. Because loading state is kept by position,
 * setItems has to move it onto the new list.
 */
package com.obdanor.workspadx.view.files.adapters

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AttachmentWithSubject
import com.obdanor.workspadx.databinding.ItemAttachmentFileBinding
import com.obdanor.workspadx.utils.getSizeAsString
import com.obdanor.workspadx.utils.makeGradient
import com.obdanor.workspadx.utils.UIUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FileAttachmentsAdapter(private val onClickFileAttachmentListener: OnClickFileAttachmentListener) :
    RecyclerView.Adapter<FileAttachmentsAdapter.FileAttachmentViewHolder>() {

    companion object {
        val TAG: String = FileAttachmentsAdapter::class.java.simpleName
    }

    /**
     * Backing list, changed in place by setItems and clear; the notify methods also rewrite the
     * path of items held in it.
     */
    private val fileAttachments = mutableListOf<AttachmentWithSubject>()
    /**
     * When true, onBindViewHolder gives the row a plain card-coloured background and a layout with
     * no margins; it takes effect only on rows bound afterwards.
     */
    var isLite = false

    inner class FileAttachmentViewHolder(binding: ItemAttachmentFileBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val name: TextView = binding.nameTextView
        val date: TextView = binding.dateTextView
        val subject: TextView = binding.subjectTextView
        val sender: TextView = binding.senderTextView
        val size: TextView = binding.sizeTextView
        val format: TextView = binding.formatTextView
        val rootLayout: ConstraintLayout = binding.rootLayout
        val progressBar: ProgressBar = binding.progressBar

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 while the holder is not attached to a row, for example
                // during removal, so this check keeps -1 from being used as an index.
                if (adapterPosition > -1)
                    onClickFileAttachmentListener.onClickFileAttachment(
                        fileAttachments[adapterPosition]
                    )
            }
        }
    }

    /**
     * Holds row indexes, not ids, so they stay correct only until the list changes.
     */
    private val loadingItemsPositions: MutableList<Int> = mutableListOf()


    interface OnClickFileAttachmentListener {
        fun onClickFileAttachment(fileAttachment: AttachmentWithSubject)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileAttachmentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemAttachmentFileBinding.inflate(inflater, parent, false)
        return FileAttachmentViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return fileAttachments.size
    }

    override fun onBindViewHolder(holder: FileAttachmentViewHolder, position: Int) {
        val fileAttachment = fileAttachments[position]
        val res = holder.itemView.context.resources
        holder.name.text = fileAttachment.name
        holder.name.setTextColor(
            if (fileAttachment.path.isNotBlank()) {
                UIUtils.getTextPrimaryColor(holder.itemView.context)
            } else {
                UIUtils.getContentTextColorSecondary(holder.itemView.context)
            }
        )
        holder.subject.text =
            fileAttachment.subject.ifBlank { holder.itemView.context?.getString(R.string.no_subject) }
        // receivedDate is multiplied by 1000 because Date takes milliseconds, so a value of 1
        // becomes 1000 ms.
        holder.date.text = SimpleDateFormat(
            "dd.MM.yyyy HH:mm",
            Locale.getDefault()
        ).format(Date(fileAttachment.receivedDate * 1000))
        holder.size.text = getSizeAsString(fileAttachment.size)
        holder.sender.text = fileAttachment.sender
        holder.format.makeGradient(
            res,
            fileAttachment.name,
            fileAttachment.type
        )
        if (isLite) {
            holder.rootLayout.background =
                ColorDrawable(UIUtils.getCardColor(holder.itemView.context))
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            val layoutParams = ConstraintLayout.LayoutParams(-1, -2)
            layoutParams.setMargins(0, 0, 0, 0)
            holder.rootLayout.layoutParams = layoutParams
        }
        if (loadingItemsPositions.contains(position)) {
            holder.format.visibility = View.GONE
            holder.progressBar.visibility = View.VISIBLE
        } else {
            holder.format.visibility = View.VISIBLE
            holder.progressBar.visibility = View.GONE
        }
    }


    fun setItems(newItems: List<AttachmentWithSubject>) {
        // The diff has to be calculated before the clear below, because the callback holds this
        // same list object.
        val diffUtil = FileAttachmentViewItemsDiffCallback(fileAttachments, newItems)
        val result = DiffUtil.calculateDiff(diffUtil)
        // Turns loading positions into localIds while they still index the old list; getOrNull
        // drops positions that are out of range.
        val loadingIds = loadingItemsPositions.mapNotNull { fileAttachments.getOrNull(it)?.localId }
        fileAttachments.clear()
        fileAttachments.addAll(newItems)
        loadingItemsPositions.clear()
        // Maps the ids back to new positions, e.g. a loading row at old position 3 whose item now
        // sits at index 0 is recorded as 0.
        newItems.forEachIndexed { index, item ->
            if (loadingIds.contains(item.localId)) loadingItemsPositions.add(index)
        }
        // Updates are dispatched only after the data is replaced, so rebinding reads the new
        // items.
        result.dispatchUpdatesTo(this)
    }

    fun clear() {
        val diffUtil = FileAttachmentViewItemsDiffCallback(fileAttachments, listOf())
        val result = DiffUtil.calculateDiff(diffUtil)
        fileAttachments.clear()
        loadingItemsPositions.clear()
        result.dispatchUpdatesTo(this)
    }

    fun notifyAttachmentStartLoading(attachmentLocalId: Int) {
        val pos = fileAttachments.indexOfFirst {
            it.localId == attachmentLocalId
        }
        // The contains check stops a position being added twice.
        if (pos > -1 && !loadingItemsPositions.contains(pos)) {
            loadingItemsPositions.add(pos)
            fileAttachments[pos].path = ""
            notifyItemChanged(pos)
        }
    }

    fun notifyAttachmentErrorLoading(attachmentLocalId: Int) {
        val pos = fileAttachments.indexOfFirst {
            it.localId == attachmentLocalId
        }
        if (pos > -1) {
            // With an Int argument, remove deletes the value pos, not the entry at index pos.
            loadingItemsPositions.remove(pos)
            notifyItemChanged(pos)
        }
    }

    fun notifyAttachmentLoaded(attachmentLocalId: Int, attachmentPath: String) {
        val pos = fileAttachments.indexOfFirst {
            it.localId == attachmentLocalId
        }
        if (pos > -1) {
            loadingItemsPositions.remove(pos)
            fileAttachments[pos].path = attachmentPath
            notifyItemChanged(pos)
        }
    }

    fun notifyAttachmentStopLoading(attachmentLocalId: Int) {
        val pos = fileAttachments.indexOfFirst {
            it.localId == attachmentLocalId
        }
        if (pos > -1) {
            loadingItemsPositions.remove(pos)
            notifyItemChanged(pos)
        }
    }

    /**
     * Matches on the String id rather than localId, and can mark several rows at once, so every
     * row is redrawn.
     */
    fun notifyLoading(attachmentIds: List<String>) {
        fileAttachments.filter {
            attachmentIds.contains(it.id)
        }.forEach {
            val pos = fileAttachments.indexOf(it)
            if (!loadingItemsPositions.contains(pos)) loadingItemsPositions.add(pos)
        }
        notifyDataSetChanged()
    }

}
