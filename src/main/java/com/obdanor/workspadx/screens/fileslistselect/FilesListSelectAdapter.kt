/*
 * Shows a mixed list of sources and files in a RecyclerView and reports which one the user taps.
 * Items are held untyped, getItemViewType picks the holder kind from each item's runtime type, and
 * each holder binds its item and forwards clicks to the callback passed to the adapter. Loading
 * state is kept as row positions in a set held in the companion object, so every instance of the
 * adapter shares it. showLoadingFile and hideLoadingFile edit that set and refresh one row, and
 * FileViewHolder reads the set during bind to swap its icon or format badge for a progress bar.
 */
package com.obdanor.workspadx.screens.fileslistselect

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.LocalSourceInterface
import com.obdanor.workspadx.data.dto.ServerSourceInterface
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.dto.SourceInterface
import com.obdanor.workspadx.databinding.ItemSelectListFileBinding
import com.obdanor.workspadx.databinding.ItemSelectListSourceBinding
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.UiHelper
import com.obdanor.workspadx.utils.UiHelper.Companion.getAssociatedColor
import com.obdanor.workspadx.utils.addColorFilter
import com.obdanor.workspadx.utils.getSizeAsString
import com.obdanor.workspadx.utils.makeGradient
import com.obdanor.workspadx.view.files.entities.FileViewItem
import java.text.SimpleDateFormat
import java.util.Locale

