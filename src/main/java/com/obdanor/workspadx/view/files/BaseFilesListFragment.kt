/*
 * Base fragment that shows a file list and acts as the view for a presenter. Every user action
 * (options menu, create dialog, swipes, toolbar navigation, camera and gallery results) goes to
 * the presenter, cast to BaseFilesListPresenterInterface. The presenter pushes state back through
 * the view methods. Selection state lives in private fields, and each update calls
 * invalidateOptionsMenu so onCreateOptionsMenu rebuilds item visibility from those fields. The
 * lateinit views are bound in onViewCreated, and a subclass must assign filesAdapter, before any
 * view method or swipe uses them.
 */
package com.obdanor.workspadx.view.files

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.provider.MediaStore
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.FileSortType
import com.obdanor.workspadx.utils.UIUtils
import com.obdanor.workspadx.utils.animateAlphaTransition
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.files.adapters.FilesAdapter
import com.obdanor.workspadx.view.files.entities.FileViewItem
import timber.log.Timber
import java.io.File

abstract class BaseFilesListFragment : BaseFragment(), BaseFilesListView {
    /**
     * Menu state read by onCreateOptionsMenu; it is written by showMultichoiceMenu,
     * hideMultichoiceMenu and updateMultichoiceMenu.
     */
    private var multichoiceMenuEnabled = false
    private var selectedFilesCount = 0
    private var isFolderSelected = false
    /**
     * Starts as true, so "delete local copy" is enabled until the presenter reports the first
     * selection.
     */
    private var isLocalFileSelected = true
    private var isServerFileSelected = false
    /**
     * Set by subclasses; the two visibility flags add to the selection check that gates the upload
     * and download items, and hideMultichoiceMenu clears the two enabled flags.
     */
    protected var isUploadVisible = false
    protected var isDownloadVisible = false
    /**
     * Kept so onDestroyView can dismiss them while the window still exists.
     */
    private var createDialog: Dialog? = null
    private var createFolderDialog: Dialog? = null
    /**
     * Target file for the camera output. It is set before the camera launches and cleared once the
     * result reaches the presenter, and it survives recreation through onSaveInstanceState.
     */
    private var requestedPhotoFile: File? = null
    /**
     * A subclass must assign this before multichoice, sort or swipe calls; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var filesAdapter: FilesAdapter
    protected var uploadEnabled = false
    protected var downloadEnabled = false
    private lateinit var floatingButton: FloatingActionButton
    private lateinit var newFloatingButton: FloatingActionButton
    private lateinit var takePhotoFloatingButton: FloatingActionButton
    private lateinit var importPhotoFloatingButton: FloatingActionButton
    private lateinit var shadowView: View
    private lateinit var nameSortTextView: TextView
    private lateinit var typeSortTextView: TextView
    private lateinit var dateSortTextView: TextView
    private lateinit var sortContainer: View
    private lateinit var addDrawable: Drawable
    private lateinit var closeDrawable: Drawable
    private lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView

    /**
     * The launchers are registered as property initializers, so registration happens while the
     * fragment is constructed, which the Activity Result API requires before the fragment reaches
     * the created state.
     */
    private val requestPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // Uses the requestedPhotoFile that sendPhotoFromCameraIntent stored before it asked
            // for the permission.
            startCamera()
        } else {
            showHighlightSnackbar(R.string.permissions_grant_in_device)
        }
    }

    private val fileChooserActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val resultCode = result.resultCode
                val data = result.data
                // Only RESULT_OK with a non-null content Uri reaches the presenter; a cancelled or
                // empty pick is silently dropped.
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        val imageUri = data.data
                        if (imageUri != null) {
                            (getPresenter() as BaseFilesListPresenterInterface).onImagePicked(imageUri)
                        }
                    }
                }
            }

    private val takePhotoActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                val resultCode = result.resultCode
                if (resultCode == Activity.RESULT_OK) {
                    // The camera writes into the EXTRA_OUTPUT Uri, so the result carries no data;
                    // the file comes from the stored field instead.
                    if (requestedPhotoFile != null) {
                        (getPresenter() as BaseFilesListPresenterInterface).photoTaken(requestedPhotoFile!!)
                        // Cleared so a later camera result cannot hand the same file to the
                        // presenter again.
                        requestedPhotoFile = null
                    } else {
                        Timber.e("onActivityResult: Requested photo file is null!")
                    }
                }
            }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restores a pending photo target so a camera result that arrives after recreation still
        // finds its file.
        savedInstanceState?.getString(KEY_REQUESTED_PHOTO_FILE)?.let { requestedPhotoFile = File(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes null when no photo is pending; getString then returns null on restore and the
        // field stays unset.
        outState.putString(KEY_REQUESTED_PHOTO_FILE, requestedPhotoFile?.absolutePath)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sortContainer = view.findViewById(R.id.sortContainer)
        floatingButton = view.findViewById(R.id.floatingButton)
        newFloatingButton = view.findViewById(R.id.newFloatingButton)
        takePhotoFloatingButton = view.findViewById(R.id.takePhotoFloatingButton)
        importPhotoFloatingButton = view.findViewById(R.id.importPhotoFloatingButton)
        shadowView = view.findViewById(R.id.shadowView)
        nameSortTextView = view.findViewById(R.id.nameSortTextView)
        typeSortTextView = view.findViewById(R.id.typeSortTextView)
        dateSortTextView = view.findViewById(R.id.dateSortTextView)
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.recyclerView)
        // The two FAB icons that toggleFab swaps between the open and closed states.
        closeDrawable = resources.getDrawable(R.drawable.ic_action_close_white)
        addDrawable = resources.getDrawable(R.drawable.ic_action_add)
        // Must run after recyclerView is bound above, because the touch helper attaches to it.
        setupSwipes()
    }

    /**
     * Runs again after every invalidateOptionsMenu. Example: two files selected with no folder
     * gives rename visible but disabled (count is not 1), send via email enabled, and open_in
     * disabled.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.files_list_menu, menu)
        prepareSingleSelectedMenuItems(menu.findItem(R.id.rename))
        val openInMenuItem = menu.findItem(R.id.open_in)
        // Unlike the other items, open_in is visible whenever multichoice is on, even with nothing
        // selected.
        openInMenuItem.isVisible = multichoiceMenuEnabled
        openInMenuItem.isEnabled = selectedFilesCount == 1 && !isFolderSelected
        prepareMultiSelectedMenuItems(
                menu.findItem(R.id.copy),
                menu.findItem(R.id.move),
                menu.findItem(R.id.to_pack),
                menu.findItem(R.id.delete_local_copy)
        )
        val sendViaEmailMenuItem = menu.findItem(R.id.send_via_email)
        sendViaEmailMenuItem.isVisible = multichoiceMenuEnabled && selectedFilesCount > 0
        sendViaEmailMenuItem.isEnabled = selectedFilesCount > 0 && !isFolderSelected
        val deleteMenuItem = menu.findItem(R.id.delete_from_server_and_device)
        deleteMenuItem.isVisible = multichoiceMenuEnabled && selectedFilesCount > 0
        deleteMenuItem.isEnabled = isServerFileSelected
        // delete_local_copy was already set by prepareMultiSelectedMenuItems; these later lines
        // override it, so its enabled state follows isLocalFileSelected and not the count.
        val deleteLocalCopyMenuItem = menu.findItem(R.id.delete_local_copy)
        deleteLocalCopyMenuItem.isVisible = multichoiceMenuEnabled && selectedFilesCount > 0
        deleteLocalCopyMenuItem.isEnabled = isLocalFileSelected
        val uploadMenuItem = menu.findItem(R.id.upload)
        uploadMenuItem.isVisible = multichoiceMenuEnabled && selectedFilesCount > 0 && isUploadVisible
        uploadMenuItem.isEnabled = uploadEnabled
        val downloadMenuItem = menu.findItem(R.id.download)
        downloadMenuItem.isVisible = multichoiceMenuEnabled && selectedFilesCount > 0 && isDownloadVisible
        downloadMenuItem.isEnabled = downloadEnabled
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Dismisses the create dialogs so they do not outlive the view, then drops the references.
     */
    override fun onDestroyView() {
        createDialog?.apply {
            dismiss()
        }
        createDialog = null
        createFolderDialog?.apply {
            dismiss()
        }
        createFolderDialog = null
        super.onDestroyView()
    }

    /**
     * Each handled item forwards to the presenter and returns true to consume the click; unknown
     * ids fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.copy -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickCopy()
                true
            }
            R.id.move -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickMove()
                true
            }
            R.id.to_pack -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickToPack()
                true
            }
            R.id.delete_from_server_and_device -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickDeleteFromServerAndDevice()
                true
            }
            R.id.delete_local_copy -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickDeleteLocalCopy()
                true
            }
            R.id.send_via_email -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickSendViaEmail()
                true
            }
            R.id.sorting -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickSorting(sortContainer.visibility == View.VISIBLE)
                true
            }
            R.id.rename -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickRename()
                true
            }
            R.id.open_in -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickOpenIn(requireContext())
                true
            }
            R.id.upload -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickUpload()
                true
            }
            R.id.download -> {
                (getPresenter() as BaseFilesListPresenterInterface).onClickDownload()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Open shows the close icon, the three secondary buttons and a clickable shadow; closed
     * reverses all of these, and a non-clickable shadow lets touches pass through.
     */
    override fun toggleFab(isFabOpened: Boolean) {
        val fabDrawable = if (isFabOpened) closeDrawable else addDrawable
        floatingButton.setImageDrawable(fabDrawable)
        val fabButtons = arrayOf(newFloatingButton, takePhotoFloatingButton, importPhotoFloatingButton)
        for (fabButton in fabButtons) {
            fabButton.visibility = if (isFabOpened) View.VISIBLE else View.GONE
        }
        shadowView.animateAlphaTransition(isFabOpened)
        shadowView.isClickable = isFabOpened
    }

    override fun showFab() {
        floatingButton.visibility = View.VISIBLE
    }

    override fun hideFab() {
        floatingButton.visibility = View.GONE
    }

    /**
     * activity is null when the fragment is detached, and then the menu refresh is skipped.
     */
    override fun showMultichoiceMenu() {
        multichoiceMenuEnabled = true
        activity?.invalidateOptionsMenu()
    }

    /**
     * Clears the count, the folder flag and the upload/download enablement so the next multichoice
     * session starts with nothing enabled.
     */
    override fun hideMultichoiceMenu() {
        multichoiceMenuEnabled = false
        selectedFilesCount = 0
        isFolderSelected = false
        uploadEnabled = false
        downloadEnabled = false
        activity?.invalidateOptionsMenu()
    }

    override fun enableMultichoiceMode() {
        filesAdapter.enableMultichoiceMode()
    }

    override fun disableMultichoiceMode() {
        filesAdapter.disableMultichoiceMode()
    }

    /**
     * Stores the presenter's selection summary; the menu rebuild it triggers turns these into item
     * visibility and enablement.
     */
    override fun updateMultichoiceMenu(
            selectedFilesCount: Int,
            isFolderSelected: Boolean,
            isLocalFileSelected: Boolean,
            isServerFileSelected: Boolean
    ) {
        this.selectedFilesCount = selectedFilesCount
        this.isFolderSelected = isFolderSelected
        this.isLocalFileSelected = isLocalFileSelected
        this.isServerFileSelected = isServerFileSelected
        activity?.invalidateOptionsMenu()
    }

    /**
     * The current sort's label is made bold and the other two normal; any other enum value leaves
     * the typefaces unchanged but still shows the panel.
     */
    override fun showSortButtons(currentSort: FileSortType) {
        sortContainer.visibility = View.VISIBLE
        when (currentSort) {
            FileSortType.BY_NAME -> prepareButtons(nameSortTextView, typeSortTextView, dateSortTextView)
            FileSortType.BY_TYPE -> prepareButtons(typeSortTextView, nameSortTextView, dateSortTextView)
            FileSortType.BY_DATE -> prepareButtons(dateSortTextView, nameSortTextView, typeSortTextView)
            else -> {}
        }
    }

    override fun hideSortButtons() {
        sortContainer.visibility = View.GONE
    }

    /**
     * Resets the emphasis to name without changing whether the panel is visible.
     */
    override fun resetSortButtons() {
        prepareButtons(nameSortTextView, typeSortTextView, dateSortTextView)
    }

    override fun sortByName() {
        filesAdapter.sortByName()
    }

    override fun sortByDate() {
        filesAdapter.sortByDate()
    }

    override fun sortByType() {
        filesAdapter.sortByType()
    }

    /**
     * The click index is the position in R.array.create_file_types, so indices 0 to 4 must keep
     * that array's order; any other index does nothing.
     */
    override fun showCreateDialog() {
        createDialog = AlertDialog.Builder(requireContext())
                .setItems(R.array.create_file_types) { _: DialogInterface?, i: Int ->
                    when (i) {
                        0 -> (getPresenter() as BaseFilesListPresenterInterface).onClickNewFolder()
                        1 -> (getPresenter() as BaseFilesListPresenterInterface).onClickNewNote()
                        2 -> (getPresenter() as BaseFilesListPresenterInterface).onClickNewDocument()
                        3 -> (getPresenter() as BaseFilesListPresenterInterface).onClickNewTable()
                        4 -> (getPresenter() as BaseFilesListPresenterInterface).onClickNewPresentation()
                    }
                }
                .setTitle(R.string.create)
                .setNegativeButton(R.string.cancel, null)
                .show()
    }

    /**
     * The presenter's list of sibling names goes to the helper, and the entered name returns
     * through onClickFolderCreated.
     */
    override fun showCreateFolderDialog(neighborNames: List<String>) {
        createFolderDialog = DialogsHelper.showCreateFolderDialog(
                requireContext(),
                layoutInflater,
                neighborNames,
                object : DialogsHelper.OnClickListener {
                    override fun onClickOkRename(newName: String) {
                        (getPresenter() as BaseFilesListPresenterInterface).onClickFolderCreated(newName)
                    }
                }
        )
    }

    /**
     * The listener captures item, so the presenter receives the new name together with the
     * original entry.
     */
    override fun showRenameFileDialog(item: FileViewItem, neighborNames: List<String>) {
        DialogsHelper.showRenameFileDialog(
                requireContext(),
                layoutInflater,
                item.name,
                neighborNames,
                item.isFolder,
                object : DialogsHelper.OnClickListener {
                    override fun onClickOkRename(newName: String) {
                        (getPresenter() as BaseFilesListPresenterInterface).onClickRenameOk(newName, item)
                    }
                }
        )
    }

    override fun sendPhotoFromCameraIntent(file: File) {
        // Stored first so both the immediate launch and the post-permission callback read the same
        // file.
        requestedPhotoFile = file
        if (ContextCompat.checkSelfPermission(requireContext(), CAMERA_PERMISSION)
                == PackageManager.PERMISSION_GRANTED
        ) {
            startCamera()
        } else if (shouldShowRequestPermissionRationale(CAMERA_PERMISSION)) {
            showHighlightSnackbar(R.string.permissions_grant_in_device)
        } else {
            requestPermissionLauncher.launch(CAMERA_PERMISSION)
        }
    }

    /**
     * ACTION_GET_CONTENT filtered to image MIME types; the chosen Uri arrives in
     * fileChooserActivityResultLauncher.
     */
    override fun openFileChooser() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        fileChooserActivityResultLauncher.launch(intent)
    }

    /**
     * Multichoice takes priority over root: the close icon cancels selection, the root folder
     * opens the drawer, and any other folder navigates up through the presenter.
     */
    override fun setBackButton(isRootFolder: Boolean, isMultichoiceMode: Boolean) {
        if (isMultichoiceMode) {
            toolbar.setNavigationOnClickListener {
                (getPresenter() as BaseFilesListPresenterInterface).onClickCancelMultichoice()
            }
            toolbar.setNavigationIcon(R.drawable.ic_action_close)
        } else if (isRootFolder) {
            toolbar.setNavigationOnClickListener {
                (activity as? DrawerActivity)?.openDrawer()
            }
            toolbar.setNavigationIcon(R.drawable.ic_action_list)
        } else {
            toolbar.setNavigationOnClickListener { (getPresenter() as BaseFilesListPresenterInterface).onBackClicked() }
            toolbar.setNavigationIcon(R.drawable.ic_baseline_arrow_back_24px)
        }
    }

    /**
     * Bolds the active label and resets every other label to the default typeface.
     */
    protected fun prepareButtons(
            activeButton: TextView,
            vararg inactiveButtons: TextView
    ) {
        activeButton.typeface = Typeface.DEFAULT_BOLD
        for (view in inactiveButtons) {
            view.typeface = Typeface.DEFAULT
        }
    }

    /**
     * The authority must match a FileProvider declared in the manifest that covers the photo
     * file's path. Only the NullPointerException from a missing requestedPhotoFile is caught.
     */
    private fun startCamera() {
        try {
            val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            takePictureIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(
                            requireContext(),
                            "com.obdanor.workspadx.fileprovider",
                            requestedPhotoFile!!
                    )
            )
            takePhotoActivityResultLauncher.launch(takePictureIntent)
        } catch (e: NullPointerException) {
            Timber.e(e, "startCamera: requestedPhotoFile is null")
        }
    }

    /**
     * Used for rename: it is visible with any selection but enabled only when exactly one item is
     * selected.
     */
    private fun prepareSingleSelectedMenuItems(vararg menuItems: MenuItem) {
        for (menuItem in menuItems) {
            menuItem.isVisible = multichoiceMenuEnabled && selectedFilesCount > 0
            menuItem.isEnabled = selectedFilesCount == 1
        }
    }

    /**
     * Items that work on any non-empty selection are enabled whenever at least one item is
     * selected.
     */
    private fun prepareMultiSelectedMenuItems(vararg menuItems: MenuItem) {
        for (menuItem in menuItems) {
            menuItem.isVisible = multichoiceMenuEnabled && selectedFilesCount > 0
            menuItem.isEnabled = selectedFilesCount > 0
        }
    }

    private fun setupSwipes() {
        // Colours and icon size for the swipe backgrounds go to FilesListSwipeCallback; the accent
        // colour is for the left action and red for the right.
        val leftActionColorRes = UIUtils.getAccentColor(requireContext())
        val rightActionColorRes = UIUtils.getRedColor(requireContext())
        val iconSize = resources.getDimensionPixelSize(R.dimen.swipe_icon_size)
        val filesListSwipeCallback = object : FilesListSwipeCallback(
                leftActionColorRes,
                rightActionColorRes,
                iconSize
        ) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                // adapterPosition is -1 (RecyclerView.NO_POSITION) when the holder is no longer
                // bound, and the guard below skips that case.
                val position = viewHolder.adapterPosition
                // Rebinds the swiped row so it returns into place; the list itself changes only
                // through the presenter.
                filesAdapter.notifyItemChanged(position)
                if (position > -1 && filesAdapter.itemCount > 0) {
                    try {
                        val item = filesAdapter.getItemAtPosition(position)
                        // 4 and 8 are ItemTouchHelper.LEFT and ItemTouchHelper.RIGHT. A left swipe
                        // deletes; a right swipe renames a folder or adds a file to a message.
                        when (direction) {
                            4 -> (getPresenter() as BaseFilesListPresenterInterface).onSwipeDelete(item)
                            8 -> {
                                if (item.isFolder) {
                                    (getPresenter() as BaseFilesListPresenterInterface).onSwipeRename(item)
                                } else {
                                    (getPresenter() as BaseFilesListPresenterInterface).onSwipeAddToMessage(item)
                                }
                            }
                        }
                    } catch (e: IndexOutOfBoundsException) {
                        Timber.e(e, "onSwiped: ")
                    }
                }
            }
        }
        val itemTouchHelper = ItemTouchHelper(filesListSwipeCallback)
        itemTouchHelper.attachToRecyclerView(recyclerView)
    }

    companion object {
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA
        /**
         * Bundle key under which the pending photo path is saved and restored.
         */
        private const val KEY_REQUESTED_PHOTO_FILE = "requested_photo_file"
    }
}
