/*
 * Shows the server's file list as a passive view. Every user action is forwarded to the injected
 * presenter: file taps, the floating buttons, swipe refresh, sort buttons, back presses and dialog
 * confirmations. The presenter then drives the screen back through the View contract methods,
 * which change the adapter, dialogs, status texts and the inherited menu flags. The adapter is
 * built at construction, but its listener only reaches the presenter when an event fires, after
 * injection. View binding exists only between onCreateView and onDestroyView, so view-touching
 * methods go through a nullable binding and do nothing when no view is present.
 */
package com.obdanor.workspadx.view.files

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.databinding.FragmentServerFilesListBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.files.ServerFilesListContract
import com.obdanor.workspadx.view.BackButtonListener
import com.obdanor.workspadx.view.activity.DrawerActivity
import com.obdanor.workspadx.view.files.adapters.FilesAdapter
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem
import javax.inject.Inject

class ServerFilesListFragment : BaseFilesListFragment(), ServerFilesListContract.View, BackButtonListener {

    /**
     * Injected lateinit field, so reading it before injection throws; getPresenter and every
     * listener below read it.
     */
    @Inject
    lateinit var serverFilesListPresenter: ServerFilesListContract.Presenter

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever the fragment has no
     * view.
     */
    private var _binding: FragmentServerFilesListBinding? = null
    private val binding get() = _binding

    /**
     * Cached dialogs let repeated show calls reuse one instance instead of stacking new ones; the
     * hide methods reset them to null.
     */
    private var uploadDialog: Dialog? = null
    private var downloadDialog: Dialog? = null

    override fun getPresenter(): BasePresenterInterface {
        return serverFilesListPresenter
    }

    /**
     * Runs at construction, before onCreate, so the inherited adapter is created once per fragment
     * instance and outlives any view recreation; the lambdas only touch the presenter later, on
     * user events.
     */
    init {
        filesAdapter = FilesAdapter(object : FilesAdapter.FilesAdapterActionsListener {
            override fun onClickFile(file: FileViewItem) {
                serverFilesListPresenter.onClickFile(file)
            }

            override fun onSelectFile(file: FileViewItem) {
                serverFilesListPresenter.onSelectFile(file)
            }

            override fun onDeselectFile(file: FileViewItem) {
                serverFilesListPresenter.onDeselectFile(file)
            }

            override fun onLongClickFile(file: FileViewItem, multichoiceEnabled: Boolean) {
                serverFilesListPresenter.onLongClickFile(file, multichoiceEnabled)
            }

        })
        // Both inherited visibility flags are turned on here, unlike the enabled flags, which the
        // presenter toggles through the enable and disable methods.
        isUploadVisible = true
        isDownloadVisible = true
    }

    /**
     * The presenter's onCreate is called once per fragment instance, before any view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        serverFilesListPresenter.onCreate()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Without this call the fragment's options menu callbacks would not run, so the upload and
        // download items would never appear.
        setHasOptionsMenu(true)
        val view = FragmentServerFilesListBinding.inflate(layoutInflater, container, false)
        _binding = view
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if inflation left no binding, so nothing below runs without views.
        val bind = binding ?: return
        // The title is cleared before the presenter's onViewCreated, so any title the presenter
        // sets through setTitle is not overwritten.
        bind.sortAppBarLayout.toolbar.title = ""
        serverFilesListPresenter.onViewCreated()

        (activity as? AppCompatActivity)?.setSupportActionBar(bind.sortAppBarLayout.toolbar)

        bind.fabLayout.floatingButton.setOnClickListener {
            serverFilesListPresenter.onClickFloatingActionButton()
        }

        bind.fabLayout.newFloatingButton.setOnClickListener {
            serverFilesListPresenter.onClickNewFloatingButton()
        }

        bind.fabLayout.takePhotoFloatingButton.setOnClickListener {
            serverFilesListPresenter.onClickTakePhotoFloatingButton()
        }

        bind.fabLayout.importPhotoFloatingButton.setOnClickListener {
            serverFilesListPresenter.onClickImportPhotoFloatingButton()
        }

        bind.fabLayout.shadowView.setOnClickListener {
            serverFilesListPresenter.onClickShadowView()
        }

        // setOnClickListener above makes the view clickable, so this must come after it to start
        // the shadow as non-clickable.
        bind.fabLayout.shadowView.isClickable = false

        bind.swipeRefreshLayout.setOnRefreshListener {
            serverFilesListPresenter.onSwipeRefresh()
        }

        // Each sort handler notifies the presenter first, then passes the tapped view to
        // prepareButtons followed by the other two sort views.
        bind.sortAppBarLayout.nameSortTextView.setOnClickListener {
            serverFilesListPresenter.onClickNameSortButton()
            prepareButtons(it as TextView, bind.sortAppBarLayout.typeSortTextView, bind.sortAppBarLayout.dateSortTextView)
        }


        bind.sortAppBarLayout.typeSortTextView.setOnClickListener {
            serverFilesListPresenter.onClickTypeSortButton()
            prepareButtons(it as TextView, bind.sortAppBarLayout.nameSortTextView, bind.sortAppBarLayout.dateSortTextView)
        }


        bind.sortAppBarLayout.dateSortTextView.setOnClickListener {
            serverFilesListPresenter.onClickDateSortButton()
            prepareButtons(it as TextView, bind.sortAppBarLayout.nameSortTextView, bind.sortAppBarLayout.typeSortTextView)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed views; later presenter calls that use
        // binding become no-ops.
        _binding = null
    }

    /**
     * The four enable/disable methods only flip inherited flags and ask the activity to rebuild
     * its options menu; nothing happens to the menu if the fragment has no activity.
     */
    override fun enableUploadButton() {
        uploadEnabled = true
        activity?.invalidateOptionsMenu()
    }