class FilesListSelectAdapter(
    private val onClickSource:(SourceInterface) -> Unit,
    private val onClickFile:(FileViewItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds SourceInterface and FileViewItem objects only; any other type makes getItemViewType
     * throw when that row is laid out.
     */
    private val items = mutableListOf<Any>()

    companion object{
        const val VIEW_TYPE_SOURCE = 0
        const val VIEW_TYPE_FILE = 1
        // Stores adapter positions, not ids, so the marks stay valid only until the list is
        // replaced; setItems clears them.
        private val loadingItemsPositions = mutableSetOf<Int>()
    }

    override fun getItemViewType(position: Int) = when{
        // The SourceInterface check comes first, so an item that is both kinds is shown as a
        // source.
        items[position] is SourceInterface || items[position] is FileViewItem -> if(items[position] is SourceInterface) VIEW_TYPE_SOURCE else VIEW_TYPE_FILE
        else-> throw RuntimeException("Unhandled item type = ${items[position]::class}")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType){
            VIEW_TYPE_SOURCE -> SourceViewHolder.from(parent,onClickSource)
            VIEW_TYPE_FILE -> FileViewHolder.from(parent,onClickFile)
            else -> throw RuntimeException("Unknown view type = $viewType")
        }
    }

    /**
     * The item type is checked again here; if it does not match the holder, the row is left with
     * whatever it showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) { when(holder){
        is SourceViewHolder ->{
            val item = items[position]
            if(item is SourceInterface){
                holder.bind(item)
            }
        }
        is FileViewHolder ->{
            val item = items[position]
            if(item is FileViewItem){
                holder.bind(item)
            }
        }
        else -> {}
    } }

    override fun getItemCount() = items.size

    /**
     * Copies the given list, so later changes to the caller's list do not reach the adapter.
     * Loading marks are dropped because their positions may now point at different items.
     */
    fun setItems(items: List<Any>){
        this.items.clear()
        this.items.addAll(items)
        loadingItemsPositions.clear()
        notifyDataSetChanged()
    }

    /**
     * An unknown localId is ignored and no row is refreshed.
     */
    fun showLoadingFile(localId: Int){
        findFileViewItemPosition(localId){
            loadingItemsPositions.add(it)
        }
    }

    fun hideLoadingFile(localId: Int){
        findFileViewItemPosition(localId){
            loadingItemsPositions.remove(it)
        }
    }

    /**
     * Replaces the file in place at the position of the first file with the same localId. It never
     * inserts, so an unknown id leaves the list unchanged.
     */
    fun updateFile(file: FileViewItem){
        findFileViewItemPosition(file.localId){
            items[it] = file
        }
    }

    // Runs the action on the position of the file with the given local id and refreshes that row
    private fun findFileViewItemPosition(localId: Int, action: (Int) -> Unit){
        // Only FileViewItem entries are searched, so a source can never match a localId. indexOf
        // then gives the position in the full mixed list, which is the position RecyclerView uses.
        val item = items.filterIsInstance<FileViewItem>().firstOrNull { it.localId == localId }
        item?.let {
            val index = items.indexOf(item)
            action(index)
            notifyItemChanged(index)
        }
    }

    class SourceViewHolder private constructor(
        private val binding: ItemSelectListSourceBinding,
        private val onClickSource: (SourceInterface) -> Unit
    ) : RecyclerView.ViewHolder(binding.root){

        /**
         * Starts as null so a click before the first bind does nothing. The listener is set once
         * in init and always sends whichever source was bound last.
         */
        private var source: SourceInterface? = null

        init{
            binding.root.setOnClickListener {
                source?.let(onClickSource)
            }
        }

        fun bind(source: SourceInterface){
            this.source = source
            source.uid
            val context = binding.root.context
            val accentItemColor = UIUtils.getAccentColor(context)
            val primaryTextItemColor = UIUtils.getTextPrimaryColor(context)
            binding.nameTextView.text = source.name

            val isLocalBox = source is LocalSourceInterface

            // Local sources use the accent color, server sources use the color tied to their
            // location type, and any other source uses the primary text color.
            binding.nameTextView.setTextColor(
                if(isLocalBox){
                    accentItemColor
                }else{
                    if(source is ServerSourceInterface){
                        source.locationType.getAssociatedColor(context)
                    }else primaryTextItemColor
                }
            )

            binding.pathTextView.apply {
                // The path line is hidden for local sources and for a source whose name is exactly
                // "FileBox"; every other source shows its path.
                if(!isLocalBox && source.name!="FileBox"){
                    visibility = View.VISIBLE
                    text = source.path
                }else{
                    visibility = View.GONE
                }
            }

            // The local icon is tinted with the accent color so it matches the name. A
            // SourceFolder gets an icon chosen by its type, and any other source gets the generic
            // folder icon.
            val icon = if(isLocalBox){
                ContextCompat.getDrawable(context, R.drawable.ic_action_localbox)?.addColorFilter(accentItemColor)
            }else {
                if (source is SourceFolder) {
                    UiHelper.getSourceFolderIcon(context, source.type)
                } else ContextCompat.getDrawable(context, R.drawable.ic_action_folder)
            }
            binding.iconImageView.setImageDrawable(icon)
        }

        companion object{
            /**
             * Inflates without attaching to the parent, because RecyclerView attaches the row
             * itself.
             */
            fun from(
                parent: ViewGroup,
                onClickSource: (SourceInterface) -> Unit
            ) = SourceViewHolder(
                ItemSelectListSourceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onClickSource
            )
        }
    }

    class FileViewHolder private constructor(
        private val binding: ItemSelectListFileBinding,
        private val onClickFile: (FileViewItem) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private var file: FileViewItem? = null

        init {
            binding.root.setOnClickListener {
                file?.let(onClickFile)
            }
        }

        fun bind(file: FileViewItem){
            this.file = file
            val context = binding.root.context

            // The conflict marker is hidden on every bind, so a recycled row never keeps it.
            binding.conflictImageView.visibility = View.GONE

            binding.nameTextView.text = file.name

            // Each location type maps to its own text color, and the same color later tints the
            // folder icon.
            val textColor = when(file.fileLocation){
                FileLocationType.DEVICE_ONLY -> UIUtils.getAccentColor(context)
                FileLocationType.SERVER_ONLY -> UIUtils.getContentTextColorSecondary(context)
                FileLocationType.SERVER_COPY -> UIUtils.getTextPrimaryColor(context)
            }

            binding.nameTextView.setTextColor(textColor)

            // Formats as day.month.year hours:minutes on a 24-hour clock, using the device's
            // default locale.
            binding.dateTextView.text = SimpleDateFormat("dd.MM.yyyy HH:mm",
                    Locale.getDefault()).format(file.date)

            if(file.isFolder){
                binding.formatTextView.visibility = View.INVISIBLE
                binding.sizeTextView.visibility = View.INVISIBLE

                binding.imageView.visibility = View.VISIBLE
                binding.imageView.setColorFilter(textColor, PorterDuff.Mode.SRC_ATOP)

                // adapterPosition is checked against the shared set. Because showLoadingFile calls
                // notifyItemChanged, this bind runs again after each change and picks up the new
                // state.
                if(loadingItemsPositions.contains(adapterPosition)){
                    binding.imageView.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                }else {
                    binding.imageView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.INVISIBLE
                }
            }else{
                binding.imageView.visibility = View.INVISIBLE
                binding.formatTextView.visibility = View.VISIBLE

                // A negative size, for example -1, hides the size text. A size of zero still shows
                // it.
                if (file.size >= 0) {
                    binding.sizeTextView.visibility = View.VISIBLE
                    binding.sizeTextView.text = file.size.getSizeAsString()
                } else {
                    binding.sizeTextView.visibility = View.INVISIBLE
                }

                binding.formatTextView.apply {
                    makeGradient(resources = context.resources, file.name, file.type)
                }

                // Sets the format badge visibility again after it was made visible above, so the
                // progress bar takes its place while the file is loading.
                if(loadingItemsPositions.contains(adapterPosition)){
                    binding.formatTextView.visibility = View.INVISIBLE
                    binding.progressBar.visibility = View.VISIBLE
                }else{
                    binding.formatTextView.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.INVISIBLE
                }
            }
        }

        companion object {
            fun from(
                parent: ViewGroup,
                onClickFile: (FileViewItem) -> Unit
            ) = FileViewHolder(
                ItemSelectListFileBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                onClickFile
            )
        }
    }
}
