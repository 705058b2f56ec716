/*
 * Shows a list of file items in a RecyclerView, tinting each name by where the file lives, marking
 * sync conflicts, and showing a spinner in place of the icon while an item loads. Lists enter
 * through setItems, which diffs against the current list; the sort methods feed a reordered list
 * back through the same path. Single items are then patched by localId or by path, and loading
 * state is kept as a set of row positions that every list replacement clears. Row, long and
 * checkbox clicks resolve the holder's current position and forward that item to the listener
 * interfaces.
 */
package com.obdanor.workspadx.view.files.adapters

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.FileConflictType
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.databinding.ItemFileBinding
import com.obdanor.workspadx.utils.SortingHelper
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.getSizeAsString
import com.obdanor.workspadx.utils.makeGradient
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem
import java.text.SimpleDateFormat
import java.util.Locale

class FilesAdapter(
    val filesAdapterActionsListener: FilesAdapterActionsListener
) : RecyclerView.Adapter<FilesAdapter.FileViewHolder>() {

    companion object {
        val TAG = FilesAdapter::class.java.simpleName
    }

    /**
     * Read both while binding and inside the holders' click handlers; enable/disable rebind every
     * row so checkboxes appear or vanish at once.
     */
    private var multichoiceMode: Boolean = false

    private val files: MutableList<FileViewItem> = mutableListOf()
    /**
     * Keyed by row index, not by item, so it is only valid until the list is replaced, which is
     * why setItems clears it.
     */
    private val loadingItemsPositions: MutableSet<Int> = mutableSetOf()

    var filesConflictListener: FilesConflictListener? = null
    var isLite = false
    /**
     * Set by the caller; the adapter never changes it, and a change shows only on rows bound after
     * the update.
     */
    var selectedFiles: Set<SelectedFileViewItem> = emptySet()


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FileViewHolder {
        val binding = ItemFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FileViewHolder(binding)
    }

    override fun getItemCount(): Int = files.size

    override fun onBindViewHolder(holder: FileViewHolder, position: Int) {
        val file = files[position]
        holder.name.text = file.name
        // The same color also tints the folder icon below, e.g. a DEVICE_ONLY folder gets the
        // accent color for both name and icon.
        val color = when (file.fileLocation) {
            FileLocationType.DEVICE_ONLY -> UIUtils.getAccentColor(holder.itemView.context)
            FileLocationType.SERVER_ONLY -> UIUtils.getContentTextColorSecondary(holder.itemView.context)
            FileLocationType.SERVER_COPY -> UIUtils.getTextPrimaryColor(holder.itemView.context)
        }
        holder.name.setTextColor(color)
        // Pattern is day.month.year hour:minute in the default locale; a new formatter is built on
        // every bind.
        holder.date.text = SimpleDateFormat("dd.MM.yyyy HH:mm", Locale.getDefault()).format(file.date)

        // Conflict mark
        if (file.isConflict()) {
            holder.conflictImageView.visibility = View.VISIBLE
            // For any other conflict type no drawable is set, so the image view keeps whatever it
            // already shows.
            val conflictDrawable = when (file.conflictType()) {
                FileConflictType.FROM_SERVER_TO_DEVICE -> ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_change_server
                )
                FileConflictType.FROM_DEVICE_TO_SERVER -> ContextCompat.getDrawable(
                    holder.itemView.context,
                    R.drawable.ic_change_device
                )
                else -> null
            }
            if (conflictDrawable != null) {
                holder.conflictImageView.setImageDrawable(conflictDrawable)
            }
        } else {
            holder.conflictImageView.visibility = View.GONE
        }

        // Applied on every bind because recycled holders may still carry the previous mode's
        // checkbox visibility.
        holder.setMultichoiceMode(multichoiceMode)

        if (multichoiceMode) {
            // Membership uses equals on each selection's fileViewItem, costing one pass over the
            // selection per bound row.
            val isChecked = selectedFiles.map { it.fileViewItem }.contains(file)
            holder.setCheckBoxState(isChecked)
        }

        // Lite mode swaps the background for the card color and zeroes margins with fresh layout
        // params.
        if (isLite) {
            holder.rootLayout.background =
                ColorDrawable(UIUtils.getCardColor(holder.itemView.context))
            val lp = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            lp.setMargins(0, 0, 0, 0)
            holder.rootLayout.layoutParams = lp
        }

        if (file.isFolder) {
            holder.format.visibility = View.INVISIBLE
            holder.size.visibility = View.INVISIBLE
            // While the row's position is in the loading set the spinner takes the folder icon's
            // place.
            if (loadingItemsPositions.contains(position)) {
                holder.folderIcon.visibility = View.INVISIBLE
                holder.progressBar.visibility = View.VISIBLE
            } else {
                holder.folderIcon.visibility = View.VISIBLE
                holder.progressBar.visibility = View.INVISIBLE
            }
            holder.folderIcon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        } else {
            holder.folderIcon.visibility = View.INVISIBLE
            if (loadingItemsPositions.contains(position)) {
                holder.format.visibility = View.INVISIBLE
                holder.progressBar.visibility = View.VISIBLE
            } else {
                holder.format.visibility = View.VISIBLE
                holder.progressBar.visibility = View.INVISIBLE
            }
            // A negative size is treated as unknown and the label is hidden rather than showing a
            // bogus value.
            if (file.size >= 0) {
                holder.size.visibility = View.VISIBLE
                holder.size.text = file.size.getSizeAsString()
            } else {
                holder.size.visibility = View.INVISIBLE
            }
            holder.format.makeGradient(holder.itemView.resources, file.name, file.type)
        }
    }

    /**
     * The diff must be computed while the old contents are still in files, before they are cleared
     * and replaced. Loading positions are dropped because an index may now point at a different
     * item. dispatchUpdatesTo then issues the fine-grained insert, move and change notifications.
     */
    fun setItems(newItems: List<FileViewItem>) {
        val diffCallback = FileViewItemsDiffCallback(files, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        files.clear()
        files.addAll(newItems)
        loadingItemsPositions.clear()
        diffResult.dispatchUpdatesTo(this)
    }

    fun getItemAtPosition(position: Int): FileViewItem {
        return files[position]
    }

    fun enableMultichoiceMode() {
        multichoiceMode = true
        notifyDataSetChanged()
    }

    fun disableMultichoiceMode() {
        multichoiceMode = false
        notifyDataSetChanged()
    }

    /**
     * Each sort hands the current list to SortingHelper and routes the result through setItems, so
     * reordering is diffed and loading markers are reset.
     */
    fun sortByName() {
        setItems(SortingHelper.sortByName(files))
    }

    fun sortByDate() {
        setItems(SortingHelper.sortByDate(files))
    }

    fun sortByType() {
        setItems(SortingHelper.sortByType(files))
    }


    /**
     * Copies the editable fields onto the existing object, keeping its identity, instead of
     * replacing it; an unknown localId does nothing.
     */
    fun changeItem(item: FileViewItem) {
        val index = files.indexOfFirst { it.localId == item.localId }
        if (index >= 0) {
            files[index].name = item.name
            files[index].relativePath = item.relativePath
            files[index].devicePath = item.devicePath
            files[index].type = item.type

            notifyItemChanged(index)
        }
    }

    /**
     * Matched by getPath, so only the first item with that path is marked; an unknown path is
     * ignored.
     */
    fun notifyFileLoadingStarted(path: String) {
        val index = files.indexOfFirst { it.getPath() == path }
        if (index >= 0) {
            loadingItemsPositions.add(index)
            notifyItemChanged(index)
        }
    }

    fun notifyFileLoadingError(path: String) {
        removeLoadingItem(path)
    }

    /**
     * Switching to SERVER_COPY changes the name and folder tint to the primary text color on
     * rebind.
     */
    fun notifyFileLoaded(path: String) {
        val index = files.indexOfFirst { it.getPath() == path }
        if (index >= 0) {
            files[index].fileLocation = FileLocationType.SERVER_COPY
            loadingItemsPositions.remove(index)
            notifyItemChanged(index)
        }
    }

    fun notifyFileLoadingStopped(path: String) {
        removeLoadingItem(path)
    }

    /**
     * Unlike changeItem this replaces the stored object, and it also sets the caller's item to
     * SERVER_COPY before storing it.
     */
    fun updateItem(item: FileViewItem) {
        val index = files.indexOfFirst { it.localId == item.localId }
        if (index >= 0) {
            item.fileLocation = FileLocationType.SERVER_COPY
            files[index] = item
            loadingItemsPositions.remove(index)
            notifyItemChanged(index)
        }
    }

    /**
     * Shared by the error and stop paths: both only remove the spinner and leave fileLocation
     * unchanged.
     */
    private fun removeLoadingItem(path: String) {
        val index = files.indexOfFirst { it.getPath() == path }
        if (index >= 0) {
            loadingItemsPositions.remove(index)
            notifyItemChanged(index)
        }
    }

    inner class FileViewHolder(binding: ItemFileBinding) : RecyclerView.ViewHolder(binding.root) {

        val name: TextView = binding.nameTextView
        val rootLayout: ConstraintLayout = binding.rootLayout
        val folderIcon: ImageView = binding.imageView
        val format: TextView = binding.formatTextView
        val size: TextView = binding.sizeTextView
        val date: TextView = binding.dateTextView
        val checkBox: CheckBox = binding.checkbox
        val progressBar: ProgressBar = binding.progressBar
        val conflictImageView: ImageView = binding.conflictImageView

        /**
         * Held in a field so setCheckBoxState can detach and reattach this exact instance. A
         * position below zero means the holder is no longer bound to a row, and the event is
         * dropped.
         */
        private val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (adapterPosition >= 0) {
                val file = files[adapterPosition]
                if (isChecked) filesAdapterActionsListener.onSelectFile(file)
                else
                    filesAdapterActionsListener.onDeselectFile(file)
            }
        }

        init {
            // Starting tint only; folder rows are re-tinted with their location color on each
            // bind.
            folderIcon.setColorFilter(
                PorterDuffColorFilter(
                    UIUtils.getAccentColor(itemView.context),
                    PorterDuff.Mode.SRC_ATOP
                )
            )
            // In multichoice mode a row tap calls performClick on the checkbox, which flips it and
            // fires onCheckedChangeListener, turning into onSelectFile or onDeselectFile.
            itemView.setOnClickListener {
                if (adapterPosition >= 0) {
                    if (multichoiceMode)
                        checkBox.performClick()
                    else
                        filesAdapterActionsListener.onClickFile(files[adapterPosition])
                }
            }
            // Returns true to consume the long press only when the holder maps to a valid
            // position.
            itemView.setOnLongClickListener {
                if (adapterPosition >= 0) {
                    filesAdapterActionsListener.onLongClickFile(files[adapterPosition], multichoiceMode)
                    true
                } else false
            }
            // The conflict listener is optional; when it is null, taps on the conflict mark do
            // nothing.
            binding.conflictImageView.setOnClickListener {
                if (adapterPosition >= 0) {
                    filesConflictListener?.onClickConflictFile(files[adapterPosition])
                }
            }
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
        }

        /**
         * The listener is removed while setting the state so that binding a row never reports a
         * select or deselect.
         */
        fun setCheckBoxState(isChecked: Boolean) {
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = isChecked
            checkBox.setOnCheckedChangeListener(onCheckedChangeListener)
        }

        fun setMultichoiceMode(multichoiceEnabled: Boolean) {
            // Visibility is left untouched while the holder has no adapter position.
            if (adapterPosition >= 0)
                checkBox.visibility = if (multichoiceEnabled) View.VISIBLE else View.GONE
        }
    }

    /**
     * Receives taps on a row's conflict mark.
     */
    interface FilesConflictListener {
        fun onClickConflictFile(file: FileViewItem)
    }

    /**
     * Receives row taps, long presses with the current mode, and checkbox selection changes.
     */
    interface FilesAdapterActionsListener {
        fun onClickFile(file: FileViewItem)
        fun onLongClickFile(file: FileViewItem, multichoiceEnabled: Boolean)
        fun onSelectFile(file: FileViewItem)
        fun onDeselectFile(file: FileViewItem)
    }
}
