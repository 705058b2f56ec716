package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.view.files.adapters.FilesAdapter
import com.obdanor.workspadx.view.files.entities.FileViewItem

/**
 * Adapter callback that hands a tapped conflicted file to the presenter's view for resolution.
 */
class ConflictFileClickListener(val presenter: ServerFilesListPresenter) : FilesAdapter.FilesConflictListener {
    /**
     * Show dialog with server file conflict resolution.
     * @param file file from conflict
     */
    override fun onClickConflictFile(file: FileViewItem) = presenter.view.showConflictDialog(file)
}
