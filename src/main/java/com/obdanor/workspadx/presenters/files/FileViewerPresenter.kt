/*
 * Presents one file or mail attachment for viewing. One of the three argument calls stores the
 * file's name and path, fills the title and bottom area, and opens the file. It then checks the
 * extension to decide on the encoding menu. Later clicks for encoding, save to local box and open
 * in another app all reuse the stored path and name, so an argument call must come first.
 */
package com.obdanor.workspadx.presenters.files

import android.content.Context
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.ExtensionsHelper
import com.obdanor.workspadx.view.Screens
import com.obdanor.workspadx.view.files.entities.FileViewItem
import javax.inject.Inject
import kotlinx.coroutines.launch

class FileViewerPresenter @Inject constructor(
    private val view: FileViewerContract.View,
    private val router: Router,
) : BasePresenter(view), FileViewerContract.Presenter {

    /**
     * Stays 0 unless onGetAttachmentArguments sets it. onClickSaveToLocalBox treats 0 as "no
     * attachment" and navigates by path instead.
     */
    private var messageLocalId = 0

    private var attachmentId = ""

    private var name = ""

    private var path = ""

    override fun onGetAttachmentArguments(
        messageLocalId: Int,
        attachmentId: String,
        attachmentName: String,
        attachmentType: String,
        attachmentPath: String,
        mailFolder: String,
        mailSubject: String
    ) {
        this.messageLocalId = messageLocalId
        this.attachmentId = attachmentId
        this.name = attachmentName
        path = attachmentPath

        view.apply {
            setTitle(attachmentName)
            openFileInPolaris(path)
            setBottomContainerText(mailFolder, mailSubject)
        }

        // Runs after name is stored because the extension check reads that field.
        handleType()
    }

    override fun onGetFileArgument(
        localId: Int,
        name: String,
        type: String,
        path: String,
        date: Long,
        folderName: String
    ) {
        this.name = name
        this.path = path

        view.apply {
            setTitle(name)
            openFileInPolaris(path)
            setBottomContainerVisibility(false)
        }

        handleType()
    }

    override fun onGetFileArgument(fileViewItem: FileViewItem) {
        name = fileViewItem.name
        path = fileViewItem.devicePath

        view.apply {
            setTitle(name)
            openFileInPolaris(path)
            setBottomContainerVisibility(false)
        }

        handleType()
    }

    /**
     * Reopens the stored path, which only an earlier argument call has set.
     */
    override fun onEncodingSelected() {
        view.openFileInPolaris(path)
    }

    private fun handleType() {
        val ext = ExtensionsHelper.calculateExtension(name)
        // Uses equals, so the menu appears only when the helper returns exactly "TXT" in upper
        // case.
        if (ext in arrayOf("TXT")) view.showEncodingMenu()
    }

    override fun onClickEncoding() {
        // authInteractor is not declared in this class. The dialog is told whether the signed-in
        // email equals one fixed demo address.
        launch(coroutineContext) {
            val email = authInteractor.getUserEmailSuspend()
            val isDemoUser = email == "user@demo.example"
            view.showSelectEncodingDialog(isDemoUser)
        }
    }


    override fun onClickSaveToLocalBox() {
        // Example: an attachment with messageLocalId 12 opens the folder picker with (12,
        // attachmentId). A plain file, where messageLocalId was never set, passes its path.
        if (messageLocalId != 0) {
            router.navigateTo(Screens.LocalBoxFoldersListScreen(messageLocalId, attachmentId))
        } else {
            router.navigateTo(Screens.LocalBoxFoldersListScreen(path))
        }
    }

    override fun onClickOpenIn(context: Context) {
        // The intent is built from the stored path and name. If no app can take it,
        // onActivityNotFoundException shows a snackbar.
        val openInIntent = CommonUtils.prepareOpenInIntent(context, path, name)
        view.openIn(openInIntent)
    }

    override fun onActivityNotFoundException() {
        view.showNormalSnackbar(R.string.no_applications_for_handle_this_file)
    }

    companion object {
        val TAG: String = FileViewerPresenter::class.java.simpleName
    }
}