    override fun showLimitIsExceedDialog(stringResource: Int) {
        DialogsHelper.showLimitIsExceedDialog(requireContext(), stringResource)
    }

    /**
     * Does nothing if the host activity does not implement ApiErrorListener.
     */
    override fun onUnauthorizedInWorkspadService() {
        (activity as? ApiErrorListener)?.onUnauthorizedInWorkspadService()
    }

    override fun disableUploadButton() {
        uploadEnabled = false
        activity?.invalidateOptionsMenu()
    }

    override fun enableDownloadButton() {
        downloadEnabled = true
        activity?.invalidateOptionsMenu()
    }

    override fun disableDownloadButton() {
        downloadEnabled = false
        activity?.invalidateOptionsMenu()
    }

    /**
     * Only the OK button reaches the presenter, which then deletes the selected files from both
     * server and device; dismissing the dialog sends nothing.
     */
    override fun showDeleteServerFilesDialog() {
        DialogsHelper.showDeleteSelectedItemsDialog(
            requireContext(),
            object : DialogsHelper.OnClickOkListener {
                override fun onClickOk() {
                    serverFilesListPresenter.onClickDeleteSelectedFilesFromServerAndDeviceOk()
                }

            })
    }

    override fun showDeleteLocalCopiesDialog() {
        DialogsHelper.showDeleteSelectedItemsDialog(
            requireContext(),
            object : DialogsHelper.OnClickOkListener {
                override fun onClickOk() {
                    serverFilesListPresenter.onClickDeleteSelectedLocalCopiesOk()
                }

            })
    }

    override fun notifyFileLoadingStarted(path: String) {
        filesAdapter.notifyFileLoadingStarted(path)
    }

    override fun notifyFileLoadingError(path: String) {
        filesAdapter.notifyFileLoadingError(path)
    }

    override fun notifyFileLoaded(path: String) {
        filesAdapter.notifyFileLoaded(path)
    }

    /**
     * The first call creates the dialog through DialogsHelper and caches it; later calls reuse it
     * and call show only when it is not already showing. For example, show, show, hide, show
     * creates two dialogs in total.
     */
    override fun showUploadDialog() {
        if(uploadDialog == null) {
            uploadDialog = DialogsHelper.showUploadDialog(requireContext())
        } else {
            if(uploadDialog?.isShowing != true) {
                uploadDialog?.show()
            }
        }
    }

    /**
     * Clearing the reference after dismiss makes the next showUploadDialog build a fresh dialog.
     */
    override fun hideUploadDialog() {
        uploadDialog?.dismiss()
        uploadDialog = null
    }

    /**
     * Same create-or-reshow rule as the upload dialog, with its own cached instance.
     */
    override fun showDownloadDialog() {
        if(downloadDialog == null) {
            downloadDialog = DialogsHelper.showDownloadDialog(requireContext())
        } else {
            if(downloadDialog?.isShowing != true) {
                downloadDialog?.show()
            }
        }

    }

