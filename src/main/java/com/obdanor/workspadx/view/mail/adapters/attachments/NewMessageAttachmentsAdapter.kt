/*
 * Shows the attachments of a message being composed as a RecyclerView list. Each row is either an
 * image thumbnail loaded by Glide or a card with name, size and a colored extension label. The
 * caller fills the list with swapData, addItem or addItems and trims it with removeAttachment or
 * clear. Row taps and delete taps go back through OnClickAttachmentListener, and failed thumbnail
 * loads go through OnLoadAttachmentListener. A separate list of row positions marks attachments
 * still loading: the notifyAttachment methods add or drop a row's position and rebind that row,
 * and binding reads the list to hide the delete icon and show a progress bar.
 */
package com.obdanor.workspadx.view.mail.adapters.attachments

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.ItemAttachmentNewMessageBinding
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.getSizeAsString
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import java.io.File
import java.util.Locale

class NewMessageAttachmentsAdapter(
    private val onClickAttachmentListener: OnClickAttachmentListener,
    private val onLoadAttachmentListener: OnLoadAttachmentListener
) : RecyclerView.Adapter<NewMessageAttachmentsAdapter.ViewHolder>() {

    companion object {
        val TAG: String = NewMessageAttachmentsAdapter::class.java.simpleName
    }

    /**
     * Folder name used to build the fallback image path in onBindViewHolder; it stays 0 until
     * swapData sets it.
     */
    private var mailMessageLocalId: Int = 0
    private val attachments: MutableList<MailMessageViewItem.Attachment> = mutableListOf()
    /**
     * Holds adapter positions, not localIds, of rows whose attachment is loading. removeAttachment
     * shifts later entries down so each one keeps pointing at the same attachment.
     */
    private val loadingItemsPositions: MutableList<Int> = mutableListOf()

    interface OnClickAttachmentListener {
        fun onClickAttachment(attachment: MailMessageViewItem.Attachment)
        fun onClickRemoveAttachment(attachment: MailMessageViewItem.Attachment)
    }

    interface OnLoadAttachmentListener {
        fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment)
    }

    inner class ViewHolder(binding: ItemAttachmentNewMessageBinding) : RecyclerView.ViewHolder(binding.root) {

        val nameTextView = binding.nameTextView
        val sizeTextView = binding.sizeTextView
        val typeTextView = binding.typeTextView
        val contentImageView: ImageView = binding.contentImageView
        val contentContainer: View = binding.contentContainer
        val progressBar = binding.progressBar
        val deleteImageView = binding.deleteImageView

        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) while the row is being removed or before a
                // pending data change is laid out, so the check keeps a stale tap from indexing
                // the list.
                if (adapterPosition >= 0) {
                    onClickAttachmentListener.onClickAttachment(attachments[adapterPosition])
                }
            }
            deleteImageView.setOnClickListener {
                if (adapterPosition >= 0) {
                    onClickAttachmentListener.onClickRemoveAttachment(attachments[adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAttachmentNewMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = attachments[position]

        // The delete icon is hidden while loading in both image and file rows, but only file rows
        // show the progress bar.
        holder.deleteImageView.visibility = if (loadingItemsPositions.contains(position)) View.GONE else View.VISIBLE

        val extension = attachment.extension.uppercase(Locale.getDefault())
        if (ExtensionsHelper.isImageExtension(extension)) {
            holder.contentImageView.visibility = View.VISIBLE
            holder.contentContainer.visibility = View.GONE

            // Without a known path the file is expected in the message's folder under the app files dir
            val path = if (attachment.path.isNotEmpty())
                attachment.path
            else
                holder.itemView.context.filesDir.path + File.separator + mailMessageLocalId + File.separator + attachment.name
            // A leading slash means a file-system path, which is loaded as a File; anything else,
            // such as a content URI string, is given to Glide as a Uri.
            val data = if (path.startsWith("/")) File(path) else Uri.parse(path)
            val radius = holder.contentContainer.context.resources.getDimensionPixelSize(R.dimen.chip_corner_radius)

            Glide.with(holder.itemView.context).load(data)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(radius))
                )
                .addListener(object : RequestListener<Drawable?> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        onLoadAttachmentListener.onLoadAttachmentFailed(attachment)
                        // Returning true tells Glide the failure is handled, so Glide does not
                        // pass the error on to the target; the listener is told instead.
                        return true
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ) = false

                }).into(holder.contentImageView)
        } else {
            holder.contentImageView.visibility = View.GONE
            holder.contentContainer.visibility = View.VISIBLE

            // The name turns accent colored once the attachment has a path; notifyAttachmentLoaded
            // sets one, so the row changes color when its load completes.
            if (attachment.path.isNotBlank()) {
                holder.nameTextView.setTextColor(UIUtils.getAccentColor(holder.itemView.context))
            } else {
                holder.nameTextView.setTextColor(UIUtils.getContentTextColorSecondary(holder.itemView.context))
            }
            holder.nameTextView.text = attachment.name
            holder.sizeTextView.text = getSizeAsString(attachment.size)

            val colorResId = ExtensionsHelper.getColorResIdForExtension(extension)
            holder.typeTextView.setTextColor(holder.itemView.context.resources.getColor(colorResId))
            // The extension was uppercased above and the comparison ignores case, so an attachment
            // whose extension is "unknown" gets an empty label.
            holder.typeTextView.text = if (!extension.equals("UNKNOWN", true)) extension else ""

            if (loadingItemsPositions.contains(position)) {
                holder.progressBar.visibility = View.VISIBLE
                holder.sizeTextView.visibility = View.GONE
            } else {
                holder.progressBar.visibility = View.GONE
                holder.sizeTextView.visibility = View.VISIBLE
            }
        }
    }

    fun swapData(mailMessageLocalId: Int, data: List<MailMessageViewItem.Attachment>) {
        this.mailMessageLocalId = mailMessageLocalId
        attachments.clear()
        attachments.addAll(data)
        notifyDataSetChanged()
    }

    fun addItem(attachment: MailMessageViewItem.Attachment) {
        // Duplicates are found by equals on the attachment. The new item goes to the end and was
        // absent before, so indexOf returns the last index.
        if (!attachments.contains(attachment)) {
            attachments.add(attachment)
            notifyItemInserted(attachments.indexOf(attachment))
        }
    }

    /**
     * Items are appended in order, and any already present by equals is skipped, including a
     * repeat within the argument itself; the whole list is then refreshed.
     */
    fun addItems(attachments: List<MailMessageViewItem.Attachment>) {
        for (item in attachments) {
            if (!this.attachments.contains(item)) {
                this.attachments.add(item)
            }
        }
        notifyDataSetChanged()
    }

    fun getItems(): List<MailMessageViewItem.Attachment> {
        // Returns the backing list itself, so the caller sees later changes made by this adapter.
        return attachments
    }

    /**
     * Returns the number of attachments left, also when the item was not found. Example: with
     * loading positions [1, 3] and the attachment at index 1 removed, the value 1 is dropped to
     * give [3], and 3 is shifted to 2 so it still marks the same attachment.
     */
    fun removeAttachment(attachment: MailMessageViewItem.Attachment): Int {
        if (attachments.contains(attachment)) {
            val attachmentIndex = attachments.indexOf(attachment)
            attachments.removeAt(attachmentIndex)
            // On a MutableList<Int>, Kotlin's remove takes the element, not the index, so this
            // drops the entry whose value equals attachmentIndex.
            loadingItemsPositions.remove(attachmentIndex)
            for (i in loadingItemsPositions.indices) {
                if (loadingItemsPositions[i] > attachmentIndex) loadingItemsPositions[i] = loadingItemsPositions[i] - 1
            }
            notifyItemRemoved(attachmentIndex)
        }
        return attachments.size
    }

    fun clear() {
        attachments.clear()
        notifyDataSetChanged()
    }

    fun notifyAttachmentLoaded(attachmentLocalId: Int, path: String) {
        // Rows are matched by localId; an id that is not in the list leaves everything unchanged.
        val index = attachments.indexOfFirst { it.localId == attachmentLocalId }
        if (index > -1) {
            loadingItemsPositions.remove(index)
            // The new path is used on the rebind that follows, for both the thumbnail source and
            // the name color.
            attachments[index].path = path
            notifyItemChanged(index)
        }
    }

    fun notifyAttachmentStartLoading(attachmentLocalId: Int) {
        val index = attachments.indexOfFirst { it.localId == attachmentLocalId }
        if (index > -1) {
            // Each call adds the position again, and each call of the loaded, error or stop
            // methods drops only one matching entry.
            loadingItemsPositions.add(index)
            notifyItemChanged(index)
        }
    }

    fun notifyAttachmentErrorLoading(attachmentLocalId: Int) {
        val index = attachments.indexOfFirst { it.localId == attachmentLocalId }
        if (index > -1) {
            // Like notifyAttachmentStopLoading, this clears one loading mark for the row and
            // rebinds it, leaving the path unchanged.
            loadingItemsPositions.remove(index)
            notifyItemChanged(index)
        }
    }

    fun notifyAttachmentStopLoading(attachmentLocalId: Int) {
        val index = attachments.indexOfFirst { it.localId == attachmentLocalId }
        if (index > -1) {
            loadingItemsPositions.remove(index)
            notifyItemChanged(index)
        }
    }
}
