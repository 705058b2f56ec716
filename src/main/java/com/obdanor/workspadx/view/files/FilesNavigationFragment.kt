/*
 * Shows a tree of file folders in a RecyclerView and passes every gesture on it to an injected
 * presenter, which pushes data back through the contract methods below. onViewCreated builds the
 * tree adapter, wires swipe-to-refresh, and only then notifies the presenter. Row text colour and
 * icon depend on the folder's concrete subtype. handleIcons is shared by binding, expand and
 * collapse, so a folder's icon follows the same rules in each case. Calls that touch the binding
 * are skipped while it is null, but the adapter is lateinit, so contract methods reaching it
 * before onViewCreated throw.
 */
package com.obdanor.workspadx.view.files

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.dto.AttachmentsFolder
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.data.dto.ServerFolder
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.databinding.FragmentFilesNavigationBinding
import com.obdanor.workspadx.databinding.ItemTreeAdapterBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.files.FilesNavigationContract
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.UiHelper
import com.obdanor.workspadx.utils.UiHelper.Companion.getAssociatedColor
import com.obdanor.workspadx.utils.addColorFilter
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.TreeAdapter
import com.obdanor.workspadx.view.activity.DrawerActivity
import javax.inject.Inject

class FilesNavigationFragment: BaseFragment(), FilesNavigationContract.View {
    @Inject lateinit var filesNavigationPresenter: FilesNavigationContract.Presenter
    private var binding: FragmentFilesNavigationBinding? = null
    /**
     * Assigned only in setupAdapter, so every contract method that delegates to it needs
     * onViewCreated to have run first.
     */
    private lateinit var fileFolderAdapter: TreeAdapter<FilesFolder, ItemTreeAdapterBinding>