    override fun hideDownloadDialog() {
        downloadDialog?.dismiss()
        downloadDialog = null
    }

    override fun updateItem(item: FileViewItem) {
        filesAdapter.updateItem(item)
    }


    override fun notifyFileLoadingStopped(filePath: String) {
        filesAdapter.notifyFileLoadingStopped(filePath)
    }

    override fun setAdapterItems(files: List<FileViewItem>) {
        filesAdapter.setItems(files)
    }

    /**
     * Every call adds one more decoration to the RecyclerView; the !! throws if the drawable
     * resource cannot be loaded.
     */
    override fun addDivider() {
        val divider = DividerItemDecoration(
            requireContext(),
            DividerItemDecoration.VERTICAL
        )
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.divider_mail_items
        )!!
        divider.setDrawable(drawable)
        binding?.recyclerView?.addItemDecoration(divider)
    }

    /**
     * The adapter's mode, selection set and conflict listener are set before it is attached, so it
     * binds with them from the start.
     */
    override fun prepareAdapter(isLite: Boolean,
                                selectedFiles: Set<SelectedFileViewItem>,
                                filesConflictListener: FilesAdapter.FilesConflictListener) {
        filesAdapter.isLite = isLite
        filesAdapter.selectedFiles = selectedFiles
        filesAdapter.filesConflictListener = filesConflictListener
        binding?.recyclerView?.adapter = filesAdapter
        binding?.recyclerView?.layoutManager =
            LinearLayoutManager(requireContext())
    }

    /**
     * Both choices pass the file back to the presenter, which decides whether the device or the
     * server copy is kept.
     */
    override fun showConflictDialog(file: FileViewItem) {
        DialogsHelper.showFileConflictDialog(
            requireContext(),
            file,
            object: DialogsHelper.OnClickConflictListener {
                override fun onClickDownloadToDevice(file: FileViewItem) {
                    serverFilesListPresenter.onClickConflictDownloadToDevice(file)
                }

                override fun onClickUploadToServer(file: FileViewItem) {
                    serverFilesListPresenter.onClickConflictUploadToServer(file)
                }
            }
        )
    }

    override fun showErrorText(@StringRes resId: Int) {
        binding?.errorTextView?.apply {
            setText(resId)
            isVisible = true
        }
    }

    override fun hideErrorText() {
        binding?.errorTextView?.isVisible = false
    }

    override fun showEmptyFolderText() {
        binding?.folderIsEmptyTextView?.isVisible = true
    }

    /**
     * Only shows the text when the adapter holds no items; with three items listed, the call
     * changes nothing.
     */
    override fun showEmptyFolderTextIfAdapterIsEmpty() {
        if(filesAdapter.itemCount == 0) {
            binding?.folderIsEmptyTextView?.isVisible = true
        }
    }

    override fun showLoadingTextIfAdapterIsEmpty() {
        if(filesAdapter.itemCount == 0) {
            binding?.loadingTextView?.isVisible = true
        }
    }

    override fun showLoadingText() {
        binding?.loadingTextView?.isVisible = true
    }

    override fun hideLoadingText() {
        binding?.loadingTextView?.isVisible = false
    }

    override fun hideEmptyFolderText() {
        binding?.folderIsEmptyTextView?.isVisible = false
    }

    /**
     * Always returns true, so the back press counts as handled here and the presenter alone
     * decides what navigation follows.
     */
    override fun onBackPressed(): Boolean {
        serverFilesListPresenter.onHardwareBackPressed()
        return true
    }

    /**
     * Does nothing if the host is not a DrawerActivity.
     */
    override fun openNavigationDrawer() {
        (activity as? DrawerActivity)?.openDrawer()
    }

    override fun setTitle(title: String) {
        binding?.sortAppBarLayout?.toolbar?.title = title
    }

    override fun showSwipeRefresh() {
        binding?.swipeRefreshLayout?.isRefreshing = true
    }

    override fun hideSwipeRefresh() {
        // The reset is posted to the layout's message queue and runs after the current work, using
        // the binding captured at call time.
        binding?.let { bind ->
            bind.swipeRefreshLayout.post {
                bind.swipeRefreshLayout.isRefreshing = false
            }
        }
    }

    override fun changeItem(item: FileViewItem) {
        filesAdapter.changeItem(item)
    }

}
