/*
 * Shows and manages the entries of one folder of a remote file source. The presenter follows the
 * folder interactor's current folder and loads that folder's entries, either from the local
 * database or from the server. It then renders the listings that arrive as loading events.
 * Downloads go through the downloader, and its events are matched against two pieces of shared
 * state: conflict resolutions the user asked for, and files belonging to a requested folder
 * download. Both are filled before downloads start and drained as LOADED or ERROR events arrive.
 * User actions work on the selectedFiles collection from the base presenter, and most of them
 * reload the current folder afterwards.
 */
package com.obdanor.workspadx.presenters.files

import android.content.Context
import android.net.Uri

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.db.entities.ServerFileEntity
import com.obdanor.workspadx.data.dto.BaseServerFolderInterface
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.FileConflictType
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FileSortType
import com.obdanor.workspadx.data.dto.ServerFileDto
import com.obdanor.workspadx.data.dto.ServerFolder
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.interactor.FileFolderInteractor
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.presenters.files.entities.ServerFileConflictDto
import com.obdanor.workspadx.utils.EmwDownloader
import com.obdanor.workspadx.utils.FileUtils
import com.obdanor.workspadx.utils.entities.DownloadEvent
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.files.BaseFilesListPresenter
import com.obdanor.workspadx.view.files.adapters.FilesAdapter
import com.obdanor.workspadx.view.files.entities.FileViewItem
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Receives its view, interactors, downloader and router by constructor injection. The selection,
 * multichoice, sort and drawer state it uses come from BaseFilesListPresenter.
 */