    override fun getPresenter(): BasePresenterInterface = filesNavigationPresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFilesNavigationBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAdapter()
        binding?.swipeRefreshLayout?.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                filesNavigationPresenter.onSwipeRefresh()
            }
        })
        // Comes last so that anything the presenter sends back at once finds the adapter and
        // refresh listener already in place.
        filesNavigationPresenter.onViewCreated()
    }

    private fun setupAdapter() {
        // Expand and collapse icons share one resource. The listeners below set folder icons
        // themselves through handleIcons.
        fileFolderAdapter = TreeAdapter.Builder<FilesFolder, ItemTreeAdapterBinding>()
            .setExpandIconResId(R.drawable.ic_action_attach_file)
            .setCollapseIconResId(R.drawable.ic_action_attach_file)
            .setOnBindListener(TreeAdapter.OnBindListener { holder, node, expandedSet ->
                node.value?.apply {
                    // Source and server folders take the colour of their location type, and local
                    // box folders the local folder colour. Any other subtype, such as an
                    // attachments folder, gets the primary text colour.
                    holder.itemView.context.let { context ->
                        holder.nameTextView?.setTextColor(when (this) {
                            is SourceFolder -> locationType.getAssociatedColor(context)
                            is LocalBoxFolder -> UIUtils.getLocalFolderColor(context)
                            is ServerFolder -> locationType.getAssociatedColor(context)
                            else -> UIUtils.getTextPrimaryColor(context)
                        })
                    }

                    // The open icon is chosen from the adapter's expanded set, so a recycled row
                    // gets the right open or closed look when rebound.
                    val iconResId = if (expandedSet.contains(node)) R.drawable.ic_action_folder_opened else R.drawable.ic_action_folder
                    holder.iconImageView?.let {
                        handleIcons(it, this, iconResId)
                    }
                }
            })
            .setOnExpandListener(TreeAdapter.OnExpandListener { imageView, item ->
                handleIcons(imageView, item, R.drawable.ic_action_folder_opened)
                // The icon changes before the presenter hears about it, so the row reacts even if
                // the presenter does nothing.
                filesNavigationPresenter.onExpandListener(item)
            })
            .setOnCollapseListener(TreeAdapter.OnCollapseListener { imageView, item, children ->
                handleIcons(imageView, item, R.drawable.ic_action_folder)
                // The hidden child nodes go to the presenter along with the collapsed folder.
                filesNavigationPresenter.onCollapseListener(item, children)
            })
            .setOnClickLeafListener(TreeAdapter.OnClickLeafListener {
                filesNavigationPresenter.onClickLeaf(it)
            }).build().apply {
                // Item clicks are registered on the built adapter, while leaf clicks go through
                // the builder.
                setOnClickItemListener(TreeAdapter.OnClickItemListener { filesNavigationPresenter.onClickFilesFolder(it) })
            }
            .also {
                binding?.recyclerView?.adapter = it
                binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
            }
    }

    /**
     * Attachments always get the attach-file icon, ignoring folderIconResId. A local box folder
     * with parentLocalId 0 gets the local box icon, while deeper local folders get
     * folderIconResId. Both kinds are tinted with the local colour. Server folders take
     * folderIconResId tinted by location type. Source folders take an icon from their type,
     * ignoring the open or closed id.
     */
    private fun handleIcons(iconImageView: ImageView, filesFolder: FilesFolder, folderIconResId: Int) {
        var drawable: Drawable? = null
        iconImageView.apply {
            context.apply {
                when (filesFolder) {
                    is AttachmentsFolder -> {
                        drawable = ContextCompat.getDrawable(context, R.drawable.ic_action_attach_file)
                    }
                    is LocalBoxFolder -> {
                        drawable =
                            if (filesFolder.parentLocalId == 0)
                                ContextCompat.getDrawable(context, R.drawable.ic_action_localbox)
                            else
                                ContextCompat.getDrawable(context, folderIconResId)
                        // The tint covers both branches, so the root icon and a nested folder icon
                        // share the local colour.
                        drawable = drawable?.addColorFilter(UIUtils.getLocalFolderColor(context))
                    }
                    is ServerFolder -> {
                        drawable = ContextCompat.getDrawable(context, folderIconResId)
                        drawable = drawable?.addColorFilter(filesFolder.locationType.getAssociatedColor(context))
                    }
                    is SourceFolder -> { drawable = UiHelper.getSourceFolderIcon(context, filesFolder.type) }
                }
            }
            // A null drawable, from an unmatched subtype or a missing resource, leaves the view's
            // current image in place.
            drawable?.let {
                this.setImageDrawable(it)
            }
        }
    }

    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    override fun closeNavigationDrawer() {
        (activity as? DrawerActivity)?.closeDrawer()
    }

    /**
     * Forwarded only when the host activity implements ApiErrorListener; otherwise the call does
     * nothing, as closeNavigationDrawer does without a DrawerActivity.
     */
    override fun onUnauthorizedInWorkspadService() {
        (activity as? ApiErrorListener)?.onUnauthorizedInWorkspadService()
    }

    override fun showFilesFolders(node: TreeNode<FilesFolder>) {
        fileFolderAdapter.setRootNode(node)
    }

    override fun expandFilesFolders(expandedFolders: Set<FilesFolder>) {
        fileFolderAdapter.expandItemsIfExists(expandedFolders)
    }

    override fun setSelectedFilesFolder(filesFolder: FilesFolder) {
        fileFolderAdapter.setSelectedItem(filesFolder)
    }

    /**
     * An empty child list changes nothing. With a null parent, the children attach under the root
     * given by rootUid. Both paths sort with FILES_ORDER.
     */
    override fun addSubfolders(rootUid: String, parentFilesFolder: FilesFolder?, childrenFilesFolders: List<FilesFolder>) {
        if (childrenFilesFolders.isNotEmpty()) {
            if (parentFilesFolder != null) {
                fileFolderAdapter.addChildrenToNode(parentFilesFolder, childrenFilesFolders, TreeNode.SortOrder.FILES_ORDER)
            } else {
                fileFolderAdapter.addChildrenToRoot(rootUid, childrenFilesFolders, TreeNode.SortOrder.FILES_ORDER)
            }
        }
    }

    override fun updateFolder(filesFolder: FilesFolder) {
        // The flag is false only for SourceFolder and true for every other subtype.
        fileFolderAdapter.updateItem(filesFolder, filesFolder !is SourceFolder)
    }

    override fun deleteFolder(filesFolder: FilesFolder) {
        fileFolderAdapter.deleteItem(filesFolder)
    }

    override fun expandFilesFolder(filesFolder: FilesFolder) {
        // Posted: the subfolders just added reset the list, and it finds no holder until it is laid out again.
        binding?.recyclerView?.post {
            val pos = fileFolderAdapter.getItemPosition(filesFolder)
            // If no holder is bound at that position, for example because the row is off screen,
            // the safe cast yields null and the folder stays collapsed.
            val vh = binding?.recyclerView?.findViewHolderForAdapterPosition(pos)
            (vh as? TreeAdapter<FilesFolder, ItemTreeAdapterBinding>.TreeViewHolder)?.let {
                fileFolderAdapter.expandIfHasChildren(filesFolder, it)
            }
        }
    }

    companion object {
        /**
         * The simple class name "FilesNavigationFragment", usable as a tag for this fragment.
         */
        val TAG: String = FilesNavigationFragment::class.java.simpleName
    }
}
