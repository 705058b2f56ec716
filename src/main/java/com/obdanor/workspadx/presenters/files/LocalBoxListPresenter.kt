/*
 * Presents the files of a local box folder and turns user actions into calls on
 * localBoxInteractor, fileFolderInteractor and the router. onStart subscribes to the current
 * folder stream and keeps only LocalBoxFolder values. For each folder it resets the toolbar, drops
 * multichoice and loads that folder's items into the view through handleSuccessLoadingItems.
 * Moving between folders only sets the current folder; the list is loaded by that subscription.
 * Create, delete, photo and import actions reload the current folder's items themselves. Selection
 * lives in the shared selectedFiles list, sort order in currentSort, and onStop disposes the
 * subscription that onStart made.
 */
package com.obdanor.workspadx.presenters.files

import android.content.Context
import android.net.Uri
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.FileSortType
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.data.interactor.FileFolderInteractor
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.files.BaseFilesListPresenter
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class LocalBoxListPresenter @Inject constructor(
    private val view: LocalBoxListContract.View,
    private val localBoxInteractor: LocalBoxInteractor,
    private val fileFolderInteractor: FileFolderInteractor,
    private val themeInteractor: ThemeInteractor,
    private val router: Router
) : BaseFilesListPresenter(view),
    LocalBoxListContract.Presenter {

    // <editor-fold desc="Variables">
    private var currentFolderDisposable: Disposable? = null
    // </editor-fold>

    // <editor-fold desc="Presenter methods">
    override fun onViewCreated() {
        // Dispatchers.Unconfined runs this block on the calling thread up to its first suspension
        // point, so the view setup starts at once when the view is created.
        launch(Dispatchers.Unconfined) {
            val isLite = themeInteractor.isLite(Dispatchers.Unconfined)
            val isCompact = themeInteractor.isCompact(Dispatchers.Unconfined)
            // A divider is added only for the lite theme in its non-compact form.
            if (isLite && !isCompact) {
                view.addDivider()
            }
            // The adapter is given the presenter's own selectedFiles list together with the theme
            // flag.
            view.prepareAdapter(isLite, selectedFiles)
            // The sort is restored from localBoxInteractor, which every sort button writes to, so
            // the saved choice survives a new view.
            currentSort = localBoxInteractor.currentSort
        }
    }

    /**
     * Each folder emitted by fileFolderInteractor is shown and loaded here. After any error the
     * chain is logged and switched to Flowable.never, so no more folders load until the next
     * onStart.
     */
    override fun onStart() {
        super.onStart()

        // подписка на обновление текущей папки
        currentFolderDisposable = fileFolderInteractor.getCurrentFilesFolderFlowable()
            .filter { it is LocalBoxFolder }
            .doOnNext { folder ->
                val isRootFolder = (folder.parentLocalId == 0 && folder.localId == -2)
                // The navigation drawer is enabled only for the folder whose parentLocalId is 0
                // and localId is -2; it is disabled in every other folder.
                isDrawerEnabled = isRootFolder
                view.resetSortButtons()
                view.hideSortButtons()
                view.setTitle(folder.name.orEmpty())
                // Multichoice is ended on every folder change, so a selection made in one folder
                // is not carried into the next.
                deactivateMultichoice()
            }
            .map {
                // Only the id goes on. For each id, checkFilesExisting must complete before
                // getFolderItems runs, and its error ends the stream in the same way as a load
                // error.
                it.localId
            }
            .flatMapSingle { folderId ->
                localBoxInteractor.checkFilesExisting(folderId)
                    .andThen(localBoxInteractor.getFolderItems(folderId))
            }
            .doOnError { throwable ->
                Timber.e(throwable, "onStart: ")
            }
            .onErrorResumeNext { Flowable.never() }
            .doOnNext { items ->
                handleSuccessLoadingItems(items)
            }
            .subscribe()
    }

    override fun onStop() {
        // The disposable is cleared so the next onStart starts a fresh subscription and no folder
        // update reaches a stopped view.
        if (currentFolderDisposable != null && !currentFolderDisposable!!.isDisposed) {
            currentFolderDisposable?.dispose()
            currentFolderDisposable = null
        }
        super.onStop()
    }

    override fun onClickCancelMultichoice() {
        deactivateMultichoice()
    }

    override fun onBackClicked() {
        handleBack()
    }

    /**
     * The hardware back key first leaves multichoice mode and goes up a folder only when no
     * selection is active.
     */
    override fun onHardwareBackPressed() {
        if (isMultichoiceMode) {
            deactivateMultichoice()
        } else {
            handleBack()
        }
    }

    /**
     * Goes up one level: looks up the folder whose localId equals the current parentLocalId and
     * makes it current. If there is no such folder, the drawer opens instead. All errors are
     * swallowed by onErrorComplete.
     */
    private fun handleBack() {
        fileFolderInteractor.getCurrentFilesFolder()
            .flatMap { fileFolderInteractor.getFilesFolderByLocalId(it.parentLocalId) }
            .flatMapCompletable {
                if (it != null) {
                    fileFolderInteractor.setCurrentFilesFolder(it)
                } else {
                    // A null parent is turned into a NullPointerException only as a signal for the
                    // error handler below.
                    Completable.error(NullPointerException())
                }
            }
            .doOnError { throwable ->
                if (throwable is NullPointerException) {
                    // This is the only path that opens the drawer from back navigation; any other
                    // error is only logged.
                    view.openNavigationDrawer()
                } else {
                    Timber.e(throwable, "back: ")
                }
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * A folder is entered by making it current, and the onStart subscription then loads it. A file
     * opens in FileScreen only when FileUtils accepts its device path.
     */
    override fun onClickFile(file: FileViewItem) {
        if (file.isFolder) {
            // перемещение внутрь папки
            fileFolderInteractor.getFilesFolderByLocalId(file.localId)
                .flatMapCompletable {
                    fileFolderInteractor.setCurrentFilesFolder(it)
                }
                .doOnError {
                    Timber.e(it, "onClickFile: ")
                }
                .onErrorComplete()
                .subscribe()
        } else {
            // открытие файла
            fileFolderInteractor.getCurrentFilesFolder()
                .doOnSuccess { folder ->
                    if (FileUtils.isSupportFile(file.devicePath)) {
                        // The current folder's name is passed along so the file screen can show
                        // where the file lives.
                        router.navigateTo(
                            Screens.FileScreen(
                                file.localId,
                                file.name,
                                file.type,
                                file.devicePath,
                                file.date,
                                folder.name.orEmpty(),
                                false
                            )
                        )
                    } else {
                        view.showWarningSnackbar(R.string.type_not_supported, 5000)
                    }
                }
                .doOnError {
                    Timber.e(it, "onClickFile: ")
                }
                .onErrorResumeNext { Single.never() }
                .subscribe()
        }
    }

    override fun onClickFloatingActionButton() {
        // The view is told the new state before the flag flips, so both end up matching: a closed
        // fab opens and an open fab closes.
        view.toggleFab(!isFabOpened)
        isFabOpened = !isFabOpened
    }

    override fun onClickNewFloatingButton() {
        view.showCreateDialog()
    }

    /**
     * Gives the create dialog the names of the folders already in the current folder; names of
     * files are left out.
     */
    override fun onClickNewFolder() {
        fileFolderInteractor.getCurrentFilesFolder()
            .flatMap {
                localBoxInteractor.getFolderItems(it.localId)
            }
            .map { list ->
                list.filter { it.isFolder }.map { it.name }
            }
            .doOnSuccess {
                view.showCreateFolderDialog(it)
            }
            .subscribe()
    }

    /**
     * The created folder's result is discarded. Only completion matters, after which the current
     * folder's items are read again and shown.
     */
    override fun onClickFolderCreated(name: String) {
        fileFolderInteractor.getCurrentFilesFolder()
            .flatMap { folder ->
                localBoxInteractor.createFilesFolder(folder.localId, folder.path, name)
                    .ignoreElement()
                    .andThen(localBoxInteractor.getFolderItems(folder.localId))
            }
            .doOnSuccess { items ->
                handleSuccessLoadingItems(items)
            }
            .doOnError {
                Timber.e(it, "onClickFolderCreated: ")
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    /**
     * The steps run in order: rename on disk, send the refresh event, re-read the item, then read
     * the folder. The reloaded list is not put into the adapter; only the renamed row is updated
     * and re-sorted.
     */
    override fun onClickRenameOk(newName: String, item: FileViewItem) {
        fileFolderInteractor.getCurrentFilesFolder()
            .flatMap { folder ->
                localBoxInteractor.renameFile(item.localId, item.devicePath, newName)
                    .andThen(localBoxInteractor.sendRefreshFoldersEventCompletable())
                    .andThen(localBoxInteractor.getItem(item.localId)
                        .doOnSuccess {
                            // The fresh values are copied into the same FileViewItem that the
                            // adapter and selection hold, so changeItem can find it and show the
                            // new name and path.
                            item.name = it.name
                            item.relativePath = it.relativePath
                            item.devicePath = it.devicePath
                            item.type = it.type
                        }
                        .ignoreElement())
                    .andThen(localBoxInteractor.getFolderItems(folder.localId))
            }
            .doOnSuccess { items ->
                val selectedItemPath = selectedFiles.firstOrNull()
                // The selection is rebuilt. In multichoice mode it holds only the renamed item,
                // keeping the first old entry's selectedPath, or "" when there was none.
                selectedFiles.clear()

                if (isMultichoiceMode) {
                    selectedFiles.add(
                        SelectedFileViewItem(
                            item,
                            selectedItemPath?.selectedPath ?: ""
                        )
                    )
                }
                view.changeItem(item)

                // повторный вызов сортировки для корректировки позиции измененного файла
                when (currentSort) {
                    // Re-sorting moves the renamed row to its new place. For a currentSort of any
                    // other value, the row stays where it is.
                    FileSortType.BY_NAME -> view.sortByName()
                    FileSortType.BY_TYPE -> view.sortByType()
                    FileSortType.BY_DATE -> view.sortByDate()
                    else -> {}
                }
            }
            .doOnError {
                Timber.e(it, "onClickRenameOk: ")
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    /**
     * A long click switches multichoice: it ends the mode if it is on; otherwise it selects the
     * file and only then activates the mode.
     */
    override fun onLongClickFile(file: FileViewItem, multichoiceEnabled: Boolean) {
        if (multichoiceEnabled) {
            deactivateMultichoice()
        } else {
            selectFileCompletable(file)
                .andThen(Completable.fromAction { activateMultichoice() })
                .subscribe()
        }
    }

    override fun onClickSorting(isVisible: Boolean) {
        if (isVisible) {
            view.hideSortButtons()
        } else {
            view.showSortButtons(currentSort)
        }
    }

    /**
     * Both the presenter field and the interactor are set, so the next onViewCreated restores this
     * sort.
     */
    override fun onClickNameSortButton() {
        currentSort = FileSortType.BY_NAME
        localBoxInteractor.currentSort = FileSortType.BY_NAME
        view.sortByName()
    }

    override fun onClickTypeSortButton() {
        currentSort = FileSortType.BY_TYPE
        localBoxInteractor.currentSort = FileSortType.BY_TYPE
        view.sortByType()
    }

    override fun onClickDateSortButton() {
        currentSort = FileSortType.BY_DATE
        localBoxInteractor.currentSort = FileSortType.BY_DATE
        view.sortByDate()
    }

    override fun onClickOpenIn(context: Context) {
        // Open-in works only with exactly one item selected; with zero or several selected nothing
        // happens.
        if (selectedFiles.size == 1) {
            val item = selectedFiles.first().fileViewItem
            val intent = CommonUtils.prepareOpenInIntent(
                context,
                item.devicePath,
                item.name
            )
            view.openIn(intent)
        }
    }

    override fun onActivityNotFoundException() {
        view.showMessage(R.string.no_applications_for_handle_this_file)
    }

    /**
     * Selected folders are expanded through getFolderItemsRecursively, keeping only their
     * non-folder items, while plain files pass as they are. The lists are then joined and the
     * total size is checked against 10485760 bytes. selectedFiles is read when the chain is
     * subscribed.
     */
    override fun onClickSendViaEmail() {
        Flowable.fromIterable(selectedFiles)
            .flatMapSingle { item ->
                if (item.fileViewItem.isFolder) {
                    localBoxInteractor.getFolderItemsRecursively(item.fileViewItem.localId)
                        .map { subItems ->
                            subItems.filter { !it.isFolder }
                        }
                } else {
                    Single.just(listOf(item.fileViewItem))
                }
            }
            .toList()
            .map { lists ->
                val result = arrayListOf<FileViewItem>()
                // Flattens the list of lists. For example, a folder with two files plus one
                // selected file gives three items.
                lists.forEach {
                    result.addAll(it)
                }
                result
            }
            .doOnSuccess { files ->
                val filesIds = files.map { it.localId }
                // Sizes are summed in Long from 0L. For example, 6000000 + 5000000 = 11000000,
                // which is not below 10485760, so with two ids the total-size dialog is shown.
                val sum = files.map { it.size }.fold(0L) { a, b -> a + b }
                if (filesIds.isNotEmpty()) {
                    if (sum < 10485760L) {
                        router.navigateTo(
                            Screens.MailEditScreenLocalBoxFiles(
                                filesIds
                            )
                        )
                        view.disableMultichoiceMode()
                    } else if (sum >= 10485760L && filesIds.size > 1) {
                        view.showLimitIsExceedDialog(R.string.the_allowed_total_size_of_the_attachment_has_been_exceeded_10_mb)
                    } else if (sum >= 10485760L && filesIds.size == 1) {
                        view.showLimitIsExceedDialog(R.string.the_allowed_total_size_of_the_one_file_has_been_exceeded_10_mb)
                    }
                } else {
                    // An empty result, from no selection or from folders holding no files, opens a
                    // blank new mail instead.
                    router.navigateTo(Screens.NewMailScreen())
                    view.disableMultichoiceMode()
                }
            }
            .subscribe()
    }

    override fun onClickCopy() {
        if (selectedFiles.isNotEmpty()) {
            // The selection is copied into a set before deactivateMultichoice runs, so the target
            // screen gets its own collection. Copy and move differ only in the boolean passed.
            val items = this.selectedFiles.toSet()
            router.navigateTo(Screens.LocalBoxFoldersListScreen(items, false))
            deactivateMultichoice()
        } else {
            view.showMessage(R.string.select_items)
        }
    }

    override fun onClickMove() {
        if (selectedFiles.isNotEmpty()) {
            val items = this.selectedFiles.toSet()
            router.navigateTo(Screens.LocalBoxFoldersListScreen(items, true))
            deactivateMultichoice()
        } else {
            view.showMessage(R.string.select_items)
        }
    }

    override fun onClickToPack() {
        view.showMessage(R.string.in_developing)
    }

    override fun onClickDeleteLocalCopy() {
        if (selectedFiles.isNotEmpty()) {
            view.showDeleteSelectedItemsDialog()
        } else {
            view.showMessage(R.string.select_items)
        }
    }

    /**
     * deactivateMultichoice runs only after all deletions complete. The folder is then reloaded;
     * on error the chain is logged and never finishes.
     */
    override fun onClickDeleteSelectedOk() {
        localBoxInteractor.deleteItems(selectedFiles.map { it.fileViewItem })
            .doOnComplete {
                deactivateMultichoice()
            }
            .andThen(fileFolderInteractor.getCurrentFilesFolder())
            .flatMap { folder ->
                localBoxInteractor.getFolderItems(folder.localId)
            }
            .doOnSuccess { items ->
                handleSuccessLoadingItems(items)
            }
            .doOnError {
                Timber.e(it, "onClickDeleteLocalCopy: ")
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    /**
     * Deletes one item and then reloads the folder. The first error handler logs every deletion
     * error, but only FileNotFoundException is then treated as success.
     */
    override fun onClickDeleteOk(item: FileViewItem) {
        localBoxInteractor.deleteItem(item)
            .doOnError {
                Timber.e(it, "onClickDeleteOk: ")
            }
            .onErrorComplete {
                // A file that is already gone counts as deleted, so its selection is still cleaned
                // up and the list still refreshes. Other errors skip to the logging below.
                it is FileNotFoundException
            }
            .andThen(
                Completable.fromAction {
                    // Entries are removed by equality with the deleted FileViewItem, not by
                    // localId.
                    selectedFiles.removeAll {
                        it.fileViewItem == item
                    }
                }
            )
            .andThen(fileFolderInteractor.getCurrentFilesFolder())
            .flatMap {
                localBoxInteractor.getFolderItems(it.localId)
            }
            .doOnSuccess { items ->
                handleSuccessLoadingItems(items)
            }
            .doOnError {
                Timber.e(it, "onClickDeleteOk: ")
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    override fun onSelectFile(file: FileViewItem) {
        selectFileCompletable(file).subscribe()
    }

    override fun onDeselectFile(file: FileViewItem) {
        // Deselection matches by localId, so an equal-id entry is removed even if it is another
        // object. The menu then gets the remaining count and whether any folder is left.
        val selectedItem = selectedFiles.firstOrNull { it.fileViewItem.localId == file.localId }

        if (selectedItem != null) {
            selectedFiles.remove(selectedItem)
            val selectedItemsSize = selectedFiles.size
            val hasFolders = selectedFiles.any { it.fileViewItem.isFolder }
            view.updateMultichoiceMenu(selectedItemsSize, hasFolders, isLocalFileSelected = true, isServerFileSelected = false)
        }
    }

    override fun onClickRename() {
        // Rename needs exactly one selected item. Folders and files get different lists of names
        // for the dialog.
        if (selectedFiles.size == 1) {
            val selectedItem = selectedFiles.firstOrNull()?.fileViewItem
            if (selectedItem != null) {
                if (selectedItem.isFolder) {
                    prepareShowFolderDialog(selectedItem)
                } else {
                    prepareShowFileDialog(selectedItem)
                }.subscribe()
            }
        }
    }

    override fun onClickNewNote() {
        view.showMessage(R.string.in_developing)
    }

    override fun onClickNewDocument() {
        view.showMessage(R.string.in_developing)
    }

    override fun onClickNewTable() {
        view.showMessage(R.string.in_developing)
    }

    override fun onClickNewPresentation() {
        view.showMessage(R.string.in_developing)
    }

    /**
     * The view receives the file created in the current folder's path for the camera. On failure
     * the user sees an error snackbar, and the chain completes.
     */
    override fun onClickTakePhotoFloatingButton() {
        fileFolderInteractor.getCurrentFilesFolder()
            .flatMap { folder ->
                localBoxInteractor.createFileForImage(folder.path)
            }
            .doOnSuccess {
                view.sendPhotoFromCameraIntent(it)
            }
            .doOnError {
                view.showErrorSnackbar(R.string.error)
                Timber.e(it, "onClickTakePhotoFloatingButton: ")
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The taken photo is registered in the current folder by localId, and the folder's items are
     * reloaded.
     */
    override fun photoTaken(file: File) {
        fileFolderInteractor.getCurrentFilesFolder()
            .flatMap { folder ->
                localBoxInteractor.addImageFile(file, folder.localId)
                    .andThen(localBoxInteractor.getFolderItems(folder.localId))
            }
            .doOnSuccess { items ->
                handleSuccessLoadingItems(items)
            }
            .doOnError {
                Timber.e(it, "photoTaken: ")
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    override fun onClickImportPhotoFloatingButton() {
        view.openFileChooser()
    }

    /**
     * The picked image is copied into the current folder's path and id, and the folder is
     * reloaded.
     */
    override fun onImagePicked(imageUri: Uri) {
        fileFolderInteractor.getCurrentFilesFolder()
            .flatMap { folder ->
                localBoxInteractor.copyImageByUri(folder.localId, folder.path, imageUri)
                    .andThen(localBoxInteractor.getFolderItems(folder.localId))
            }
            .doOnSuccess { items ->
                handleSuccessLoadingItems(items)
            }
            .doOnError {
                Timber.e(it, "onImagePicked: ")
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    override fun onSwipeRename(file: FileViewItem) {
        if (file.isFolder) {
            prepareShowFolderDialog(file).subscribe()
        } else {
            prepareShowFileDialog(file).subscribe()
        }
    }

    override fun onSwipeDelete(file: FileViewItem) {
        view.showDeleteDialog(file)
    }

    override fun onSwipeAddToMessage(file: FileViewItem) {
        // A single file may be attached only when it is strictly below 10485760 bytes; a file of
        // exactly that size gets the limit dialog.
        if (file.size < 10485760L) {
            router.navigateTo(Screens.MailEditScreenLocalBoxFile(file.localId))
        } else {
            view.showLimitIsExceedDialog(R.string.the_allowed_total_size_of_the_one_file_has_been_exceeded_10_mb)
        }
    }
    // </editor-fold>

    // <editor-fold desc="Private methods">
    private fun selectFileCompletable(file: FileViewItem): Completable {
        // Each selection records the current folder's path with the file. The menu then gets the
        // new count and whether any folder is selected; for example, one file plus one folder
        // gives 2 and true.
        return fileFolderInteractor.getCurrentFilesFolder()
            .doOnSuccess { folder ->
                selectedFiles.add(SelectedFileViewItem(file, folder.path))
                val selectedItemsSize = selectedFiles.size
                val hasFolders = selectedFiles.any { it.fileViewItem.isFolder }
                view.updateMultichoiceMenu(selectedItemsSize, hasFolders, isLocalFileSelected = true, isServerFileSelected = false)
            }
            .ignoreElement()
    }

    /**
     * The rename dialog for a folder gets the names of the other folders in the current folder,
     * leaving out the item's own name.
     */
    private fun prepareShowFolderDialog(item: FileViewItem): Completable {
        return fileFolderInteractor.getCurrentFilesFolder()
                .flatMap { folder ->
                    localBoxInteractor.getFolderItems(folder.localId)
                }
                .map { items ->
                    items.filter {
                        it.isFolder && it.name != item.name
                    }.map {
                        it.name
                    }
                }
                .doOnSuccess {
                    view.showRenameFileDialog(item, it)
                }
                .ignoreElement()
    }

    /**
     * Offers the names of the other files of the same type in the current folder, for the
     * rename dialog's duplicate check.
     */
    private fun prepareShowFileDialog(item: FileViewItem): Completable {
        return fileFolderInteractor.getCurrentFilesFolder()
                .flatMap { folder ->
                    localBoxInteractor.getFolderItems(folder.localId)
                }
                .map { items ->
                    items.filter {
                        // Only files of the same type are offered, so a file of another type with
                        // the same name is not among the names.
                        !it.isFolder && it.type == item.type && it.name != item.name
                    }.map {
                        it.name
                    }
                }
                .doOnSuccess {
                    view.showRenameFileDialog(item, it)
                }
                .ignoreElement()
    }

    private fun handleSuccessLoadingItems(items: List<FileViewItem>) {
        // The items are sorted by getSortedItems, but the empty-text flag comes from the incoming
        // list, which has the same size.
        val sortedItems = getSortedItems(items)
        view.setAdapterItems(sortedItems)
        view.setShowEmptyText(items.isEmpty())
        hideFabGroup()
    }
    // </editor-fold>
}
