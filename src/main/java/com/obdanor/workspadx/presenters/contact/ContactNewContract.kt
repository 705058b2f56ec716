/*
 * This contract links the new-contact editing screen's presenter and view. The presenter receives
 * text edits, field-list changes, photo and navigation events and the done action. The view opens
 * camera, gallery and file chooser, requests permissions, shows dialogs and marks invalid fields.
 * EditViewState passes from view to presenter in onStop and can come back through loadContact.
 */
package com.obdanor.workspadx.presenters.contact

import android.net.Uri
import com.obdanor.workspadx.data.dto.AllTypesList
import com.obdanor.workspadx.data.dto.ContactField
import com.obdanor.workspadx.data.dto.EditViewState
import com.obdanor.workspadx.data.repository.entities.ContactCard
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface ContactNewContract {
    interface Presenter : BasePresenterInterface {
        fun loadImage(imageUri: Uri)
        fun onBackPressed()
        fun onExitClicked()
        fun onOpenGalleryClicked()
        fun onOpenCameraClicked()
        /**
         * Receives the view's current EditViewState, the same type loadContact accepts back as an
         * optional state.
         */
        fun onStop(state: EditViewState)
        fun onViewTextChanged(
            familyName: String,
            givenName: String,
            middleName: String,
            company: String,
            position: String,
            notes: String
        )

        fun onAvatarClicked()
        fun onRemoveDialogButtonClicked()
        fun onImageRemoved()
        /**
         * Nullable here, while loadContact always receives a non-null AllTypesList.
         */
        fun setBundleData(allTypesList: AllTypesList?)
        fun onFieldsListChanged(viewType: Int, fields: List<ContactField>)
        fun onClickRemove(id: Int)
        fun onClickNavigation()
        /**
         * The camera image URI may be null.
         */
        fun onCacheReadyToClear(cameraImageUri: Uri?)
        fun onClickDone()
        fun onViewCreated()
        fun onSaveState(isRotating: Boolean)
    }

    interface View : BaseView {
        fun openPhotoDialog(isImageEmpty: Boolean)
        fun requestCameraPermission()
        fun requestContactsPermissions()
        fun setButtonActive(isActive: Boolean)
        /**
         * state may be null.
         */
        fun loadContact(
            contact: ContactCard,
            allTypesList: AllTypesList,
            state: EditViewState?,
            newContactCreating: Boolean
        )

        fun openCamera()
        fun loadImage(imageUri: Uri?)
        fun openCameraClicked()
        fun openGalleryClicked()
        fun showRemoveDialog()
        fun openFileChooser()
        fun requestReadStoragePermission()
        fun setTitle(title: String)
        fun clearCacheFile()
        fun addLiteBackground()
        fun hideKeyboard()
        fun showInvalidFields(invalidEmails: List<Int>)
        fun showCancelDialog()
    }
}
