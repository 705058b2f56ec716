/*
 * Drives the mail folder drawer by loading folders through FoldersInteractor and passing the
 * results to the view. Creation, auth success and folder refresh all go through loadFolders, which
 * keeps one live folder stream in foldersDisposable and replaces it on each call. Swipe refresh
 * runs a one-shot sync instead. Both paths show the tree, look up the current folder, store it as
 * the default when it is the inbox, and mark it selected. Errors are logged, shown unless they are
 * EmptyException or a login screen is up, and then swallowed.
 */
package com.obdanor.workspadx.presenters.mail

import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.login.LoginFragment
import com.obdanor.workspadx.view.login.Office365AuthFragment
import com.obdanor.workspadx.view.mail.MailFoldersListFragment

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable

import javax.inject.Inject

import timber.log.Timber

class MailFolderListPresenter @Inject constructor(
        private val view: MailFolderListContract.View,
        private val foldersInteractor: FoldersInteractor) : BasePresenter(view), MailFolderListContract.Presenter {

    /**
     * Handle of the stream started by the latest loadFolders call, kept so the next call can
     * dispose it; it is also added to the composite.
     */
    private var foldersDisposable: Disposable? = null

    override fun onViewCreated() {
        loadFolders()
    }

    override fun onClickFolder(folder: Folder) {
        foldersInteractor.setCurrentFolder(folder)
                .doOnComplete { view.closeFolderDrawer() }
                .doOnError { Timber.e(it, "onClickFolder: ") }
                .onErrorComplete()
                .subscribe()
    }

    override fun onAuthSuccess() {
        loadFolders()
    }

    override fun onMailFoldersRefresh() {
        loadFolders()
    }

    private fun loadFolders() {
        // Dispose the previous stream first so repeated refreshes or auth successes do not leave
        // two folder streams updating the view.
        foldersDisposable?.dispose()
        val disposable = foldersInteractor
                .getFoldersWithSyncFlowable()
                .doOnNext {
                    view.showFolders(it)
                }
                .flatMapSingle {
                    // Each emitted tree triggers a current-folder lookup; flatMapSingle merges
                    // these, so a lookup may complete after a newer tree was already shown.
                    foldersInteractor.getCurrentFolder()
                }
                .doOnError { error ->
                    Timber.e(error, "doOnError: getCurrentFolder")
                    // An EmptyException is not reported to the user, and neither is any failure
                    // while a LoginFragment or Office365AuthFragment is among the fragments.
                    if (error !is EmptyException && !isInLogin()) {
                        view.showLoadingFoldersError()
                    }
                    // The refresh indicator is cleared here because the error is resumed with
                    // Flowable.never(), so the stream never terminates and doAfterTerminate below
                    // would not run.
                    view.setRefreshing(false)

                    if (error is EmwApiErrorThrowable) {
                        view.handleEmwApiError(error)
                    }
                }
                .onErrorResumeNext { Flowable.never() }
                .doOnNext { currentFolder ->
                    if (currentFolder.folderType == Folder.Type.INBOX) {
                        // Only a current folder of type INBOX becomes the stored default; a null
                        // name is stored through orEmpty().
                        foldersInteractor.setDefaultFolderId(currentFolder.id)
                        foldersInteractor.setDefaultFolderName(currentFolder.name.orEmpty())
                    }
                    view.setSelectedFolder(currentFolder)
                }
                .doAfterTerminate { view.setRefreshing(false) }
                .compose(connectionErrorHandlerFlowable())
                .subscribe()

        foldersDisposable = disposable
        addToComposite(disposable)
    }

    // True while a login screen is among the shown fragments
    private fun isInLogin(): Boolean {
        // The view must be a MailFoldersListFragment for this cast; when its fragmentManager is
        // null the method returns false.
        val fragments = (view as MailFoldersListFragment).fragmentManager?.fragments

        fragments?.forEach {
            if (it is LoginFragment || it is Office365AuthFragment) {
                return true
            }
        }

        return false
    }

    /**
     * Runs the same sequence as loadFolders (show tree, resolve current folder, store the inbox
     * default, select) as a single sync Single rather than a continuing stream.
     */
    override fun onSwipeRefresh() {
        foldersInteractor
                .getFoldersWithSync()
                .doOnSuccess { view.showFolders(it) }
                .flatMap {
                    foldersInteractor.getCurrentFolder()
                }
                .doOnError { error ->
                    Timber.e(error, "doOnError: getCurrentFolder")
                    if (error !is EmptyException && !isInLogin()) {
                        view.showLoadingFoldersError()
                    }
                    // Needed for the same reason as in loadFolders: Single.never() keeps
                    // doAfterTerminate from running after an error.
                    view.setRefreshing(false)
                    if (error is EmwApiErrorThrowable) {
                        view.handleEmwApiError(error)
                    }
                }
                .onErrorResumeNext { Single.never() }
                .doOnSuccess { folder ->
                    if (folder.folderType == Folder.Type.INBOX) {
                        foldersInteractor.setDefaultFolderId(folder.id)
                        foldersInteractor.setDefaultFolderName(folder.name.orEmpty())
                    }
                    view.setSelectedFolder(folder)
                }
                .doAfterTerminate {
                    view.setRefreshing(false)
                }
                .subscribe()
    }
}
