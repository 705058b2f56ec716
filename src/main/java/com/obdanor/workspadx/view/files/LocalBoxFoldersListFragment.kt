/*
 * Shows the local box folder tree so the user can pick a destination folder, with an injected
 * presenter making the decisions and calling back through the View contract methods. Each factory
 * method stores one of three argument sets, and onViewCreated reads them back and forwards them to
 * the matching presenter overload. The presenter then pushes the tree, the selected node, the
 * refresh state and the menu button states into this fragment. Menu enablement is cached in two
 * flags and re-applied by invalidating the options menu, and the binding lives only between
 * onCreateView and onDestroyView.
 */
package com.obdanor.workspadx.view.files

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.data.repository.FileFolderRepository
import com.obdanor.workspadx.databinding.FragmentLocalboxFoldersListBinding
import com.obdanor.workspadx.databinding.ItemLocalboxFolderTreeAdapterBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListContract
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.TreeAdapter
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem

import javax.inject.Inject

class LocalBoxFoldersListFragment : BaseFragment(), LocalBoxFoldersListContract.View {

    @Inject
    lateinit var localBoxFoldersListPresenter: LocalBoxFoldersListContract.Presenter

    /**
     * Built in setupAdapter during onViewCreated; any contract call that reaches showFolders,
     * setSelectedFileFolder or addSubfolder before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fileFolderAdapter: TreeAdapter<FilesFolder, ItemLocalboxFolderTreeAdapterBinding>
    /**
     * Non-null only between onCreateView and onDestroyView, which is why the later callbacks reach
     * the views through safe calls.
     */
    private var binding: FragmentLocalboxFoldersListBinding? = null
    /**
     * Resolved once in onCreate and used by every icon tint in the adapter listeners.
     */
    private var azureColor = 0
    private var contentTextColorSec = 0
    /**
     * Menu state is kept here because onCreateOptionsMenu rebuilds the items from scratch on each
     * invalidation.
     */
    private var isDoneButtonActive = false
    private var isFolderSelected = false
    /**
     * Held so onDestroyView can dismiss a dialog that is still open.
     */
    private var renameDialog: Dialog? = null

