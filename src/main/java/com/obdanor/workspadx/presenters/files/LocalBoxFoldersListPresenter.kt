/*
 * Drives a folder picker over the local box tree, letting the user pick a target folder for saving
 * a message attachment or device file, or for copying or moving selected items. Each
 * onGetArguments overload stores its inputs, sets actionType and loads the root tree. Tapping a
 * folder, or creating one, walks up its parents through getParents and collectParents, checks the
 * choice in isValidFolderSelected and updates the Done button. onClickDone then chooses an
 * interactor call by actionType and closes the screen through the router. actionType lives in the
 * companion object, so every instance shares it, and it must be set by an onGetArguments call
 * before folders are validated or Done runs.
 */
package com.obdanor.workspadx.presenters.files

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.interactor.FileFolderInteractor
import com.obdanor.workspadx.data.interactor.LocalBoxInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListPresenter.ActionType.COPY
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListPresenter.ActionType.MOVE
import com.obdanor.workspadx.presenters.files.LocalBoxFoldersListPresenter.ActionType.SAVE
import com.obdanor.workspadx.view.files.entities.SelectedFileViewItem
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class LocalBoxFoldersListPresenter @Inject constructor(
    private val view: LocalBoxFoldersListContract.View,
    private val fileFolderInteractor: FileFolderInteractor,
    private val localBoxInteractor: LocalBoxInteractor,
    private val themeInteractor: ThemeInteractor,
    private val router: Router
) : BasePresenter(view), LocalBoxFoldersListContract.Presenter {

    private var isValidFolderSelected: Boolean = false
    /**
     * Zero means no attachment source; onClickDone treats any nonzero value as the attachment save
     * case.
     */
    private var messageLocalId: Int = 0
    private var selectedFolder: FilesFolder? = null
    private var attachmentId: String = ""
    /**
     * A set, so repeated items collapse; addAll adds to what is already held rather than replacing
     * it.
     */
    private val selectedFiles = mutableSetOf<SelectedFileViewItem>()
    /**
     * A blank path means no device file was given; onClickDone checks it only when messageLocalId
     * is zero.
     */
    private var selectedFilePath: String = ""

    override fun onViewCreated() {
        launch {
            if (themeInteractor.isLite()) view.setLiteBackground()
        }
    }

    override fun onGetArguments(messageLocalId: Int, attachmentId: String) {
        this.messageLocalId = messageLocalId
        this.attachmentId = attachmentId
        actionType = SAVE
        loadFolders()
    }

    override fun onGetArguments(selectedFiles: Set<SelectedFileViewItem>, deleteSourceAfterCopy: Boolean) {
        this.selectedFiles.addAll(selectedFiles)
        // true gives MOVE, whose copyItems call deletes the sources; false gives COPY.
        actionType = when (deleteSourceAfterCopy) {
            true -> MOVE
            false -> COPY
        }
        loadFolders()
    }

    override fun onGetArguments(selectedFilePath: String) {
        this.selectedFilePath = selectedFilePath
        actionType = SAVE
        loadFolders()
    }

    override fun onClickFilesFolder(filesFolder: FilesFolder) {
        // A lookup error becomes an empty parent list, so the folder is still selected and checked
        // as if it had no ancestors.
        getParents(filesFolder.uid)
            .doOnError { Timber.e(it, "onClickFileFolder: ") }
            .onErrorReturnItem(emptyList())
            .doOnSuccess { parents ->
                isValidFolderSelected = isValidFolderSelected(filesFolder, parents)
                view.setDoneButtonStatus(isValidFolderSelected)
                view.setFolderSelected(true)
                selectedFolder = filesFolder
            }
            .subscribe()
    }

    override fun onClickNewFolder() {
        view.showCreateFolderDialog()
    }

    /**
     * Creates the folder inside the selected folder or, if none is selected yet, inside the first
     * child of the local box root; with no such child Single.never leaves the call pending and
     * nothing changes.
     */
    override fun onClickRenameOk(newName: String) {
        (selectedFolder?.let {
            localBoxInteractor.createFilesFolder(it.localId, it.path, newName)
        } ?: run {
            fileFolderInteractor.getLocalBoxRootFilesFolder()
                .flatMap { treeNode ->
                    treeNode.children.firstOrNull()?.let {
                        localBoxInteractor.createFilesFolder(it.value!!.localId, it.value!!.path, newName)
                    } ?: Single.never()
                }
        })
            .flatMap {
                // The interactor returns a pair of (parent folder, new folder); the view inserts
                // the new one under its parent.
                val parentFolder = it.first
                val folder = it.second

                view.addSubfolder(parentFolder, folder)
                // The new folder becomes the selection, so a later Done targets it even before the
                // user taps anything.
                selectedFolder = folder
                view.setFolderSelected(true)
                getParents(folder.uid)
                    .doOnSuccess { parents ->
                        isValidFolderSelected = isValidFolderSelected(folder, parents)
                        view.setDoneButtonStatus(isValidFolderSelected)
                    }
            }
            .doOnError { Timber.e(it, "onClickRenameOk: ") }
            .doOnError {
                // Errors from creation, parent lookup or validation end here, then Single.never
                // stops the chain without a second report.
                view.showMessage(R.string.error_try_again)
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }


    override fun onSwipeRefresh() {
        // Only hides the refresh spinner; the tree is not reloaded.
        view.setSwipeRefresh(false)
    }

    override fun onClickDone() {
        if (selectedFolder != null) {
            when (actionType) {
                SAVE -> {
                    // An attachment save takes priority over a file path; if neither is set, Done
                    // does nothing at all.
                    if (messageLocalId != 0) {
                        localBoxInteractor.copyAttachmentToLocalbox(
                            messageLocalId,
                            attachmentId,
                            selectedFolder!!.localId,
                            selectedFolder!!.path
                        ).doOnComplete {
                            // The snackbar is shown for 5000 ms before the screen closes.
                            view.showHighlightSnackbar(R.string.file_saved, 5000)
                            router.exit()
                        }
                            .doOnError { Timber.e(it, "onClickDone: ") }
                            .doOnError {
                                view.showMessage(R.string.error_try_again)
                            }
                            .onErrorComplete()
                            .subscribe()
                    } else if (selectedFilePath.isNotBlank()) {
                        selectedFolder?.let { folder ->
                            localBoxInteractor.copyFileToLocalbox(folder.localId, selectedFilePath, folder.path)
                                    .doOnComplete {
                                        view.showHighlightSnackbar(R.string.file_copied, 5000)
                                        router.exit()
                                    }
                                    .doOnError { Timber.e(it, "onClickDone: ") }
                                    .doOnError {
                                        view.showMessage(R.string.error_try_again)
                                    }
                                    .onErrorComplete()
                                    .subscribe()

                        }
                    }
                }
                MOVE -> {
                    // With no selected items MOVE does nothing and the screen stays open.
                    if (selectedFiles.isNotEmpty()) {
                        localBoxInteractor.copyItems(selectedFolder!!, selectedFiles, true)
                            .doOnNext {
                                // copyItems emits one (item, status) pair per item; each ERROR
                                // status reports the item by name and processing goes on.
                                if (it.second == LocalBoxInteractor.ActionStatus.ERROR) {
                                    view.showFileExistMessage(it.first.name)
                                }
                            }
                            .doOnError { Timber.e(it, "onClickDone: ActionType.MOVE ") }
                            .doOnError {
                                view.showMessage(R.string.file_moving_error)
                            }
                            .toList()
                            .flatMapCompletable {
                                // A folder refresh event is sent only if at least one folder moved
                                // successfully; plain files never trigger it.
                                if (it.any { it.first.isFolder && it.second == LocalBoxInteractor.ActionStatus.SUCCESS }) {
                                    localBoxInteractor.sendRefreshFoldersEventCompletable()
                                } else Completable.complete()
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate { router.exit() }
                            .subscribe()
                    }
                }
                COPY -> {
                    // Unlike MOVE, COPY does not check for an empty selection, and its exit runs
                    // on whatever thread the chain ends on.
                    localBoxInteractor.copyItems(selectedFolder!!, selectedFiles, false)
                        .doOnNext {
                            if (it.second == LocalBoxInteractor.ActionStatus.ERROR) {
                                view.showFileExistMessage(it.first.name)
                            }
                        }
                        .doOnError { Timber.e(it, "onClickDone: ActionType.COPY ") }
                        .doOnError {
                            view.showMessage(R.string.file_copy_error)
                        }
                        .toList()
                        .flatMapCompletable {
                            if (it.any { it.first.isFolder && it.second == LocalBoxInteractor.ActionStatus.SUCCESS }) {
                                localBoxInteractor.sendRefreshFoldersEventCompletable()
                            } else Completable.complete()
                        }
                        .doOnTerminate { router.exit() }
                        .subscribe()
                }
            }
        } else {
            view.showMessage(R.string.select_folder)
        }
    }

    /**
     * Errors show a message, then Single.never ends the chain; the subscription is kept in the
     * composite.
     */
    private fun loadFolders() {
        fileFolderInteractor.getLocalBoxRootFilesFolder()
            .doOnSuccess {
                view.showFolders(it)
            }
            .doOnError {
                Timber.e(it, "onGetArguments: ")
                view.showMessage(R.string.error_try_again)
            }
            .onErrorResumeNext { Single.never() }
            .subscribe()
            .addToComposite()
    }

    /**
     * Looks up the folder by uid in the whole local tree; a missing folder gives a
     * NullPointerException error, and a folder with localId 0 or less yields an empty list.
     */
    private fun getParents(uid: String): Single<List<FilesFolder>> {
        return with(fileFolderInteractor) {
            getLocalFilesFolders()
                .map { it.findNodeByUid(uid)?.value }
                .flatMap { folder ->
                    folder?.let { Single.just(it) } ?: run {
                        Single.error(NullPointerException("FileFolder is null"))
                    }
                }
                .flatMap {
                    if (it.localId > 0) {
                        collectParents(it.parentLocalId)
                    } else {
                        Single.just(emptyList())
                    }
                }
        }
    }

    /**
     * Recurses upward, copying the list so far and appending each parent, nearest first, and
     * stopping after the first folder whose localId is 0 or less. For example, a folder whose
     * parent is 3, where folder 3's parent is 0, yields [folder 3, folder 0].
     */
    private fun collectParents(parentLocalId: Int, parents: List<FilesFolder> = emptyList()): Single<List<FilesFolder>> {
        val resultList = mutableListOf<FilesFolder>()

        resultList.addAll(parents)

        return fileFolderInteractor.getFilesFolderByLocalId(parentLocalId)
            .flatMap {
                resultList.add(it)
                if (it.localId > 0) {
                    collectParents(it.parentLocalId, resultList)
                } else {
                    Single.just(resultList)
                }
            }
    }

    /**
     * Rejects a target when MOVE would put a selected item inside itself or a descendant (its
     * localId appears among the parents), when MOVE targets a path equal to a selected item's
     * selectedPath, or, for any action, when a folder is selected and the target path equals a
     * selected devicePath. For example, copying a selected folder at /docs into /docs fails, but
     * copying it into /docs/sub passes, because the parent check applies only to MOVE.
     */
    private fun isValidFolderSelected(fileFolder: FilesFolder, parents: List<FilesFolder>): Boolean {
        val anyFolderSelected = selectedFiles.any { it.fileViewItem.isFolder }
        val selectedFolders = selectedFiles.map { it.fileViewItem.devicePath }
        val selectedPaths = selectedFiles.map { it.selectedPath }
        val anyParentSelected = selectedFiles.any { parents.map { it.localId }.contains(it.fileViewItem.localId) }
        return when {
            actionType == MOVE && anyParentSelected -> false
            actionType == MOVE && selectedPaths.contains(fileFolder.path) -> false
            anyFolderSelected && selectedFolders.contains(fileFolder.path) -> false
            else -> true
        }
    }

    enum class ActionType {
        SAVE, MOVE, COPY
    }

    companion object {
        /**
         * lateinit, so reading it before any onGetArguments call throws
         * UninitializedPropertyAccessException.
         */
        lateinit var actionType: ActionType
    }
}
