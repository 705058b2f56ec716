/*
 * Defines the contract between the file viewer screen and its presenter. The view passes in the
 * file to show and forwards user actions to Presenter, and Presenter drives View through the
 * title, the bottom container, the encoding dialog and menu, and intents to open the file
 * elsewhere. A file can arrive as mail attachment arguments, as separate file fields, or as a
 * FileViewItem.
 */
package com.obdanor.workspadx.presenters.files

import android.content.Context
import android.content.Intent
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView
import com.obdanor.workspadx.view.files.entities.FileViewItem

interface FileViewerContract {

    interface Presenter : BasePresenterInterface {
        fun onGetAttachmentArguments(
            messageLocalId: Int,
            attachmentId: String,
            attachmentName: String,
            attachmentType: String,
            attachmentPath: String,
            mailFolder: String,
            mailSubject: String
        )

        /**
         * This overload takes the file fields one by one, and the next one takes them bundled as a
         * FileViewItem.
         */
        fun onGetFileArgument(
            localId: Int,
            name: String,
            type: String,
            path: String,
            date: Long,
            folderName: String
        )

        fun onGetFileArgument(fileViewItem: FileViewItem)

        fun onClickOpenIn(context: Context)
        fun onClickEncoding()
        fun onEncodingSelected()
        fun onClickSaveToLocalBox()
        fun onActivityNotFoundException()
    }

    interface View : BaseView {
        fun setTitle(title: String)
        fun showSelectEncodingDialog(isTestUser: Boolean)
        fun showEncodingMenu()
        fun setBottomContainerText(topText: String, bottomText: String)
        fun openIn(intent: Intent)
        fun setBottomContainerVisibility(isVisible: Boolean)
        fun openFileInPolaris(path: String)

    }
}
