/*
 * Drives a drawer that shows local and server file folders as one tree, keeps the selected folder
 * and the expanded-folder set in step with the view, and opens a root screen matching the selected
 * folder's kind. onViewCreated starts three streams. The first loads local folders, the current
 * folder and server folder trees, and restores expansion. The second reacts to current-folder
 * changes by routing. The third patches the tree or reloads it on folder events. Expansion is
 * tracked through the expand and collapse callbacks and saved in onStop, while refresh reloads
 * both trees and re-requests the selected server folder's files.
 */
package com.obdanor.workspadx.presenters.files

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AttachmentsFolder
import com.obdanor.workspadx.data.dto.BaseServerFolderInterface
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.FilesFolder
import com.obdanor.workspadx.data.dto.LocalBoxFolder
import com.obdanor.workspadx.data.dto.ServerFolder
import com.obdanor.workspadx.data.dto.ServerSourceType
import com.obdanor.workspadx.data.dto.SourceFolder
import com.obdanor.workspadx.data.dto.TreeNode
import com.obdanor.workspadx.data.interactor.FileFolderInteractor
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor
import com.obdanor.workspadx.data.repository.entities.FolderEvent
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.Screens
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import timber.log.Timber

class FilesNavigationPresenter @Inject constructor(
    private val view: FilesNavigationContract.View,
    private val fileFolderInteractor: FileFolderInteractor,
    private val serverFilesInteractor: ServerFilesInteractor,
    private val router: Router
) : BasePresenter(view), FilesNavigationContract.Presenter {

    companion object {
        val TAG: String = FilesNavigationPresenter::class.java.simpleName
    }

    /**
     * Holds only the initial load chain, which is kept out of the composite and released in
     * onDestroy.
     */
    private var foldersDisposable: Disposable? = null

    /**
     * Mirrors what the view has expanded, with duplicates ignored; it is replaced by the stored
     * set after each merged tree is shown.
     */
    private val expandedFolders = mutableSetOf<FilesFolder>()

    /**
     * Stays null until a current folder arrives; it gates routing at the current-folder stream and
     * chooses what refresh re-requests.
     */
    private var currentSelectedFilesFolder: FilesFolder? = null

    override fun onViewCreated() {
        // Local folders are shown alone first, and each later server emission replaces them with a
        // merged tree. Errors are logged and passed through the API error transformer, then turned
        // into Flowable.never, so the chain stops without a terminal error.
        foldersDisposable = fileFolderInteractor.getLocalFilesFolders()
            .doOnError { Timber.e(it, "onViewCreated: getLocalFilesFolders") }
            .doOnSuccess { view.showFilesFolders(it) }
            .flatMapPublisher { localFilesFoldersTree ->
                fileFolderInteractor.getCurrentFilesFolder()
                    .doOnSuccess {
                        currentSelectedFilesFolder = it
                        view.setSelectedFilesFolder(it)
                    }
                    .doOnError { Timber.e(it, "onViewCreated: getCurrentFilesFolder") }
                    .flatMapPublisher { fileFolderInteractor.getServerFilesFolders() }
                    .doOnError { Timber.e(it, "onViewCreated: getServerFilesFolders") }
                    .doOnNext { serverFileFoldersTree ->
                        // Show local and server folders together in one tree
                        val mergedTree = TreeNode<FilesFolder>()

                        // Local roots go first, so they appear above server roots in the drawer.
                        localFilesFoldersTree.children.forEach { localChild ->
                            mergedTree.addChild(localChild)
                        }

                        serverFileFoldersTree.children.forEach { serverChild ->
                            mergedTree.addChild(serverChild)
                        }

                        view.showFilesFolders(mergedTree)
                    }
            }
            .flatMapSingle {
                // Runs once per merged tree, re-reading the current folder and reapplying the
                // stored expansion to the newly shown tree.
                fileFolderInteractor.getCurrentFilesFolder()
                    .doOnError { Timber.e(it, "onViewCreated: getCurrentFilesFolder") }
                    .doOnSuccess {
                        currentSelectedFilesFolder = it

                        view.setRefreshing(false)
                        view.setSelectedFilesFolder(it)

                        // Clearing first makes the set equal the stored state, not a union with
                        // stale entries.
                        expandedFolders.clear()
                        val expandedFilesFolders = fileFolderInteractor.getExpandedFilesFolders()
                        expandedFolders.addAll(expandedFilesFolders)

                        view.expandFilesFolders(expandedFolders)
                    }
            }
            .doOnError { Timber.e(it, "onViewCreated: ") }
            .compose(emwApiErrorFlowableTransformer())
            .onErrorResumeNext { Flowable.never() }
            .subscribe()

        // Routing happens only when a folder was already recorded, so a value that arrives while
        // the field is still null just records the selection.
        fileFolderInteractor.getCurrentFilesFolderFlowable()
            .doOnNext { currentFilesFolder ->
                currentSelectedFilesFolder?.let {
                    // The when is a statement with no else branch, so other folder kinds are
                    // recorded and highlighted without navigation.
                    when (currentFilesFolder) {
                        is ServerFolder, is SourceFolder -> routeToServerFilesScreen()
                        is LocalBoxFolder -> routeToLocalBoxScreen()
                        is AttachmentsFolder -> routeToFileAttachmentsListScreen()
                    }
                }
                currentSelectedFilesFolder = currentFilesFolder

                view.setSelectedFilesFolder(currentFilesFolder)
            }
            .doOnError { Timber.e(it, "onViewCreated: ") }
            .onErrorResumeNext { Flowable.never() }
            .subscribe()
            .addToComposite()

        fileFolderInteractor.getFoldersEventsFlowable()
            .doOnNext {
                when (it) {
                    is FolderEvent.Create -> view.addSubfolders(
                        it.rootUid,
                        it.parentFilesFolder,
                        it.childFilesFolders
                    )
                    is FolderEvent.Update -> {
                        // After the folder itself is updated, refresh rebuilds the whole tree.
                        view.updateFolder(it.filesFolder)
                        // Refresh so that all child folders get updated too
                        refresh()
                    }
                    is FolderEvent.Delete -> view.deleteFolder(it.filesFolder)
                    is FolderEvent.Refresh -> {
                        // The indicator is turned off by refresh's doFinally.
                        view.setRefreshing(true)
                        refresh()
                    }
                }
            }
            .subscribe()
            .addToComposite()
    }

    override fun onStop() {
        // Persisted here so that the next onViewCreated can restore the expansion.
        fileFolderInteractor.saveExpandedFilesFolders(expandedFolders)
        super.onStop()
    }

    override fun onSwipeRefresh() {
        refresh()
    }

    override fun onExpandListener(filesFolder: FilesFolder) {
        expandedFolders.add(filesFolder)
    }

    override fun onCollapseListener(filesFolder: FilesFolder, childrenFilesFolders: List<FilesFolder>) {
        // Descendants are dropped along with the folder, so they are not expanded again on the
        // next restore.
        expandedFolders.removeAll(childrenFilesFolders)
        expandedFolders.remove(filesFolder)
    }

    override fun onClickFilesFolder(filesFolder: FilesFolder) {
        // && binds tighter than ||, so a server folder or a source folder of UNKNOWN type shows a
        // message and leaves the selection unchanged.
        if (filesFolder is ServerFolder && filesFolder.type == ServerSourceType.UNKNOWN ||
            filesFolder is SourceFolder && filesFolder.type == ServerSourceType.UNKNOWN) {
            view.showMessage(R.string.in_developing)
        } else {
            // onErrorComplete comes before doOnComplete, so the drawer closes even when saving the
            // selection fails.
            fileFolderInteractor.setCurrentFilesFolder(filesFolder)
                .doOnError { Timber.e(it, "onClickFilesFolder: ") }
                .onErrorComplete()
                .doOnComplete { view.closeNavigationDrawer() }
                .subscribe()
        }
    }

    override fun onClickLeaf(filesFolder: FilesFolder) {
        // On success the folder is expanded. Code 4012 shows its own message, the transformer
        // receives 4012, and any error then ends quietly.
        fileFolderInteractor.downloadServerFilesForFolder(filesFolder)
            .doOnComplete {
                view.expandFilesFolder(filesFolder)
            }
            .doOnError {
                Timber.e(it, "onClickLeaf: ")

                if (it is EmwApiErrorThrowable && it.code == 4012) {
                    view.showMessage(R.string.the_user_is_unauthorized_in_external_service)
                }
            }
            .compose(emwApiErrorCompletableTransformer(4012))
            .onErrorComplete()
            .subscribe()
    }

    override fun onDestroy() {
        // Disposing stops the initial chain, including its Flowable.never tail, and nulling it
        // prevents a second dispose.
        foldersDisposable?.let {
            it.dispose()
            foldersDisposable = null
        }
        super.onDestroy()
    }

    private fun refresh() {
        // The fetch passes true, unlike the stream in onViewCreated. The tree is merged the same
        // way, with local roots first.
        fileFolderInteractor.getLocalFilesFolders()
            .flatMap { localFileFoldersTree ->
                fileFolderInteractor.getAllServerFilesFolders(true)
                    .doOnSuccess { serverFileFoldersTree ->
                        val mergedTree = TreeNode<FilesFolder>().apply {
                            localFileFoldersTree.children.forEach { localChild ->
                                addChild(localChild)
                            }

                            serverFileFoldersTree.children.forEach { serverChild ->
                                addChild(serverChild)
                            }
                        }

                        view.showFilesFolders(mergedTree)
                    }
            }
            .flatMapCompletable {
                val currentFolder = currentSelectedFilesFolder
                // Only server-kind folders are reloaded. For example, a DEVICE_ONLY folder reads
                // its files from the database, while SERVER_ONLY or SERVER_COPY asks the server,
                // both keyed by source id and path.
                if (currentSelectedFilesFolder != null && currentFolder is BaseServerFolderInterface) {
                    when (currentFolder.locationType) {
                        FileLocationType.DEVICE_ONLY -> serverFilesInteractor.requestServerFolderFilesFromDb(
                            currentFolder.sourceId, currentFolder.getSourcePath()
                        )
                        FileLocationType.SERVER_ONLY,
                        FileLocationType.SERVER_COPY -> serverFilesInteractor.requestServerFolderFiles(
                            currentFolder.sourceId, currentFolder.getSourcePath()
                        )
                    }
                } else {
                    // A null or non-server selection completes at once, so doFinally still clears
                    // the indicator.
                    Completable.complete()
                }
            }
            .doOnError {
                Timber.e(it, "refresh: ")

                // Any API error closes the drawer, and code 4012 also reports the unauthorized
                // state to the view.
                if (it is EmwApiErrorThrowable) {
                    view.closeNavigationDrawer()

                    if (it.code == 4012) {
                        view.onUnauthorizedInWorkspadService()
                    }
                }
            }
            .compose(emwApiErrorCompletableTransformer(4012))
            .doFinally {
                // doFinally runs on completion, error or disposal, so the refreshing indicator
                // never stays on.
                view.setRefreshing(false)
            }
            .onErrorComplete()
            .subscribe()
            .addToComposite()
    }

    private fun routeToFileAttachmentsListScreen() {
        // Cicerone's newRootScreen clears the back stack, so each folder kind opens as a fresh
        // root.
        router.newRootScreen(Screens.FileAttachmentsListScreen())
    }

    private fun routeToLocalBoxScreen() {
        router.newRootScreen(Screens.LocalBoxListScreen())
    }

    private fun routeToServerFilesScreen() {
        router.newRootScreen(Screens.ServerFilesScreen())
    }
}
