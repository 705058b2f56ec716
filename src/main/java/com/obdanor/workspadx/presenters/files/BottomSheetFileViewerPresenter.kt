/*
 * Forwards each event straight to the view: parsed arguments set the title and then open the file,
 * a close click closes the fragment, and a missing-handler error shows a snackbar message.
 */
package com.obdanor.workspadx.presenters.files

import com.obdanor.workspadx.R
import com.obdanor.workspadx.presenters.BasePresenter

import javax.inject.Inject

class BottomSheetFileViewerPresenter @Inject constructor(val view: BottomSheetFileViewerContract.View) : BasePresenter(view),
        BottomSheetFileViewerContract.Presenter {

    override fun onActivityNotFoundException() {
        view.showNormalSnackbar(R.string.no_applications_for_handle_this_file)
    }

    override fun onParsedArguments(path: String, name: String) {
        view.setTitle(name)
        view.openFileInPolaris(path)
    }

    override fun onClickClose() {
        view.closeFragment()
    }
}
