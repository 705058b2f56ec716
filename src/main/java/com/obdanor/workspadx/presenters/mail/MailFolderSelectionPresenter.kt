/*
 * Lets the user pick one folder from the stored tree and hands back its id. The argument folder id
 * is marked disabled in the view. Creation loads folders from the database with loading and error
 * state, and a swipe refresh syncs and also refreshes the drawer folders. A folder click enables
 * the done button, and done sends the chosen id and then exits through the router.
 */
package com.obdanor.workspadx.presenters.mail

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.Folder
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.presenters.BasePresenter

import javax.inject.Inject

import kotlinx.coroutines.launch

import timber.log.Timber

class MailFolderSelectionPresenter @Inject constructor(
    private val view: MailFolderSelectionContract.View,
    private val foldersInteractor: FoldersInteractor,
    private val themeInteractor: ThemeInteractor,
    private val router: Router
) : BasePresenter(view), MailFolderSelectionContract.Presenter {

    /**
     * Stays null until a folder is clicked; while it is null, onClickDone does nothing.
     */
    private var selectedFolder: Folder? = null

    override fun onGetArguments(mailFolderId: String) {
        view.setDisabledFolderId(mailFolderId)
    }

    override fun onViewCreated() {
        // The theme check runs in a coroutine launched on the presenter, separately from the Rx
        // folder load below.
        launch {
            if (themeInteractor.isLite()) {
                view.setLiteBackground()
            }
        }

        addToComposite(
            foldersInteractor
                .getFoldersFromDb()
                .doOnSubscribe {
                    // The error view is reset on each subscription so a previous failure does not
                    // stay visible during the new load.
                    view.showLoading()
                    view.hideLoadingFoldersError()
                }
                .doOnError {
                    Timber.e(it, "doOnError: getFoldersFromDb")
                    view.showLoadingFoldersError()
                }
                .doOnSuccess(view::setFoldersNode)
                .doAfterTerminate {
                    view.hideLoading()
                    view.hideSwipeRefresh()
                }
                .subscribe()
        )
    }

    override fun onClickFileFolder(folder: Folder) {
        selectedFolder = folder
        view.setDoneButtonStatus(true)
    }

    override fun onClickDone() {
        selectedFolder?.let {
            view.sendResult(it.id)
            router.exit()
        }
    }

    override fun onSwipeRefresh() {
        addToComposite(
            foldersInteractor
                .getFoldersWithSync()
                .doOnSubscribe {
                    view.hideLoadingFoldersError()
                }
                .doOnError {
                    // Unlike the initial load, a refresh failure shows only a snackbar and leaves
                    // the already shown tree in place.
                    Timber.e(it, "doOnError: getFoldersWithSync")
                    view.showErrorSnackbar(R.string.loading_error)
                }
                .doOnSuccess {
                    view.setFoldersNode(it)
                    view.refreshDrawerFolders()
                }
                .doAfterTerminate { view.hideSwipeRefresh() }
                .subscribe()
        )
    }
}
