package com.obdanor.workspadx.presenters.login

import com.obdanor.workspadx.data.dto.AuthType
import com.obdanor.workspadx.data.exception.UntrustedCertificateException
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.BaseView

/**
 * Contract for login presenter and view. This class based on MVP (Model View Presenter) pattern
 */
interface LoginContract {

    /**
     * Operations with view for this contract
     */
    interface View : BaseView {

        /**
         * Set username and password to view
         *
         */
        fun setLogInData(name: String, password: String, serverUri: String)

        /**
         * Set server url
         * @param url
         */
        fun setServerUrl(url: String)

        /**
         * Hide server address text box
         */
        fun hideServerUri()

        /**
         * Show server address text box
         */
        fun showServerUri(url: String)

        /**
         * Set Username's EditText enable state
         * @param enable Enable if true, disable otherwise.
         */
        fun setUsernameEnable(enable: Boolean)

        /**
         * Clear password after failure
         */
        fun clearPassword()

        /**
         * Hide user name
         */
        fun hideUserName()

        /**
         * Show user name
         * @param isEnabled Enabled if true, disabled otherwise.
         */
        fun showUserName(isEnabled: Boolean)

        /**
         * Show a message about required field
         */
        fun showEmptyNameMessage()

        /**
         * Show a message about trying to enter an empty password
         */
        fun showEmptyPasswordMessage()

        /**
         * Show a message about required server uri
         */
        fun showEmptyServerUriMessage()

        /**
         * Show a message with errors
         */
        fun showMessageWithError(throwables: List<Throwable>, messageId: Int)

        /**
         * show error message about incorrect password
         */
        fun showPasswordIncorrectError()

        /**
         * Disabling of login and server fields
         */
        fun disableLoginServerFields()

        /**
         * Launch Biometric Authentication
         */
        fun biometricAuthenticate()

        /**
         * Show fields with previously authorized account
         */
        fun enableFieldsWhenPreviouslyAuthorized()

        /**
         * Send success auth result
         */
        fun sendOnAuthSuccess()

        /**
         * Show Message After unTrusted Certificate Exception
         */
        fun showUntrustedCertDialog(exception: UntrustedCertificateException)

        /**
         * Displays button with login by fingerprint
         */
        fun showFingerprintButton()

        /**
         * Hides button with login by fingerprint
         */
        fun hideFingerprintButton()

        /**
         * Open camera for scanning QR code
         */
        fun openCameraForScanQRCode()

        /**
         * Changing the visual activation of components.
         * @param enable Enable if true, disable otherwise.
         */
        fun setViewEnable(enable: Boolean)

        /**
         * Sets the visibility of the error message about denied access
         * @param isVisible Visible if true, gone otherwise
         */
        fun setAccessDeniedMessageVisible(isVisible: Boolean)

        /**
         * Sets the visibility of the error message about invalid security credentials
         * @param isVisible Visible if true, gone otherwise
         */
        fun setInvalidCredentialsMessageVisible(isVisible: Boolean)

        /**
         * Show button for restore forgotten password.
         */
        fun showForgotPasswordButton()

        /**
         * Hide button for restore forgotten password.
         */
        fun hideForgotPasswordButton()
    }

    /**
     * Operations with presenter for this contract
     */
    interface Presenter : BasePresenterInterface {

        /**
         * Handle click by login button.
         * @param name User name
         * @param password User password
         * @param serverUri Server Address
         */
        fun onClickLoginButton(name: String, password: String, serverUri: String)

        /**
         * Handle scanned server url
         * @param login
         * @param pass
         * @param url
         */
        fun onServerUrlScanned(login: String, pass: String, url: String)

        /**
         * Handle click by QrCode button.
         */
        fun onClickQrCodeButton()

        /**
         * Handles the arguments passed to the screen.
         * @param userName User name
         * @param password User password
         * @param serverUri Server Address
         * @param isPasswordWrong is the password wrong
         * @param authType authorization type
         * @param hasLocalPassword is there a local password
         */
        fun onGetArguments(userName: String, password: String, serverUri: String, isPasswordWrong: Boolean, authType: AuthType, hasLocalPassword: Boolean)

        /**
         * Operation handles biometric authentication
         */
        fun onBiometricAuthenticationSucceeded()

        /**
         * This indicates the ability to login by fingerprint
         */
        fun onBiometricAvailable()

        /**
         * The operation processes the click by the "Scan Fingerprint" button
         */
        fun onClickFingerprintButton()

        /**
         * The main task of the operation is to process clicking on the button,
         * to restore the password to the application.
         */
        fun onClickForgotPassword()
    }
}
