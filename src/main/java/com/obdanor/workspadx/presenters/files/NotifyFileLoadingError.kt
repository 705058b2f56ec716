/*
 * Wraps the view's file-loading error notice as a function taking the failed path.
 */
package com.obdanor.workspadx.presenters.files

class NotifyFileLoadingError(val presenter: ServerFilesListPresenter) : Function1<String, Unit> {
    override fun invoke(path: String) {
        presenter.view.notifyFileLoadingError(path)
    }

}
