/*
 * Declares both sides of the general settings screen. View lists what a presenter can push to the
 * screen: switch states, local password buttons, password dialogs, a title and a list preference.
 * Presenter lists the user events and the creation call that the screen forwards back. Most switch
 * initializers take two flags, one for whether a service is enabled and one for the switch state,
 * so the view gets both in one call. The local password dialogs carry the same minimum length and
 * simple-password flag that the PasswordDialogContract.Presenter onParseArgs overloads accept.
 */
package com.obdanor.workspadx.presenters.settings

import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

interface GeneralSettingsContract {

    interface View : BaseView {

        fun initAssistantSwitch(serviceEnabled: Boolean, switchEnabled: Boolean)

        fun initScreenshotSwitch(enabled: Boolean)

        fun setScreenshotsEnabled(enabled: Boolean)

        fun initCopySwitch(serviceEnabled: Boolean, switchEnabled: Boolean)

        fun initFingerprintSwitch(serviceEnabled: Boolean, switchEnabled: Boolean)

        fun initRequestPasswordSwitch(serviceEnabled: Boolean, switchEnabled: Boolean)

        fun setPasswordRequestSwitchState(isChecked: Boolean)

        fun showExceptionButton(showButton: Boolean)

        fun initLocalPasswordButtons(buttonEnabled: Boolean, localPassword: String, fingerprintEnabled: Boolean)

        /**
         * No current password is passed here, since setting one has nothing to check against. The
         * change, remove and confirm dialogs below also receive the stored password.
         */
        fun showSetLocalPasswordDialog(localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean)

        fun restartNavigationFragment()

        fun showChangeLocalPasswordDialog(localPassword: String, localPasswordMinLength: Int, isSimpleLocalPasswordEnabled: Boolean)

        fun showRemoveLocalPasswordDialog(localPassword: String)

        fun showConfirmLocalPasswordDialog(localPassword: String)

        fun initMessagingSwitch(serviceEnabled: Boolean, switchEnabled: Boolean)

        fun initNetworkFilesSwitch(serviceEnabled: Boolean, switchEnabled: Boolean)

        fun setSwitchesVisible()

        fun setTitle(title: String)

        fun setListPreferenceByKey(key: String)

    }

    interface Presenter : BasePresenterInterface {

        fun onClickPasswordEnabledPreference(newValue: Boolean)

        fun onClickFingerprintEnabledPreference(newValue: Boolean)

        fun onClickLegalNoticeButton()

        fun onAssistantEnabledChanged(newValue: Boolean)

        fun onMessagingEnabledChanged(newValue: Boolean)

        fun onNetworkFilesEnabledChanged(newValue: Boolean)

        fun onSetLocalPasswordClick()

        fun onClickChangeLocalPassword()

        /**
         * These share their names with onPasswordRemoved and onPasswordRemovedWithConfirm in
         * PasswordDialogContract.OnPasswordChangeListener, one for each removal flow.
         */
        fun onPasswordRemoved()

        fun onClickRemoveLocalPassword()

        fun onPasswordRemovedWithConfirm()

        fun onClickScreenshotEnabledPreference(newValue: Boolean)

        fun onClickCopyEnabledPreference(newValue: Boolean)

        fun onThemeChanged(themeValue: Int)

        fun onSetNewLocalPassword(localPassword: String)

        fun onListItemStyleChanged(styleValue: Int)

        fun onSignOutButtonClicked(packageName: String)

        fun onInformationButtonClicked()

        fun onClearCacheButtonClicked()

        fun onCreate()
    }
}