class ServerFilesListPresenter @Inject constructor(
    val view: ServerFilesListContract.View,
    private val fileFolderInteractor: FileFolderInteractor,
    private val serverFilesInteractor: ServerFilesInteractor,
    private val themeInteractor: ThemeInteractor,
    private val emwDownloader: EmwDownloader,
    private val router: Router
) : BaseFilesListPresenter(view), ServerFilesListContract.Presenter {

    /**
     * Null until the folder stream in onViewCreated delivers a ServerFolder or SourceFolder.
     * Nearly every action is wrapped in currentFolder?.let, so while it is null those actions
     * silently do nothing.
     */
    private var currentFolder: BaseServerFolderInterface? = null
    /**
     * Set when a folder switch starts and cleared when a folder update ends or the switch fails.
     */
    private val isPerformingTransition = AtomicBoolean(false)
    /**
     * Conflict resolutions waiting for their download to finish. Entries are added by
     * onClickConflictDownloadToDevice, on subscribe and before the download starts, and by
     * onClickDownload. They are removed only in the LOADED handler, after
     * updateFileFromServerToDevice succeeds or fails.
     */
    private val requestedConflictedServerFiles: MutableSet<ServerFileConflictDto> = mutableSetOf()
    /**
     * Maps each non-directory entity inside a requested folder download to the FileViewItem the
     * user selected. Entries are removed in handleRequestedNestedServerFileEntity when the
     * entity's LOADED or ERROR event arrives. The download dialog closes when the map becomes
     * empty.
     */
    private val requestedNestedServerFiles: MutableMap<ServerFileEntity, FileViewItem> = mutableMapOf()

    override fun onCreate() {
        // The subscription covers every download event for the open source. It routes LOADED,
        // STARTED, STOPPED and ERROR to database updates and row notifications.
        emwDownloader.getLoadingEventsSubscription()
            // only events for the currently opened source
            .filter { it.type == DownloadEvent.Type.SERVER_FILE && it.sourceId == currentFolder?.sourceId }
            .doOnNext { event ->
                val folderPath =
                    event.filePath.replace("/", "\\")
                        .substringBeforeLast(event.fileName).removeSuffix("\\")
                // the loaded file may belong to a requested folder download
                val requestedNestedServerFileEntity = requestedNestedServerFiles.keys.find {
                    // The key is found by scanning on sourceId, path and name, so no lookup
                    // depends on entity equality here. The found key is later used for get and
                    // remove on the map.
                    it.sourceId == event.sourceId && it.path == folderPath && it.name == event.fileName
                }
                when(event.status) {
                    DownloadEvent.Status.LOADED -> {
                        // Unlike folderPath, this keeps the event's own separators.
                        // "Docs/Sub/a.txt" gives "Docs/Sub/" and then "Docs/Sub", and a backslash
                        // path gives the backslash form. This value goes to setServerCopy.
                        val relativePath = event.filePath.substringBeforeLast(event.fileName)
                            .removeSuffix("\\")
                            .removeSuffix("/")
                        // the loaded file may be one of the requested conflict resolutions
                        val conflictedFileDto =
                            requestedConflictedServerFiles
                                .filter { it.sourceId == currentFolder?.sourceId }
                                .find {
                                // A conflict matches only when the full path of its item equals
                                // the event's filePath exactly.
                                it.sourceId == currentFolder?.sourceId
                                        && it.fileViewItem.getPath() == event.filePath
                            }

                        // Marks the entity as a server copy, passing the conflict type (null when
                        // there is no conflict), and then marks its parent folders. The entity is
                        // carried on through andThen(Single.just) so the next steps can use its
                        // size and path.
                        currentFolder?.let { currentFolder ->
                            serverFilesInteractor.setServerCopy(
                                currentFolder.sourceId,
                                relativePath, event.fileName,
                                conflictedFileDto?.type
                            ).flatMap { serverFileEntity ->
                                serverFilesInteractor.addParentFoldersServerCopyType(serverFileEntity.localId)
                                    .andThen(Single.just(serverFileEntity))
                            }.flatMapCompletable { serverFileEntity ->
                                return@flatMapCompletable if (conflictedFileDto != null) {
                                    // For a requested conflict, the local record is brought in
                                    // line with the server before the row is updated.
                                    serverFilesInteractor.updateFileFromServerToDevice(
                                        conflictedFileDto.sourceId,
                                        conflictedFileDto.fileViewItem.relativePath,
                                        conflictedFileDto.fileViewItem.name
                                    ).doOnComplete {

                                        // Removal compares only the item, so every pending
                                        // resolution for that item is dropped whatever its
                                        // conflict type.
                                        requestedConflictedServerFiles.removeAll {
                                            it.fileViewItem == conflictedFileDto.fileViewItem
                                        }

                                        // The refreshed row takes the server date as its own date,
                                        // gets a dateServer of 0 and takes the size of the
                                        // downloaded entity. This way it shows the server version
                                        // just fetched.
                                        val fileViewItem = conflictedFileDto.fileViewItem.copy(
                                            date = conflictedFileDto.fileViewItem.dateServer,
                                            dateServer = 0,
                                            size = serverFileEntity.size
                                        )

                                        // A selected entry is replaced so that the selection holds
                                        // the refreshed item and not a stale copy. Items that were
                                        // not selected are left unselected.
                                        if (selectedFiles.any { it.fileViewItem.localId == fileViewItem.localId }) {
                                            selectedFiles.removeAll { it.fileViewItem.localId == fileViewItem.localId }
                                            selectedFiles.add(
                                                SelectedFileViewItem(
                                                    fileViewItem, currentFolder.path
                                                )
                                            )
                                        }
                                        view.updateItem(fileViewItem)

                                        // Completion is reported the same way as for a download
                                        // without a conflict. This includes the bookkeeping for
                                        // folder downloads.
                                        handleLoadedEntity(serverFileEntity, requestedNestedServerFileEntity)

                                    }.doOnError {
                                        // On failure the pending resolution is still dropped and
                                        // the original item is shown again. onErrorComplete then
                                        // keeps the error from reaching subscribe().
                                        Timber.e(it, "onCreate: updateFileFromServerToDevice ")
                                        requestedConflictedServerFiles.removeAll {
                                            it.fileViewItem == conflictedFileDto.fileViewItem
                                        }
                                        view.updateItem(conflictedFileDto.fileViewItem)
                                        view.showMessage(R.string.error_try_again)
                                    }.onErrorComplete()
                                } else
                                    Completable.fromCallable {
                                        // With no conflict, only the loaded-file bookkeeping runs.
                                        handleLoadedEntity(serverFileEntity, requestedNestedServerFileEntity)
                                    }
                            }.subscribe()
                        }
                    }
                    DownloadEvent.Status.STARTED -> {
                        view.notifyFileLoadingStarted(event.filePath)
                    }
                    DownloadEvent.Status.STOPPED -> {
                        view.notifyFileLoadingStopped(event.filePath)
                    }
                    DownloadEvent.Status.ERROR -> {
                        view.showMessage(R.string.loading_error)
                        // When an error belongs to a folder download, the parent item is marked
                        // with the error only once its last nested file has been handled. A
                        // standalone file is marked by its own path.
                        if(requestedNestedServerFileEntity != null) {
                            handleRequestedNestedServerFileEntity(requestedNestedServerFileEntity) {
                                path -> view.notifyFileLoadingError(path)
                            }
                        } else {
                            view.notifyFileLoadingError(event.filePath)
                        }
                    }
                }
            }
            .subscribe().addToComposite()
    }

    override fun onViewCreated() {
        // Runs on the Unconfined dispatcher, so the block starts on the calling thread and only
        // moves at its first suspension. The theme is read before the adapter is built. The
        // divider is added only in the lite, non-compact combination.
        launch(Dispatchers.Unconfined) {
            val isLite = themeInteractor.isLite(Dispatchers.Unconfined)
            val isCompact = themeInteractor.isCompact(Dispatchers.Unconfined)
            if (isLite && !isCompact) view.addDivider()
            currentFolder?.let {
                // On re-creation with a folder already open, the back button is set from whether
                // the folder path is empty. The second argument is false, as in the folder stream
                // below.
                view.setBackButton(it.path.isEmpty(), false)
            }
            // The conflict mark opens the conflict dialog, whose choice comes back to
            // onClickConflictDownloadToDevice or onClickConflictUploadToServer.
            view.prepareAdapter(isLite, selectedFiles, ConflictFileClickListener(this@ServerFilesListPresenter))
            // The persisted sort is read back here. The sort button handlers write it with
            // setCurrentSort.
            currentSort = serverFilesInteractor.getCurrentSort()
        }

        // Only server folders and source roots are handled. Title and back button are updated for
        // every such emission, before the sourceId filter below.
        fileFolderInteractor.getCurrentFilesFolderFlowable()
            .filter { it is ServerFolder || it is SourceFolder }
            .cast(BaseServerFolderInterface::class.java)
            .doOnNext {
                // The drawer is enabled only at a source root. handleBack opens the drawer in that
                // case instead of going up a level.
                isDrawerEnabled = it is SourceFolder
                view.setTitle(it.name.orEmpty())
                view.setBackButton(isDrawerEnabled, false)
            }
            // skip reloading when the folder is already open
            .filter { it.sourceId != currentFolder?.sourceId }
            .doOnNext {
                // The list is cleared and the loading state is shown before the request. The
                // listing itself is rendered later, from the LOADING events.
                currentFolder = it
                view.setAdapterItems(listOf())
                view.hideErrorText()
                view.hideEmptyFolderText()
                view.setLoadingIndicator(true)
            }
            .flatMapCompletable { folder ->
                when (folder.locationType) {
                    // DEVICE_ONLY folders are listed from the local database. Server-backed
                    // folders are requested from the server. Both calls return only a Completable,
                    // so no entries come back through this chain.
                    FileLocationType.DEVICE_ONLY -> {
                        serverFilesInteractor.requestServerFolderFilesFromDb(folder.sourceId, folder.getSourcePath())
                    }
                    FileLocationType.SERVER_ONLY,
                    FileLocationType.SERVER_COPY -> {
                        serverFilesInteractor.requestServerFolderFiles(folder.sourceId, folder.getSourcePath())
                    }
                }
            }
            .doOnError {
                Timber.e(it,"getCurrentFileFolderFlowable: ")
            }
            .onErrorComplete()
            .subscribe().addToComposite()

        serverFilesInteractor.getLoadingEventsFlowable()
            .doOnNext { result ->
                when (result.type) {
                    ServerFilesInteractor.ServerFilesEvent.Type.LOADING -> {
                        // A listing is applied only when both its folder id and its path match the
                        // open folder. Results for a folder the user has already left are ignored.
                        if (result.folderId == currentFolder?.sourceId && result.path == currentFolder?.getSourcePath()) {
                            view.setLoadingIndicator(false)
                            view.setBackButton(isDrawerEnabled, isMultichoiceMode)
                            view.resetSortButtons()
                            view.hideSortButtons()
                            if (result.error == null) {
                                // Entries are converted and ordered by FileViewItem's natural
                                // order, then reordered by the base class for the current sort. An
                                // empty listing shows the loading text, which stays until
                                // UPDATE_ENDED hides it.
                                val items = result.serverFiles.map { toFileViewItem(it) }.sorted()

                                view.hideEmptyFolderText()

                                if (items.isNotEmpty()) view.hideLoadingText()
                                else view.showLoadingText()

                                val itemsForInsert: List<FileViewItem> = getSortedItems(items)

                                view.setAdapterItems(itemsForInsert)
                            } else {
                                Timber.e(result.error, "getLoadingEventsFlowable: ")
                                view.hideSwipeRefresh()
                                // Each listed API error code leads to its own reaction: an error
                                // text, the view's unauthorized handler, or going up one level
                                // through handleBack. Other errors produce a message depending on
                                // whether they are network exceptions.
                                if (result.error is EmwApiErrorThrowable && result.error.code == 4012) {
                                    view.setLoadingIndicator(false)
                                    view.hideLoadingText()
                                    view.showErrorText(R.string.the_user_is_unauthorized_in_external_service)
                                } else if (result.error is EmwApiErrorThrowable && result.error.code == 4013) {
                                    view.onUnauthorizedInWorkspadService()
                                } else if (result.error is EmwApiErrorThrowable && result.error.code == 4043) {
                                    // handleBack does nothing while a folder transition is in
                                    // progress, so this branch can be ignored then.
                                    handleBack()
                                } else if (result.error.isNetworkException()) {
                                    view.showMessage(R.string.update_error_check_connection)
                                } else {
                                    view.showMessage(R.string.loading_error)
                                }
                            }
                        }
                    }
                    ServerFilesInteractor.ServerFilesEvent.Type.UPDATE_STARTED -> {
                        view.showSwipeRefresh()
                    }
                    ServerFilesInteractor.ServerFilesEvent.Type.UPDATE_ENDED -> {
                        // This clears the transition flag set by onClickFile and handleBack. Until
                        // an update ends or the switch fails, folder taps and back are ignored. The
                        // flag is cleared on any source's update end.
                        isPerformingTransition.set(false)
                        // An ended update hides the refresh and loading indicators. The
                        // empty-folder text is shown only if the update was for the open source
                        // and the adapter holds no items.
                        view.hideSwipeRefresh()
                        view.hideLoadingText()
                        if (result.folderId == currentFolder?.sourceId) {
                            view.showEmptyFolderTextIfAdapterIsEmpty()
                        }
                    }
                }
            }
            .doOnError {
                // After an error the stream is replaced by Flowable.never(). The subscription
                // stays open but handles no further loading events.
                Timber.e(it, "getLoadingEventsFlowable: ")
                view.showErrorText(R.string.loading_error)
            }.onErrorResumeNext { Flowable.never() }
            .subscribe().addToComposite()
    }

    override fun onClickFile(file: FileViewItem) {
        // All taps are ignored while a folder switch is in progress, including taps on files.
        if (isPerformingTransition.get()) return
        if (file.isFolder) {
            // For a folder, the entity is loaded first and then set as the current folder, which
            // the folder stream in onViewCreated picks up. The transition flag is set on subscribe
            // and cleared on error. After success it stays set until an UPDATE_ENDED event clears
            // it.
            serverFilesInteractor.getServerFile(localId = file.localId)
                .flatMapCompletable { serverFileEntity ->
                    fileFolderInteractor.setCurrentServerFilesFolder(file.localId)
                }
                .doOnSubscribe {
                    isPerformingTransition.set(true)
                }
                .compose(emwApiErrorCompletableTransformer())
                .doOnError { isPerformingTransition.set(false) }
                .onErrorComplete()
                .subscribe()
        } else when (file.fileLocation) {
            FileLocationType.DEVICE_ONLY -> {
                // Device-only files are checked for support by name, while server copies below are
                // checked by device path. Opening requires the open folder to have a non-null
                // path.
                if (FileUtils.isSupportFile(file.name)) {
                    val currentFolder = this.currentFolder ?: return
                    val path = currentFolder.path ?: return
                    router.navigateTo(
                        Screens.FileScreen(
                            file.localId,
                            file.name,
                            file.type,
                            file.devicePath,
                            file.date,
                            path,
                            true
                        )
                    )
                    return
                }
                // A file whose type is not supported only gets a warning snackbar and is not
                // opened.
                view.showWarningSnackbar(R.string.type_not_supported, 5000)
            }
            FileLocationType.SERVER_ONLY -> {
                val currentFolder = this.currentFolder ?: return
                val sourceId = currentFolder.sourceId ?: return
                // A tap on a server-only file starts or stops its download. Progress and
                // completion arrive as download events in onCreate.
                emwDownloader.startOrStopServerFileDownload(sourceId, file.name, file.getPath())
                    .doOnError {
                        Timber.e(it, "onClickFile: ")
                    }.onErrorComplete()
                    .subscribe()
            }
            FileLocationType.SERVER_COPY -> {
                if (FileUtils.isSupportFile(file.devicePath)) {
                    val currentFolder = this.currentFolder ?: return
                    val path = currentFolder.path ?: return
                    router.navigateTo(
                        Screens.FileScreen(
                            file.localId,
                            file.name,
                            file.type,
                            file.devicePath,
                            file.date,
                            path,
                            true
                        )
                    )
                    return
                }
                view.showWarningSnackbar(R.string.type_not_supported, 5000)
            }
        }
    }

    override fun onSelectFile(file: FileViewItem) {
        selectFile(file)
    }

    override fun onDeselectFile(file: FileViewItem) {
        // Removal goes by localId. The multichoice menu is refreshed only if an entry was actually
        // removed, but the upload and download buttons are always recomputed.
        selectedFiles.firstOrNull { it.fileViewItem.localId == file.localId }?.let {
            selectedFiles.remove(it)
            updateMultiChoiceMenu()
        }
        handleUploadDownloadButtonsState()
    }

    override fun onLongClickFile(file: FileViewItem, multichoiceEnabled: Boolean) {
        // A long press toggles multichoice. Turning multichoice on also selects the pressed file.
        if (multichoiceEnabled) deactivateMultichoice()
        else {
            activateMultichoice()
            selectFile(file)
        }
    }

    override fun onClickNameSortButton() {
        // Each sort button updates the in-memory sort used by getSortedItems and rename, stores it
        // through the interactor, and re-sorts the view. The same three steps appear in the next
        // two handlers.
        currentSort = FileSortType.BY_NAME
        serverFilesInteractor.setCurrentSort(FileSortType.BY_NAME)
        view.sortByName()
    }

    override fun onClickTypeSortButton() {
        currentSort = FileSortType.BY_TYPE
        serverFilesInteractor.setCurrentSort(FileSortType.BY_TYPE)
        view.sortByType()
    }

    override fun onClickDateSortButton() {
        currentSort = FileSortType.BY_DATE
        serverFilesInteractor.setCurrentSort(FileSortType.BY_DATE)
        view.sortByDate()
    }

    override fun onClickCancelMultichoice() {
        deactivateMultichoice()
    }

    override fun onSwipeRefresh() {
        // Completable.complete() is only a seed, so the transformer turns this into a plain reload
        // of the open folder. The refresh-folders event is sent only after the reload succeeds.
        currentFolder?.let { folder ->
            Completable.complete()
                .compose(requestFilesCompletableTransformer(folder))
                .andThen(serverFilesInteractor.sendRefreshFoldersEventCompletable())
                .doOnError { e -> Timber.e(e, "onSwipeRefresh: ") }
                .onErrorComplete()
                .subscribe()
        }
    }

    override fun onHardwareBackPressed() {
        handleBack()
    }

    override fun onBackClicked() {
        handleBack()
    }

    override fun onClickFloatingActionButton() {
        // The view receives the new state before the field is flipped. Both always end up with the
        // same value.
        view.toggleFab(!isFabOpened)
        isFabOpened = !isFabOpened
    }

    override fun onClickNewFloatingButton() {
        view.showCreateDialog()
    }

    override fun onClickTakePhotoFloatingButton() {
        currentFolder?.let { folder ->
            val single = when (folder) {
                is SourceFolder -> {
                    // At a source root the new image goes to the root with an empty path and name.
                    // In a subfolder it goes into that folder. The created value is passed to the
                    // camera intent, and photoTaken adds the result later.
                    serverFilesInteractor.createFileForImage(folder.sourceId, "", "")
                }
                else -> {
                    serverFilesInteractor.createFileForImage(folder.sourceId, folder.path, folder.name.orEmpty())
                }
            }
            single.doOnSuccess { view.sendPhotoFromCameraIntent(it) }
                .doOnError { Timber.e(it, "onClickTakePhotoFloatingButton: ") }
                .onErrorResumeNext { Single.never() }
                .subscribe()
        }
    }

    override fun onClickImportPhotoFloatingButton() {
        view.openFileChooser()
    }

    override fun onImagePicked(imageUri: Uri) {
        currentFolder?.let { folder ->
            when (folder) {
                is SourceFolder -> {
                    // The picked image is copied into the open folder, which is then reloaded.
                    // onErrorComplete comes before doOnComplete, so the FAB group is hidden on
                    // failure as well.
                    serverFilesInteractor.copyImageByUri(folder.sourceId, "", "", imageUri)
                }
                else -> {
                    serverFilesInteractor.copyImageByUri(
                        folder.sourceId, folder.path, folder.name.orEmpty(), imageUri
                    )
                }
            }
                .doOnError { Timber.e(it, "onImagePicked: ") }
                .compose(requestFilesCompletableTransformer(folder))
                .onErrorComplete()
                .doOnComplete { hideFabGroup() }
                .subscribe()
        }
    }

    override fun photoTaken(file: File) {
        currentFolder?.let { folder ->
            when (folder) {
                is SourceFolder -> {
                    // The photo is added and the folder is then always requested from the server,
                    // whatever the folder's location type. Errors are swallowed before
                    // doOnComplete, so the FAB group closes either way.
                    serverFilesInteractor
                        .addFileToFolder(folder.sourceId, "", "", file)
                }
                else -> {
                    serverFilesInteractor
                        .addFileToFolder(folder.sourceId, folder.path, folder.name.orEmpty(), file)
                }
            }.doOnError { e ->
                Timber.e(e, "photoTaken: ")
            }.andThen(serverFilesInteractor
                .requestServerFolderFiles(folder.sourceId, folder.getSourcePath()))
                .onErrorComplete()
                .doOnComplete { hideFabGroup() }
                .subscribe()
        }
    }

    override fun onClickNewFolder() {
        currentFolder?.let { folder ->
            serverFilesInteractor.getFoldersFromDb(folder.sourceId, folder.getSourcePath())
                .map {
                    // Only the names of existing directories in the open folder are passed to the
                    // create-folder dialog.
                    val names = it.filter { f -> f.isDirectory }.map { f -> f.name }
                    names
                }.doOnSuccess {
                    view.showCreateFolderDialog(it)
                }
                .doOnError { Timber.e(it, "onClickNewFolder: ") }
                .onErrorResumeNext { Single.never() }.subscribe()
        }
    }

    override fun onClickFolderCreated(name: String) {
        currentFolder?.let { folder ->
            when (folder) {
                is SourceFolder -> {
                    // The new folder exists only on the device. The listing is therefore reloaded
                    // from the database and not from the server.
                    serverFilesInteractor
                        .createDeviceOnlyFolder(folder.sourceId, "", "", name)
                }
                else -> {
                    serverFilesInteractor
                        .createDeviceOnlyFolder(folder.sourceId, folder.path, folder.name.orEmpty(), name)
                }
            }.doOnError { e ->
                Timber.e(e, "onClickFolderCreated: ")
            }.andThen(serverFilesInteractor
                .requestServerFolderFilesFromDb(folder.sourceId, folder.getSourcePath()))
                .onErrorComplete()
                .doOnComplete { hideFabGroup() }
                .subscribe()
        }
    }

    override fun onClickRenameOk(newName: String, item: FileViewItem) {
        currentFolder?.let { folder ->
            serverFilesInteractor.renameFolder(item.localId, newName)
                .compose(requestFilesCompletableTransformer(folder))
                .compose(emwApiErrorCompletableTransformer())
                .doOnError {
                    view.showMessage(R.string.error)
                    Timber.e(it, "onClickRenameOk: ")
                }
                .andThen(
                    serverFilesInteractor.getFilesFromDb(listOf(item.localId))
                )
                .doOnSuccess { itemsFromDb ->
                    itemsFromDb.firstOrNull()?.let { entity ->
                        item.name = entity.name
                        // The item object is updated in place from the database entity, so the row
                        // passed to changeItem carries the new name and paths.
                        item.devicePath = entity.devicePath
                        item.relativePath = entity.path
                    }
                    // In multichoice mode the selection is reset to the renamed item alone,
                    // keeping the first entry's selectedPath. An empty path is used when there was
                    // no first entry.
                    val firstItem = selectedFiles.firstOrNull()
                    selectedFiles.clear()
                    if (isMultichoiceMode) selectedFiles.add(
                        SelectedFileViewItem(
                            item, firstItem?.selectedPath ?: ""
                        )
                    )

                    view.changeItem(item)

                    // The list is re-sorted because the new name can change the item's position.
                    // Any other sort value leaves the order as it is.
                    when(currentSort) {
                        FileSortType.BY_NAME -> view.sortByName()
                        FileSortType.BY_TYPE -> view.sortByType()
                        FileSortType.BY_DATE -> view.sortByDate()
                        else -> {}
                    }
                }
                .onErrorComplete()
                .subscribe()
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

    override fun onClickSorting(isVisible: Boolean) {
        // The sort buttons are toggled: visible buttons are hidden, and hidden ones are shown
        // marked with the current sort.
        if (isVisible) view.hideSortButtons()
        else view.showSortButtons(currentSort)
    }

    override fun onClickOpenIn(context: Context) {
        view.showMessage(R.string.in_developing)
    }

    override fun onClickSendViaEmail() {

        // Any selected folder or server-only file makes the whole chain fail. Only the "File must
        // be downloaded" error is recognised later, by its message text. The folder error is only
        // logged.
        Flowable.fromIterable(selectedFiles)
            .flatMap {
                if (!it.fileViewItem.isFolder) {
                    if (it.fileViewItem.fileLocation == FileLocationType.SERVER_ONLY) Flowable.error(
                        Throwable("File must be downloaded")
                    )
                    else Flowable.just(it.fileViewItem)
                } else {
                    Flowable.error(Throwable("Can't select folder"))
                }
            }
            .toList()
            .doOnSuccess { filesList ->
                val list = filesList.map { it.localId }
                // If the selection is empty, reduce throws on the empty list, and the error is
                // only logged in doOnError.
                val sum = filesList.map { it.size }.reduce { acc, l -> acc + l }
                when {
                    // The limit 10_485_760 is 10 × 1024 × 1024 bytes. Example: files of 6 MB and 5
                    // MB add up to 11,534,336, which is at least the limit with two files, so the
                    // total-size dialog appears. A single 12 MB file gets the one-file dialog.
                    // Mail opens, and multichoice ends, only below the limit.
                    sum < 10_485_760L -> {
                        router.navigateTo(
                            Screens.MailEditScreenServerFiles(
                                filesList.map { it.localId })
                        )
                        deactivateMultichoice()
                    }
                    sum >= 10_485_760L && list.size > 1 -> {
                        view.showLimitIsExceedDialog(R.string.the_allowed_total_size_of_the_attachment_has_been_exceeded_10_mb)
                    }
                    sum >= 10_485_760L && list.size == 1 -> {
                        view.showLimitIsExceedDialog(R.string.the_allowed_total_size_of_the_one_file_has_been_exceeded_10_mb)
                    }
                }
            }
            .doOnError {
                Timber.e(it, "onClickSendViaEmail: ")
                if (it.message == "File must be downloaded") view.showHighlightSnackbar(
                    R.string.files_must_be_downloaded
                )
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    override fun onClickCopy() {
        view.showMessage(R.string.in_developing)
    }

    override fun onClickMove() {
        view.showMessage(R.string.in_developing)
    }

    override fun onClickToPack() {
        view.showMessage(R.string.in_developing)
    }

    override fun onClickDeleteLocalCopy() {
        // The confirmation dialog is shown only when something is selected. The delete-from-server
        // handler below follows the same rule.
        if (selectedFiles.isNotEmpty()) view.showDeleteLocalCopiesDialog()
        else view.showMessage(R.string.select_items)
    }

    override fun onClickDeleteFromServerAndDevice() {
        if (selectedFiles.isNotEmpty()) view.showDeleteServerFilesDialog()
        else view.showMessage(R.string.select_items)
    }

    override fun onClickDeleteSelectedLocalCopiesOk() {
        currentFolder?.let { folder ->
            Flowable.fromIterable(selectedFiles)
                .filter {
                    // Only items that have a local copy are processed. Server-only selections are
                    // skipped silently.
                    it.fileViewItem.fileLocation == FileLocationType.DEVICE_ONLY
                            || it.fileViewItem.fileLocation == FileLocationType.SERVER_COPY
                }
                .map { it.fileViewItem }
                .flatMapCompletable { fileViewItem ->
                    if (fileViewItem.isFolder) {
                        // Folders are removed through their full path and device path, files
                        // through their device path. Each item reloads the folder and ends
                        // multichoice on its own.
                        serverFilesInteractor.removeLocalCopyForFolder(
                            folder.sourceId,
                            fileViewItem.relativePath,
                            fileViewItem.name,
                            fileViewItem.getPath(),
                            fileViewItem.devicePath
                        )
                    } else {
                        serverFilesInteractor.removeLocalCopy(
                            sourceId = folder.sourceId,
                            fileViewItem.relativePath,
                            fileViewItem.name,
                            fileViewItem.devicePath
                        )
                    }.doOnComplete { deactivateMultichoice() }
                        .doOnError {
                            // Errors are logged and swallowed per item, so a failed item does not
                            // stop the others in flatMapCompletable.
                            Timber.e(it,"onClickDeleteSelectedLocalCopiesOk: ")
                        }
                        .compose(requestFilesCompletableTransformer(folder))
                        .onErrorComplete()
                }.subscribe()
        }
    }

    /**
     * Appends a reload of the given folder after the upstream completes. DEVICE_ONLY folders
     * reload from the database and server-backed ones from the server. If the upstream fails, the
     * reload does not run.
     */
    private fun requestFilesCompletableTransformer(folder: BaseServerFolderInterface) =
        CompletableTransformer { completable ->
            val completable1: Completable = when (folder.locationType) {
                FileLocationType.DEVICE_ONLY -> {
                    serverFilesInteractor
                        .requestServerFolderFilesFromDb(folder.sourceId, folder.getSourcePath())
                }
                FileLocationType.SERVER_ONLY,
                FileLocationType.SERVER_COPY -> {
                    serverFilesInteractor
                        .requestServerFolderFiles(folder.sourceId, folder.getSourcePath())
                }
            }
            completable.andThen(completable1)
        }

    override fun onClickDeleteSelectedFilesFromServerAndDeviceOk() {
        currentFolder?.let { folder ->
            Flowable.fromIterable(selectedFiles.sortedWith { t1, _ ->
                    when {
                        t1.fileViewItem.isFolder -> -1
                        else -> 0
                    }
                })
                .map { it.fileViewItem }
                .flatMapCompletable { fileViewItem ->
                    when (fileViewItem.fileLocation) {
                        // Device-only items can only be removed locally. Server-only items and
                        // server copies are removed through removeServerFile, which receives the
                        // folder flag.
                        FileLocationType.DEVICE_ONLY -> {
                            if (fileViewItem.isFolder) {
                                serverFilesInteractor.removeLocalCopyForFolder(
                                    folder.sourceId,
                                    fileViewItem.relativePath,
                                    fileViewItem.name,
                                    fileViewItem.getPath(),
                                    fileViewItem.devicePath
                                )
                            } else {
                                serverFilesInteractor.removeLocalCopy(
                                    sourceId = folder.sourceId,
                                    fileViewItem.relativePath,
                                    fileViewItem.name,
                                    fileViewItem.devicePath
                                )
                            }
                        }
                        FileLocationType.SERVER_ONLY,
                        FileLocationType.SERVER_COPY -> {
                            serverFilesInteractor.removeServerFile(
                                folder.sourceId,
                                fileViewItem.relativePath,
                                fileViewItem.name,
                                fileViewItem.getPath(),
                                fileViewItem.devicePath,
                                fileViewItem.isFolder
                            )
                        }
                    }
                        .doOnComplete { deactivateMultichoice() }
                        .doOnError {
                            // For each item, the error is logged before the API error transformer
                            // runs. A failure skips that item's server reload, and onErrorComplete
                            // keeps the other items going.
                            Timber.e(it, "onClickDeleteSelectedFilesFromServerAndDeviceOk: ")
                        }
                        .compose(emwApiErrorCompletableTransformer())
                        .andThen(
                            serverFilesInteractor.requestServerFolderFiles(
                                folder.sourceId,
                                folder.getSourcePath()
                            )
                        )
                        .onErrorComplete()
                }
                .subscribe()
        }
    }

    override fun onClickRename() {
        // Rename is offered only when exactly one item is selected.
        if (selectedFiles.size == 1) {
            selectedFiles.firstOrNull()?.fileViewItem?.let {
                renameFile(it)
            }
        }
    }

    override fun onClickConflictDownloadToDevice(file: FileViewItem) {
        currentFolder?.sourceId?.let { sourceId ->
            serverFilesInteractor
                .deleteFileFromDevice(file.devicePath)
                .doOnSubscribe {
                    // The resolution is registered on subscribe, before the device copy is deleted
                    // and the download starts. This lets the LOADED event find it by path and
                    // apply FROM_SERVER_TO_DEVICE.
                    requestedConflictedServerFiles.add(
                        ServerFileConflictDto(
                            file,
                            sourceId,
                            FileConflictType.FROM_SERVER_TO_DEVICE
                        )
                    )
                }
                .andThen(emwDownloader.startServerFileDownload(
                    sourceId, file.getPath(), file.name
                ))
                .doOnError { Timber.e(it, "onClickConflictDownloadToDevice: ") }
                .onErrorComplete()
                .subscribe()
        }
    }

    override fun onClickConflictUploadToServer(file: FileViewItem) {
        currentFolder?.sourceId?.let { sourceId ->
            serverFilesInteractor
                .uploadFile(
                    sourceId, file.getPath(), file.devicePath, file.date / 1000
                )
                .doOnSubscribe {
                    view.notifyFileLoadingStarted(file.getPath())
                }.andThen(
                    serverFilesInteractor.updateFileFromDeviceToServer(
                        sourceId, file.relativePath, file.name
                    )
                )
                .doOnComplete {
                    view.notifyFileLoaded(file.getPath())
                    // After the upload the device version is on the server, so the row's
                    // dateServer is cleared to 0.
                    val item = file.copy(dateServer = 0)
                    view.updateItem(item)
                }
                .doOnError { e -> Timber.e(e, "onClickConflictUploadToServer: ")
                    // These view updates run before the API error transformer, so they see the raw
                    // error.
                    view.notifyFileLoadingError(file.getPath())
                    view.showMessage(R.string.error_try_again)
                }
                .compose(emwApiErrorCompletableTransformer())
                .onErrorComplete()
                .subscribe()
        }
    }

    override fun onClickDownload() {
        // The base class handles its part of the download first. The selection is then processed
        // only if a folder is open.
        super.onClickDownload()
        currentFolder?.let { currentFolder ->

            Flowable.fromIterable(selectedFiles)
                .map { it.fileViewItem }
                .flatMapMaybe { selectedFile ->
                    serverFilesInteractor.isCanBeDownloaded(
                        currentFolder.sourceId,
                        selectedFile.relativePath,
                        selectedFile.name,
                        selectedFile.getPath()
                    ).doOnError { e ->
                        Timber.e(e, "onClickDownload: isCanBeDownloaded")
                    }
                        .onErrorReturnItem(false)
                        .flatMapMaybe { canBeDownloaded ->
                            if (canBeDownloaded) Maybe.just(selectedFile)
                            else Maybe.empty()
                        }
                }
                .flatMapCompletable { file ->
                    if (file.isConflict()) {
                        // Conflicted files are registered so that their LOADED event runs the
                        // conflict path in onCreate.
                        requestedConflictedServerFiles.add(
                            ServerFileConflictDto(
                                file,
                                currentFolder.sourceId,
                                file.conflictType()
                            )
                        )
                    }

                    // Entries that cannot be downloaded were dropped above as Maybe.empty(), and a
                    // failed check counts as false. Only the remaining files are marked as
                    // started.
                    view.notifyFileLoadingStarted(file.getPath())

                    serverFilesInteractor.getFolderFilesListRecursively(
                        currentFolder.sourceId,
                        file.relativePath,
                        file.name,
                        file.getPath(),
                        file.isFolder
                    ).doOnSuccess { list ->
                        // remember nested files to track the whole folder download
                        list.filter { f -> !f.isDirectory && file.localId != f.localId }
                            .forEach { filteredFile ->
                                requestedNestedServerFiles[filteredFile] = file
                            }
                    }
                        .flatMap { list ->
                            serverFilesInteractor.getServerFile(file.localId)
                                .map {
                                    // The selected item's own entity is appended, so a selected
                                    // folder is also converted to a server copy and created on the
                                    // device.
                                    list + it
                                }
                        }
                        .flatMapPublisher { list ->
                            Flowable.fromIterable(list)
                        }
                        .flatMapCompletable { entity ->
                            if (entity.isDirectory) {
                                // Directories are marked SERVER_COPY and created on the device if
                                // missing. They produce no download events.
                                serverFilesInteractor.changeFileLocationType(
                                    entity.localId, FileLocationType.SERVER_COPY
                                )
                                    .andThen(
                                        serverFilesInteractor.createFolderIfNotExist(entity.devicePath)
                                    )
                                    .andThen(
                                        Single.fromCallable {
                                            // This case covers a selected folder with no pending
                                            // nested files, for example an empty folder. No LOADED
                                            // event will follow, so the dialog is closed and the
                                            // listing is refreshed here.
                                            if(entity.localId == file.localId && requestedNestedServerFiles.isEmpty()) {
                                                view.hideDownloadDialog()
                                                deactivateMultichoice()
                                                view.notifyFileLoaded(entity.sourcePath)
                                                return@fromCallable true
                                            } else return@fromCallable false
                                        }.flatMapCompletable {
                                            if (it) serverFilesInteractor.requestServerFolderFiles(
                                                currentFolder.sourceId, currentFolder.getSourcePath()
                                            )
                                            else Completable.complete()
                                        })

                            } else {
                                // Files are downloaded, and completion is handled by the LOADED
                                // branch in onCreate.
                                emwDownloader.startServerFileDownload(
                                    entity.sourceId, entity.sourcePath, entity.name
                                )
                            }
                        }
                }
                .doOnSubscribe {
                    // The download dialog opens when the selection pipeline is subscribed. It is
                    // closed from the event handlers or from the empty-folder case above.
                    view.showDownloadDialog()
                }
                .doOnError {
                    Timber.e(it, "onClickDownload: ")
                    view.showMessage(R.string.error_try_again)
                }
                .onErrorComplete()
                .subscribe()
        }
    }

    override fun onClickUpload() {
        super.onClickUpload()
        currentFolder?.let { folder ->
            Flowable.fromIterable(selectedFiles)
                .map { it.fileViewItem }
                .flatMap { selectedFile ->
                    serverFilesInteractor.getFilesForUpload(
                        folder.sourceId,
                        selectedFile.relativePath,
                        selectedFile.name,
                        selectedFile.getPath()
                    ).flatMapPublisher { list ->
                        Flowable.fromIterable(list)
                    }
                }
                .flatMapCompletable { serverFileEntity ->
                    serverFilesInteractor.uploadFile(
                        folder.sourceId,
                        serverFileEntity.sourcePath,
                        serverFileEntity.devicePath,
                        serverFileEntity.lastWriteTime
                    ).doOnSubscribe {
                        // The upload dialog is shown when each entity's upload starts.
                        view.showUploadDialog()
                    }.andThen(
                        serverFilesInteractor.updateFileFromDeviceToServer(
                            folder.sourceId, serverFileEntity.path, serverFileEntity.name
                        )
                    )

                }
                .doOnError {
                    Timber.e(it, "onClickUpload: ")
                }
                .compose(emwApiErrorCompletableTransformer())
                .onErrorComplete()
                .andThen(
                    serverFilesInteractor.requestServerFolderFiles(
                        folder.sourceId, folder.getSourcePath()
                    )
                )
                .doOnComplete {
                    deactivateMultichoice()
                    view.hideUploadDialog()
                }
                .subscribe()
        }
    }

    override fun onSwipeRename(file: FileViewItem) {
        renameFile(file)
    }

    override fun onSwipeDelete(file: FileViewItem) {
        view.showMessage(R.string.in_developing)
    }

    override fun onSwipeAddToMessage(file: FileViewItem) {
        // Follows the same size limit as onClickSendViaEmail, applied to one file. Server-only
        // files must be downloaded first.
        if (file.fileLocation != FileLocationType.SERVER_ONLY) {
            if (file.size < 10_485_760L) router.navigateTo(
                Screens.MailEditScreenServerFiles(
                    listOf(file.localId)
                )
            )
            else {
                view.showLimitIsExceedDialog(R.string.the_allowed_total_size_of_the_one_file_has_been_exceeded_10_mb)
            }
        } else {
            view.showHighlightSnackbar(R.string.files_must_be_downloaded)
        }
    }

    private fun handleBack() {
        // Back is ignored during a folder transition. At a source root it opens the drawer. In a
        // server folder it moves to the parent through parentLocalId. A null folder does nothing.
        if (isPerformingTransition.get()) return
        when (val currentFolder = currentFolder) {
            is SourceFolder -> {
                view.openNavigationDrawer()
            }
            is ServerFolder -> {
                // The transition flag follows the same rule as in onClickFile: it is set on
                // subscribe and cleared on error or at the next UPDATE_ENDED.
                currentFolder.let { folder ->
                    fileFolderInteractor.setCurrentServerFilesFolder(
                        folder.parentLocalId, folder.sourceId
                    )
                        .doOnSubscribe { isPerformingTransition.set(true) }
                        .doOnError { isPerformingTransition.set(false) }
                        .onErrorComplete()
                        .subscribe()
                }
            }
        }
    }

    private fun selectFile(file: FileViewItem) {
        currentFolder?.let { folderInfo ->
            selectedFiles.add(SelectedFileViewItem(file, folderInfo.path))
            updateMultiChoiceMenu()
            handleUploadDownloadButtonsState()
        }
    }

    /**
     * For each selected item this builds a pair (can upload, can download), with a failed check
     * counting as false. Example: pairs (false, true) and (true, false) enable both buttons. An
     * empty selection gives an empty list and disables both.
     */
    private fun handleUploadDownloadButtonsState() {
        currentFolder?.sourceId?.let { sourceId ->
            Flowable.fromIterable(selectedFiles)
                .map { it.fileViewItem }
                .flatMapSingle { selectedFile ->
                    serverFilesInteractor.getFilesForUpload(
                        sourceId,
                        selectedFile.relativePath,
                        selectedFile.name,
                        selectedFile.getPath()
                    ).map { list -> list.isNotEmpty() }
                        .doOnError { e ->
                            Timber.e(e, "handleUploadDownloadButtonsState: getFilesForUpload ")
                        }.onErrorReturnItem(false)
                        .flatMap { canBeUploaded ->
                            serverFilesInteractor.isCanBeDownloaded(
                                sourceId,
                                selectedFile.relativePath,
                                selectedFile.name,
                                selectedFile.getPath()
                            ).doOnError { e ->
                                Timber.e(e, "handleUploadDownloadButtonsState: isCanBeDownloaded")
                            }
                                .onErrorReturnItem(false)
                                .flatMap {
                                    // The two checks are combined into a pair, so one list element
                                    // carries both answers for the same item.
                                    Single.just(
                                        Pair(canBeUploaded, it)
                                    )
                                }
                        }
                }.toList()
                .doOnSuccess { value ->
                    if (value.any { it.first }) view.enableUploadButton()
                    else view.disableUploadButton()
                    if (value.any { it.second }) view.enableDownloadButton()
                    else view.disableDownloadButton()
                }
                .doOnError {
                    Timber.e(it, "handleUploadDownloadButtonsState: ")
                }.onErrorResumeNext { Single.never() }
                .subscribe()
        }
    }

    /**
     * Example: folder F with nested files a and b. Handling a leaves {b→F}, and F is still
     * present, so there is no callback. Handling b empties the map, the callback gets F's path,
     * and since the size went from 1 to 0 the dialog closes and multichoice ends.
     */
    private fun handleRequestedNestedServerFileEntity(entity: ServerFileEntity, result: (String) -> Unit) {
        val sizeBefore = requestedNestedServerFiles.size
        val folder = requestedNestedServerFiles[entity]
        // An entity that is not in the map leaves it unchanged. folder is then null, so neither
        // the callback nor the dialog close runs.
        requestedNestedServerFiles.remove(entity)
        // report the parent item once its last nested file is handled
        if (!requestedNestedServerFiles.containsValue(folder) && folder != null) {
            result(folder.getPath())
        }
        val sizeNow = requestedNestedServerFiles.size
        if (sizeBefore > 0 && sizeNow == 0) {
            view.hideDownloadDialog()
            deactivateMultichoice()
        }
    }

    private fun handleLoadedEntity(
        serverFileEntity: ServerFileEntity,
        requestedNestedServerFileEntity: ServerFileEntity?
    ) {
        // Files that belong to a folder download are reported through their parent item. A
        // standalone file is reported by its own path and closes the dialog at once.
        if (requestedNestedServerFileEntity != null) {
            handleRequestedNestedServerFileEntity(requestedNestedServerFileEntity) {
                view.notifyFileLoaded(it)
            }
        } else {
            view.notifyFileLoaded(serverFileEntity.sourcePath)
            view.hideDownloadDialog()
            deactivateMultichoice()
        }
    }

    private fun toFileViewItem(dto: ServerFileDto): FileViewItem {
        // Converts a server DTO into a row. The type is the extension of the name, and both
        // timestamps are converted from seconds to milliseconds.
        return FileViewItem(
            localId = dto.id,
            name = dto.name,
            type = FileUtils.getFileExtension(dto.name),
            relativePath = dto.relativePath,
            devicePath = dto.devicePath,
            size = dto.size,
            // seconds to milliseconds
            date = dto.lastWriteTime * 1_000,
            isFolder = dto.isDirectory,
            fileLocation = dto.fileLocationType,
            // seconds to milliseconds
            dateServer = dto.lastWriteTimeServer * 1_000
        )
    }

    private fun renameFile(file: FileViewItem) {
        // Server-only items cannot be renamed. Other items open the rename dialog with the names
        // of the directories in the open folder.
        if (file.fileLocation != FileLocationType.SERVER_ONLY) {
            currentFolder?.let { folderInfo ->
                serverFilesInteractor.getFoldersFromDb(folderInfo.sourceId, folderInfo.getSourcePath())
                    .map {
                        val names = it.filter { f -> f.isDirectory }.map { f -> f.name }
                        names
                    }.doOnSuccess { f ->
                        view.showRenameFileDialog(file, f)
                    }.doOnError {
                        Timber.e(it, "renameFile: ")
                    }.onErrorComplete()
                    .subscribe()
            }
        } else
            view.showHighlightSnackbar(R.string.files_must_be_downloaded)
    }

    private fun updateMultiChoiceMenu() {
        // Passes the count, whether any folder is selected, whether any item has a local copy, and
        // whether any item is on the server. A SERVER_COPY item counts for both of the last two.
        view.updateMultichoiceMenu(
            selectedFiles.size,
            selectedFiles.any { it.fileViewItem.isFolder },
            selectedFiles.any {
                it.fileViewItem.fileLocation == FileLocationType.DEVICE_ONLY
                        || it.fileViewItem.fileLocation == FileLocationType.SERVER_COPY
            },
            selectedFiles.any {
                it.fileViewItem.fileLocation == FileLocationType.SERVER_ONLY
                        || it.fileViewItem.fileLocation == FileLocationType.SERVER_COPY
            }
        )
    }
}