    override fun getPresenter(): BasePresenterInterface {
        return localBoxFoldersListPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        azureColor = UIUtils.getAccentColor(requireContext())
        contentTextColorSec = UIUtils.getContentTextColorSecondary(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without this flag the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        binding = FragmentLocalboxFoldersListBinding.inflate(layoutInflater, container, false)
        // The non-null assertion cannot fail here because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        localBoxFoldersListPresenter.onViewCreated()
        // The toolbar becomes the action bar, so this fragment's menu is inflated into it; the
        // title is then blanked.
        with(activity as? AppCompatActivity) {
            this?.setSupportActionBar(binding?.toolbar)
        }
        (activity as? AppCompatActivity)?.supportActionBar?.title = ""
        setupAdapter()

        binding?.swipeRefreshLayout?.setOnRefreshListener {
            localBoxFoldersListPresenter.onSwipeRefresh()
        }

        // Missing keys fall back to 0, an empty string, an empty set and false, so each factory
        // sets only its own keys.
        val selectedMessageLocalId = arguments?.getInt(EXTRA_MESSAGE_LOCAL_ID) ?: 0
        val selectedAttachmentId = arguments?.getString(EXTRA_ATTACHMENT_ID, "").orEmpty()
        val selectedFiles = arguments?.getParcelableArrayList<SelectedFileViewItem>(EXTRA_SELECTED_FILES)?.toSet() ?: setOf()
        val deleteSourceAfterCopy = arguments?.getBoolean(EXTRA_DELETE_SOURCE_AFTER_COPY) ?: false
        val selectedFilePath = arguments?.getString(EXTRA_SELECTED_FILE_PATH, "").orEmpty()

        // The screen is opened either for an attachment, a set of selected files or a single file path
        if (selectedMessageLocalId > 0 && selectedFiles.isEmpty())
            // Selected files take priority. For example, a message id of 5 with two files still
            // takes the second branch, and with no arguments at all no overload is called.
            localBoxFoldersListPresenter.onGetArguments(selectedMessageLocalId, selectedAttachmentId)
        else if (selectedFiles.isNotEmpty())
            localBoxFoldersListPresenter.onGetArguments(selectedFiles, deleteSourceAfterCopy)
        else if (selectedFilePath.isNotBlank())
            localBoxFoldersListPresenter.onGetArguments(selectedFilePath)
    }

    override fun showFileExistMessage(name: String) {
        super.showMessage("${getString(R.string.file)} $name ${getString(R.string.already_exists)}")
    }

    override fun setLiteBackground() {
        binding?.let {
            it.recyclerView.setBackgroundColor(UIUtils.getCardColor(requireContext()))
            (it.recyclerView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(0, 0, 0, 0)
            // Assigning the same params object back makes the RecyclerView request a layout, so
            // the new margins take effect.
            it.recyclerView.layoutParams = it.recyclerView.layoutParams
        }
    }

    override fun onResume() {
        super.onResume()
        // The listener is re-set on every resume, and the navigation icon acts as back.
        binding?.toolbar?.setNavigationOnClickListener { _ ->
            activity?.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.localbox_folders_list_menu, menu)
        // Both items start from the cached flags, so they stay disabled until the presenter
        // enables them.
        menu.findItem(R.id.add_new_folder)?.isEnabled = isFolderSelected
        menu.findItem(R.id.done)?.isEnabled = isDoneButtonActive
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.add_new_folder -> {
                localBoxFoldersListPresenter.onClickNewFolder()
                true
            }
            R.id.done -> {
                localBoxFoldersListPresenter.onClickDone()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun setSwipeRefresh(isRefreshing: Boolean) {
        binding?.swipeRefreshLayout?.isRefreshing = isRefreshing
    }

    override fun setDoneButtonStatus(isActive: Boolean) {
        // Invalidating the menu makes onCreateOptionsMenu run again and read the new flag value;
        // setFolderSelected works the same way.
        isDoneButtonActive = isActive
        activity?.invalidateOptionsMenu()
    }

    override fun setFolderSelected(isSelected: Boolean) {
        isFolderSelected = isSelected
        activity?.invalidateOptionsMenu()
    }

    override fun showCreateFolderDialog() {
        // The dialog reference is stored for cleanup, and the entered name is passed to the
        // presenter's onClickRenameOk.
        renameDialog = DialogsHelper.showCreateFolderDialog(requireContext(), layoutInflater,
            listOf(), object : DialogsHelper.OnClickListener {
                override fun onClickOkRename(newName: String) {
                    localBoxFoldersListPresenter.onClickRenameOk(newName)
                }
            })
    }

    override fun onDestroyView() {
        // The dialog is dismissed before the view is torn down, and the binding is cleared only
        // after super so the view is released.
        renameDialog?.dismiss()
        renameDialog = null
        super.onDestroyView()
        binding = null
    }

    override fun showFolders(node: TreeNode<FilesFolder>) {
        fileFolderAdapter.setRootNode(node)
    }

    override fun setSelectedFileFolder(fileFolder: FilesFolder) {
        fileFolderAdapter.setSelectedItem(fileFolder)
    }

    override fun addSubfolder(parentFileFolder: FilesFolder?, childFileFolder: FilesFolder) {
        // A null parent means the new folder goes directly under the local box root UID; in both
        // cases the new child then becomes the selected item.
        if (parentFileFolder != null)
            fileFolderAdapter.addChildToNode(parentFileFolder, childFileFolder, TreeNode.SortOrder.FILES_ORDER)
        else
            fileFolderAdapter.addChildToRoot(FileFolderRepository.LOCAL_BOX_ROOT_UID, childFileFolder, TreeNode.SortOrder.FILES_ORDER)
        fileFolderAdapter.setSelectedItem(childFileFolder)
    }

    private fun setupAdapter() {
        fileFolderAdapter = TreeAdapter.Builder<FilesFolder, ItemLocalboxFolderTreeAdapterBinding>()
            .setBindingInflater { parent -> ItemLocalboxFolderTreeAdapterBinding.inflate(LayoutInflater.from(parent.context), parent, false) }
            .setExpandIconResId(R.drawable.ic_action_folder_opened)
            .setCollapseIconResId(R.drawable.ic_action_folder)
            .setOnBindListener { holder, node, expandedNodes ->
                ContextCompat.getDrawable(holder.itemView.context, when {
                    // Nodes whose parentLocalId is 0 always get the local box icon, whether they
                    // are expanded or not; other nodes show an open or closed folder depending on
                    // expandedNodes.
                    node.value?.parentLocalId == 0 -> R.drawable.ic_action_localbox
                    expandedNodes.contains(node) -> R.drawable.ic_action_folder_opened
                    else -> R.drawable.ic_action_folder
                })?.mutate()?.apply {
                    // mutate() gives this drawable its own state, so the accent tint does not
                    // change other users of the same resource.
                    colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        azureColor,
                        BlendModeCompat.SRC_ATOP
                    )
                }?.let {
                    holder.iconImageView?.setImageDrawable(it)
                }
            }
            .setOnExpandListener { icon, item ->
                ContextCompat.getDrawable(icon.context, if (item.parentLocalId == 0) R.drawable.ic_action_localbox else R.drawable.ic_action_folder_opened)?.mutate()
                    ?.apply { colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            azureColor, BlendModeCompat.SRC_ATOP
                    ) }
                    ?.let { icon.setImageDrawable(it) }
            }
            .setOnCollapseListener { icon, item, _ ->
                ContextCompat.getDrawable(icon.context, if (item.parentLocalId == 0) R.drawable.ic_action_localbox else R.drawable.ic_action_folder)?.mutate()
                    ?.apply { colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                        azureColor, BlendModeCompat.SRC_ATOP
                    ) }
                    ?.let { icon.setImageDrawable(it) }
            }
            .build()

        // Tapping a row only informs the presenter; selection changes arrive later through
        // setSelectedFileFolder.
        fileFolderAdapter.setOnClickItemListener { folder ->
            localBoxFoldersListPresenter.onClickFilesFolder(folder)
        }

        binding?.recyclerView?.let {
            it.adapter = fileFolderAdapter
            it.layoutManager = LinearLayoutManager(requireContext())
            // Row size does not depend on adapter contents, so RecyclerView can skip re-measuring
            // itself when items change.
            it.setHasFixedSize(true)
        }
    }

    companion object {

        private const val EXTRA_MESSAGE_LOCAL_ID = "extra_message_local_id"
        private const val EXTRA_ATTACHMENT_ID = "extra_attachment_id"
        private const val EXTRA_SELECTED_FILES = "extra_selected_files"
        private const val EXTRA_DELETE_SOURCE_AFTER_COPY = "extra_delete_source_after_copy"
        private const val EXTRA_SELECTED_FILE_PATH = "extra_selected_file_path"

        /**
         * Opens the picker for a message attachment; onViewCreated uses this only when the id is
         * greater than 0.
         */
        fun getNewInstance(messageLocalId: Int, attachmentId: String): LocalBoxFoldersListFragment {
            val fragment = LocalBoxFoldersListFragment()
            val args = Bundle()
            args.putInt(EXTRA_MESSAGE_LOCAL_ID, messageLocalId)
            args.putString(EXTRA_ATTACHMENT_ID, attachmentId)
            fragment.arguments = args
            return fragment
        }

        /**
         * The set is copied into an ArrayList because Bundle stores parcelable lists, and
         * onViewCreated turns it back into a set.
         */
        fun getNewInstance(selectedFiles: Set<SelectedFileViewItem>, deleteSourceAfterCopy: Boolean): LocalBoxFoldersListFragment {
            val fragment = LocalBoxFoldersListFragment()
            val args = Bundle()
            args.putParcelableArrayList(EXTRA_SELECTED_FILES, ArrayList(selectedFiles))
            args.putBoolean(EXTRA_DELETE_SOURCE_AFTER_COPY, deleteSourceAfterCopy)
            fragment.arguments = args
            return fragment
        }

        /**
         * A blank path is ignored by onViewCreated, so no presenter overload is called.
         */
        fun getNewInstance(selectedFilePath: String): LocalBoxFoldersListFragment {
            val fragment = LocalBoxFoldersListFragment()
            val args = Bundle()
            args.putString(EXTRA_SELECTED_FILE_PATH, selectedFilePath)
            fragment.arguments = args
            return fragment
        }
    }
}
