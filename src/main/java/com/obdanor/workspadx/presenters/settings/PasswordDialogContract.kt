/*
 * Contract for the local password dialog, which serves four flows chosen by Type. The presenter
 * gets its arguments through an onParseArgs overload and prepares the matching layout. It checks
 * the typed text and, on OK, asks the view to fire a request callback. OnPasswordChangeListener
 * declares the set and removal results. The view only shows the errors and warnings and enables
 * the OK button as the presenter tells it to.
 */
package com.obdanor.workspadx.presenters.settings

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

import java.io.InputStream

interface PasswordDialogContract {

    interface View : BaseView {

        fun prepareSetPasswordView()

        fun prepareChangePasswordView()

        fun prepareRemovePasswordView()

        fun prepareRemoveWithConfirmView()

        fun requestSetPasswordCallback(newPassword: String)

        fun requestChangePasswordCallback(newPassword: String)

        fun requestRemovePasswordCallback()

        fun requestRemovePasswordWithConfirmCallback()

        fun setPasswordIncorrectError(visible: Boolean)

        fun setPasswordsNotMatchError(visible: Boolean)

        fun setOldPasswordIncorrectError(visible: Boolean)

        fun okButtonEnabled(enabled: Boolean)

        fun dismissDialogFragment()

        fun showNotStrongEnoughWarning()

        fun showWarnings(isOftenUsedPasswordVisible: Boolean, isInsufficientLengthPasswordVisible: Boolean)

    }


    interface Presenter : BasePresenterInterface {

        /**
         * Supplies the often-used password list, one password per line, used by the weak-password
         * warning and the strength check.
         */
        fun onCreate(passwordsInputString: InputStream)

        /**
         * The overloads differ in which of the stored password, minimum length and simple-password
         * flag they carry. Values an overload leaves out keep their defaults in
         * PasswordDialogPresenter.
         */
        fun onParseArgs(type: Type, localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean)

        fun onParseArgs(type: Type, localPassword: String)

        fun onParseArgs(type: Type, localPassword: String, localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean)

        fun onClickOkButton(newPassword: String, repeatPassword: String, oldPassword: String, strength: Int)

        fun onClickCancelButton()

        fun onTextChangedInPasswordEditText(text: String, showTextWarnings: Boolean)

        fun onTextChangedInOldPasswordEditText(text: String)

        fun onTextChangedInRepeatPasswordEditText(text: String)
    }

    enum class Type {
        SET_PASSWORD,
        CHANGE_PASSWORD,
        REMOVE_PASSWORD,
        REMOVE_WITH_CONFIRM,
    }

    interface OnPasswordChangeListener {

        fun onPasswordSet(newPassword: String)

        fun onPasswordRemoved()

        fun onPasswordRemovedWithConfirm()

    }
}
