/*
 * Binds a message's attachments into RecyclerView rows. Attachments with an image extension show a
 * rounded Glide thumbnail read from a local file. All others show a card with the name, size, a
 * colored extension label and a progress bar while downloading. swapData replaces the list and
 * rebuilds the set of loading positions from attachment ids. Each notify method finds an
 * attachment by id, updates that position's loading flag or path, and rebinds the row. Row clicks
 * and image load failures go to the two listeners passed to the constructor.
 */
package com.obdanor.workspadx.view.mail.adapters.attachments

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.obdanor.workspadx.R
import com.obdanor.workspadx.databinding.ItemAttachmentBinding
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.getSizeAsString
import com.obdanor.workspadx.view.mail.entities.MailMessageViewItem
import java.io.File

class AttachmentsAdapter(
        private val onClickAttachmentListener: OnClickAttachmentListener,
        private val onLoadAttachmentListener: OnLoadAttachmentListener
) :
        RecyclerView.Adapter<AttachmentsAdapter.ViewHolder>() {

    companion object {
        val TAG: String = AttachmentsAdapter::class.java.simpleName
    }

    /**
     * Row indices of attachments being downloaded, not ids, so an entry is only meaningful for the
     * current attachments list. swapData clears and rebuilds it whenever the list is replaced.
     */
    private val loadingItemsPositions = mutableSetOf<Int>()

    private val attachments = arrayListOf<MailMessageViewItem.Attachment>()
    /**
     * Read only when an image attachment has an empty path, to build the fallback file location
     * under filesDir.
     */
    private var mailMessageLocalId: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ItemAttachmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = attachments.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item: MailMessageViewItem.Attachment = attachments[position]
        // Uppercased once so the ExtensionsHelper lookups and the "UNKNOWN" check below all
        // compare in one case.
        val ext = item.extension.toUpperCase()

        if (ExtensionsHelper.isImageExtension(ext)) {
            holder.contentImageView.visibility = View.VISIBLE
            holder.contentContainer.visibility = View.GONE
            // Without a known path, fall back to filesDir/<mailMessageLocalId>/<name>
            val path = if (item.path.isNotEmpty()) item.path else holder.itemView.context.filesDir.path + File.separator + mailMessageLocalId +
                    File.separator + item.name
            val file = File(path)
            // Corner radius in pixels from the chip dimension. CenterCrop runs before
            // RoundedCorners, so the corners are cut on the already cropped image.
            val imageRadius = holder.contentContainer.context.resources.getDimensionPixelSize(R.dimen.chip_corner_radius)
            val options: RequestOptions = RequestOptions()
            options.transform(CenterCrop(), RoundedCorners(imageRadius))
            options.placeholder(holder.itemView.context.getDrawable(R.drawable.ic_action_image))
            options.dontAnimate()
            // No disk caching, so each bind decodes the file at the given path again.
            options.diskCacheStrategy(DiskCacheStrategy.NONE)
            // thumbnail(0.5f) first loads a half-resolution copy of the same file and shows it
            // until the full image is ready.
            Glide.with(holder.itemView.context)
                    .load(file)
                    .apply(options)
                    .thumbnail(0.5f)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                                e: GlideException?,
                                model: Any?,
                                target: Target<Drawable>,
                                isFirstResource: Boolean
                        ): Boolean {
                            onLoadAttachmentListener.onLoadAttachmentFailed(item)
                            // Returning true marks the failure as handled. Glide then does not
                            // apply its own failure handling to the target, and the listener
                            // decides what happens, while the placeholder stays visible.
                            return true
                        }

                        override fun onResourceReady(
                                resource: Drawable,
                                model: Any,
                                target: Target<Drawable>?,
                                dataSource: DataSource,
                                isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide put the loaded drawable into
                            // contentImageView as usual.
                            return false
                        }

                    })
                    .into(holder.contentImageView)
        } else {
            holder.contentImageView.visibility = View.GONE
            holder.contentContainer.visibility = View.VISIBLE
            holder.nameTextView.text = item.name
            holder.sizeTextView.text = item.size.getSizeAsString()
            val extensionColorResId: Int = ExtensionsHelper.getColorResIdForExtension(ext)
            holder.typeTextView.setTextColor(holder.itemView.context.resources.getColor(extensionColorResId))
            // The "UNKNOWN" extension shows an empty label, though its color is still looked up
            // above.
            holder.typeTextView.text = if (ext.equals("UNKNOWN", ignoreCase = true)) "" else ext

            // notifyAttachmentLoaded fills in path, so until then the name is drawn in the
            // secondary text color and afterwards in the primary color.
            holder.nameTextView.setTextColor(
                if (item.path.isEmpty())
                    UIUtils.getContentTextColorSecondary(holder.itemView.context)
                else
                    UIUtils.getTextPrimaryColor(holder.itemView.context)
            )

            // While loading, the progress bar takes the place of the size text. Both visibilities
            // are always set because recycled holders keep their previous state.
            if (loadingItemsPositions.contains(position)) {
                holder.progressBar.visibility = View.VISIBLE
                holder.sizeTextView.visibility = View.GONE
            } else {
                holder.progressBar.visibility = View.GONE
                holder.sizeTextView.visibility = View.VISIBLE
            }
        }
    }

    fun swapData(
            mailMessageLocalId: Int,
            data: List<MailMessageViewItem.Attachment>,
            loadingIds: List<String>
    ) {
        this.mailMessageLocalId = mailMessageLocalId
        this.attachments.clear()
        this.attachments.addAll(data)
        // Maps matching ids to their positions in the new list. For example, data [a, b, c] with
        // loadingIds containing only c's id gives positions {2}. An id with no matching attachment
        // is simply dropped.
        val loadingPositions = this.attachments
                .filter { attachment ->
                    loadingIds.contains(attachment.id)
                }.map { attachment ->
                    this.attachments.indexOf(attachment)
                }
        this.loadingItemsPositions.apply {
            this.clear()
            this.addAll(loadingPositions)
        }
        // A full refresh, since every position may have changed.
        notifyDataSetChanged()
    }

    /**
     * Stores the downloaded file's path on the item, so the rebind colors the name as primary or
     * loads the image from that path.
     */
    fun notifyAttachmentLoaded(attachmentId: String, path: String) {
        val index = attachments.indexOfFirst { it.id == attachmentId }
        if (index > -1) {
            loadingItemsPositions.remove(index)
            attachments[index].path = path
            notifyItemChanged(index)
        }
    }

    fun notifyAttachmentStartLoading(attachmentId: String) {
        val index = attachments.indexOfFirst { it.id == attachmentId }
        if (index > -1) {
            loadingItemsPositions.add(index)
            notifyItemChanged(index)
        }
    }

    /**
     * Clears the loading flag, but only rows with a non-image extension are rebound. An image row
     * is not rebound here.
     */
    fun notifyAttachmentErrorLoading(attachmentId: String) {
        val index = attachments.indexOfFirst { it.id == attachmentId }
        if (index > -1) {
            loadingItemsPositions.remove(index)
            val attachment =attachments[index]
            val ext = attachment.extension.toUpperCase()
            if(!ExtensionsHelper.isImageExtension(ext))
            notifyItemChanged(index)
        }
    }

    /**
     * Clears the loading flag and rebinds the row without touching its path.
     */
    fun notifyAttachmentStopLoading(attachmentId: String) {
        val index = attachments.indexOfFirst { it.id == attachmentId }
        if (index > -1) {
            loadingItemsPositions.remove(index)
            notifyItemChanged(index)
        }
    }

    /**
     * Views come straight from the ItemAttachmentBinding. Being an inner class lets the click
     * handler read the adapter's current attachments list.
     */
    inner class ViewHolder(binding: ItemAttachmentBinding) : RecyclerView.ViewHolder(binding.root) {
        val nameTextView: TextView = binding.nameTextView
        val sizeTextView: TextView = binding.sizeTextView
        val typeTextView: TextView = binding.typeTextView
        val contentImageView: ImageView = binding.contentImageView
        val contentContainer: View = binding.contentContainer
        val progressBar: ProgressBar = binding.progressBar

        init {
            binding.root.setOnClickListener {
                // adapterPosition is -1 (NO_POSITION) when the holder is not bound to a current
                // item, so the click is ignored rather than indexing the list with -1.
                if (adapterPosition <= -1) return@setOnClickListener
                onClickAttachmentListener.onClickAttachment(attachments[adapterPosition])
            }
        }
    }

    /**
     * Implemented by the host to react when Glide cannot load an image attachment's file.
     */
    interface OnLoadAttachmentListener {
        fun onLoadAttachmentFailed(attachment: MailMessageViewItem.Attachment)
    }

    /**
     * Receives the attachment whose row was tapped, taken from the list at click time.
     */
    interface OnClickAttachmentListener {
        fun onClickAttachment(attachment: MailMessageViewItem.Attachment)
    }
}
