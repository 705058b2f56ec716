/*
 * Loads the files tree for multi-selection and keeps the latest checked set. On Done it returns
 * that set through the view and leaves the screen. Done is enabled only while the selection is
 * non-empty and holds no server-only item.
 */
package com.obdanor.workspadx.presenters.files

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.BaseFilesInterface
import com.obdanor.workspadx.data.dto.FileLocationType
import com.obdanor.workspadx.data.dto.ServerSourceInterface
import com.obdanor.workspadx.data.interactor.FilesInteractor
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.presenters.BasePresenter
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class FilesTreeSelectPresenter @Inject constructor(
    private val view: FilesTreeSelectContract.View,
    private val filesInteractor: FilesInteractor,
    private val themeInteractor: ThemeInteractor,
    private val router: Router
) : BasePresenter(view), FilesTreeSelectContract.Presenter {

    /**
     * Replaced whole on each check change, so it matches the view's last reported set.
     */
    private var selectedFiles: Set<BaseFilesInterface> = setOf()

    override fun onViewCreated() {
        launch {
            with(themeInteractor) {
                if (isLite()) view.setLiteBackground()
            }
        }
        // Starts right away, since the theme check in the coroutine does not hold back loading.
        loadFolders()
    }

    override fun onCheckItem(checkedItems: Set<BaseFilesInterface>) {
        selectedFiles = checkedItems

        val isChecked = checkedItems.isNotEmpty()
        if (isChecked) {
            val hasOnlyServerItems =
                    checkedItems.any { (it is ServerSourceInterface) && (it.locationType == FileLocationType.SERVER_ONLY) }
            if (!hasOnlyServerItems) {
                view.setDoneButtonEnabled()
                return
            }
        }
        view.setDoneButtonDisabled()
    }

    override fun onClickDone() {
        // The result is sent before router.exit() closes this screen.
        view.sendResult(selectedFiles)
        router.exit()
    }

    private fun loadFolders() {
        val d = filesInteractor
                .getFilesTree()
                .doOnSubscribe { view.showLoading() }
                .doOnSuccess { view.showFiles(it) }
                .doOnError { Timber.e(it, "loadFolders: ");view.showErrorSnackbar(R.string.error_try_again) }
                .doAfterTerminate { view.hideLoading() }
                .onErrorComplete()
                .subscribe()
        addToComposite(d)
    }
}
