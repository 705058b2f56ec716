/*
 * Shows a login screen and acts as the view half of a presenter pair. It forwards every user
 * action to LoginContract.Presenter, and the presenter calls back into the override methods to
 * show, hide, enable or fill fields and to report errors. Startup data arrives through getInstance
 * arguments, which parseArgs hands to the presenter. Biometric support is then probed. For a QR
 * scan, the presenter asks the view to open the camera, the permission and scanner launchers run,
 * and the scanned text goes back to the presenter together with the typed credentials. The
 * activity drawer is disabled when the view is created and re-enabled only by sendOnAuthSuccess.
 */
package com.obdanor.workspadx.view.login

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import com.obdanor.workspadx.R
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.dto.AuthType
import com.obdanor.workspadx.data.exception.UntrustedCertificateException
import com.obdanor.workspadx.databinding.FragmentLoginBinding
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.presenters.login.LoginContract
import com.obdanor.workspadx.security.WebCertsProvider
import com.obdanor.workspadx.utils.hideKeyboard
import com.obdanor.workspadx.utils.textString
import com.obdanor.workspadx.view.BaseFragment
import com.obdanor.workspadx.view.QrScannerCameraActivity
import com.obdanor.workspadx.view.activity.MainScreenActivity
import java.security.cert.X509Certificate
import java.util.concurrent.Executor
import javax.inject.Inject
import timber.log.Timber

class LoginFragment : BaseFragment(), LoginContract.View {
    @Inject
    lateinit var loginPresenter: LoginContract.Presenter

    @Inject
    lateinit var webCertsProvider: WebCertsProvider

    /**
     * Holds the view binding only between onCreateView and onDestroyView. Every view method goes
     * through binding?. so that calls arriving after the view is destroyed do nothing.
     */
    private var binding: FragmentLoginBinding? = null
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created. This one receives the result of the QR scanner that
     * startQrCodeScanner launches.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                val data: Intent? = it.data
                // Anything other than RESULT_OK, or a missing QR_CODE_RESULT extra, is dropped
                // silently and the presenter is not called.
                val result = data?.getStringExtra(QrScannerCameraActivity.QR_CODE_RESULT)
                if (result != null) {
                    // The scanned server URL goes to the presenter together with whatever username
                    // and password are typed at that moment, so the scan does not lose the fields
                    // already entered.
                    loginPresenter.onServerUrlScanned(
                        binding?.loginUserNameEdit?.text.toString(),
                        binding?.loginPasswordEdit?.text.toString(),
                        result
                    )
                }
            }
        }

    override fun getPresenter(): BasePresenterInterface = loginPresenter

    /**
     * Handles the camera permission request made by openCameraForScanQRCode. Granting it starts
     * the scanner straight away, and refusing it only shows a snackbar.
     */
    private val permissionsResultLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            startQrCodeScanner()
        } else {
            showHighlightSnackbar(R.string.permissions_grant_in_device)
        }
    }

    /**
     * Both lateinit fields are assigned in setupFingerprint, which runs from onViewCreated.
     * biometricAuthenticate therefore needs the view to have been created first.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    companion object {
        private const val EXTRA_USERNAME = "extra_username"
        private const val EXTRA_PASSWORD = "extra_password"
        private const val EXTRA_SERVER_URI = "extra_server_uri"
        private const val EXTRA_IS_PASSWORD_WRONG = "extra_is_password_wrong"
        private const val EXTRA_AUTH_TYPE_NAME = "extra_auth_type_name"
        private const val EXTRA_HAS_LOCAL_PASSWORD = "extra_has_local_password"
        private const val CAMERA_PERMISSION = Manifest.permission.CAMERA

        /**
         * Packs the startup values into the arguments Bundle so they survive fragment recreation.
         * The auth type is stored by its enum name, and parseArgs turns it back with valueOf.
         */
        fun getInstance(
            userName: String,
            password: String,
            serverUrl: String,
            isPasswordWrong: Boolean,
            authType: AuthType,
            hasLocalPassword: Boolean = false
        ) =
            LoginFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_USERNAME, userName)
                    putString(EXTRA_PASSWORD, password)
                    putString(EXTRA_SERVER_URI, serverUrl)
                    putBoolean(EXTRA_IS_PASSWORD_WRONG, isPasswordWrong)
                    putString(EXTRA_AUTH_TYPE_NAME, authType.name)
                    putBoolean(EXTRA_HAS_LOCAL_PASSWORD, hasLocalPassword)
                }
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLoginBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            versionTextView.text = Workspad.fullVersion
            copyrightTextView.text = Workspad.copyright

            loginOnlineButton.setOnClickListener {
                val loginUserName = loginUserNameEdit.textString()
                val loginPassword = loginPasswordEdit.textString()
                val loginServerUri = loginServerUriEdit.textString()

                loginPresenter.onClickLoginButton(loginUserName, loginPassword, loginServerUri)
            }

            // Pressing the keyboard Done action in the server field submits the form through the
            // login button's own listener. Returning true consumes only that action, and every
            // other action returns false.
            loginServerUriEdit.setOnEditorActionListener { _, i, _ ->
                var isActionDone = false
                if (i == EditorInfo.IME_ACTION_DONE) {
                    loginOnlineButton.performClick()
                    isActionDone = true
                }
                isActionDone
            }

            forgotPasswordButton.setOnClickListener {
                loginPresenter.onClickForgotPassword()
            }

            // On a device without a camera the QR button is hidden and never gets a listener.
            if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
                qrCodeButton.setOnClickListener {
                    loginPresenter.onClickQrCodeButton()
                }
            } else {
                qrCodeButton.visibility = View.GONE
            }

            fingerprintButton.setOnClickListener {
                loginPresenter.onClickFingerprintButton()
            }
        }

        // Arguments reach the presenter before setupFingerprint runs, so onGetArguments is called
        // before any onBiometricAvailable.
        arguments?.let { parseArgs(it) }
        setupFingerprint()
        (activity as? MainScreenActivity)?.disableDrawer()
    }

    /**
     * Hides the soft keyboard whenever the fragment leaves the foreground.
     */
    override fun onPause() {
        activity?.let {
            it.hideKeyboard()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy; after this, view methods called by the
        // presenter have no effect.
        binding = null
    }


    override fun showFingerprintButton() {
        binding?.fingerprintButton?.visibility = View.VISIBLE
    }

    override fun hideFingerprintButton() {
        binding?.fingerprintButton?.visibility = View.GONE
    }

    override fun biometricAuthenticate() {
        biometricPrompt.authenticate(promptInfo)
    }


    override fun openCameraForScanQRCode() {
        if (permissionGranted(CAMERA_PERMISSION)) {
            startQrCodeScanner()
        } else {
            permissionsResultLauncher.launch(CAMERA_PERMISSION)
        }
    }

    override fun showServerUri(url: String) {
        binding?.loginServerUriEdit?.setText(url)
    }

    /**
     * With exactly one throwable, only its message is shown and messageId is not used. Otherwise
     * the throwables form a list numbered from 0, each with its class name and message on separate
     * lines, followed by the messageId text. For example, two failures give "0) A\nm1\n1)
     * B\nm2\n\n<text>". An empty list takes this second branch too and shows a newline followed by
     * the messageId text.
     */
    override fun showMessageWithError(throwables: List<Throwable>, @StringRes messageId: Int) {
        val builder = StringBuilder()

        if (throwables.size == 1) {
            builder.append(throwables.firstOrNull()?.message)
        } else {
            val stringBuilder = StringBuilder()
            for ((index, throwable) in throwables.withIndex()) {
                stringBuilder.append("$index) ")
                stringBuilder.append(throwable::class.simpleName)

                throwable.message?.let { message ->
                    stringBuilder.append("\n")
                    stringBuilder.append(message)
                }

                stringBuilder.append("\n")
            }

            builder.append(stringBuilder)
            builder.append("\n")
            builder.append(getString(messageId))
        }

        val str = builder.toString()
        Toast.makeText(requireContext(), str, Toast.LENGTH_LONG).show()
    }

    /**
     * Puts the error on the password field itself and moves focus there. clearPassword removes
     * that error again.
     */
    override fun showPasswordIncorrectError() {
        binding?.loginPasswordEdit?.error = resources.getString(R.string.invalid_credentials)
        binding?.loginPasswordEdit?.requestFocus()
    }

    override fun setLogInData(name: String, password: String, serverUri: String) {
        binding?.loginUserNameEdit?.setText(name)
        binding?.loginPasswordEdit?.setText(password)
        binding?.loginServerUriEdit?.setText(serverUri)
    }

    override fun setServerUrl(url: String) {
        binding?.loginServerUriEdit?.setText(url)
    }

    /**
     * Shows the username field and sets whether it can be edited, in one call.
     */
    override fun showUserName(isEnabled: Boolean) {
        binding?.loginUserNameEdit?.run {
            visibility = View.VISIBLE
            setEnabled(isEnabled)
        }
    }

    override fun hideUserName() {
        binding?.loginUserNameEdit?.visibility = View.GONE
    }

    /**
     * Clears the text and also any error left by showPasswordIncorrectError or
     * showEmptyPasswordMessage.
     */
    override fun clearPassword() {
        binding?.loginPasswordEdit?.setText("")
        binding?.loginPasswordEdit?.error = null
    }

    override fun showForgotPasswordButton() {
        binding?.forgotPasswordButton?.visibility = View.VISIBLE

    }

    override fun hideForgotPasswordButton() {
        binding?.forgotPasswordButton?.visibility = View.GONE
    }

    /**
     * Leaves the username field alone; setUsernameEnable controls it separately.
     */
    override fun setViewEnable(enable: Boolean) {
        binding?.loginPasswordEdit?.setEnabled(enable)
        binding?.fingerprintButton?.setEnabled(enable)
        binding?.loginServerUriEdit?.setEnabled(enable)
        binding?.qrCodeButton?.setEnabled(enable)
        binding?.loginOnlineButton?.setEnabled(enable)
    }

    override fun setUsernameEnable(enable: Boolean) {
        binding?.loginUserNameEdit?.isEnabled = enable
    }

    /**
     * Turns on only the password field and the login button and leaves the server field, QR button
     * and fingerprint button as they were.
     */
    override fun enableFieldsWhenPreviouslyAuthorized() {
        binding?.loginPasswordEdit?.setEnabled(true)
        binding?.loginOnlineButton?.setEnabled(true)
    }


    override fun showEmptyNameMessage() {
        binding?.let {
            showEmptyMessage(it.loginUserNameEdit)
        }
    }

    override fun showEmptyPasswordMessage() {
        binding?.let {
            showEmptyMessage(it.loginPasswordEdit)
        }
    }

    override fun showEmptyServerUriMessage() {
        binding?.let {
            showEmptyMessage(it.loginServerUriEdit)
        }
    }

    /**
     * Shared by the three empty-field messages. It sets the error text and moves focus to that
     * field, so the last one called gets the focus.
     */
    private fun showEmptyMessage(editText: EditText) {
        editText.apply {
            error = getString(R.string.dialog_text_login_error_is_empty)
            requestFocus()
        }
    }

    /**
     * Tells every fragment in the same parent manager that implements
     * AuthDataSuccessLoadingListener to load its data. It then re-enables the drawer that
     * onViewCreated disabled.
     */
    override fun sendOnAuthSuccess() {
        parentFragmentManager.fragments.forEach {
            if (it is AuthDataSuccessLoadingListener) {
                it.loadDataAfterSuccessAuth()
            }
        }
        (activity as? MainScreenActivity)?.enableDrawer()
    }

    /**
     * For an X509Certificate the message names its issuer and subject; any other certificate type
     * gets a generic text.
     */
    override fun showUntrustedCertDialog(exception: UntrustedCertificateException) {
        val cert = exception.cert
        val message = if (cert is X509Certificate) {
            String.format(
                getString(R.string.dialog_text_untrusted_certificate_format),
                cert.issuerDN.name,
                cert.subjectDN.name
            )
        } else {
            getString(R.string.dialog_text_untrusted_certificate)
        }

        // The dialog cannot be dismissed by tapping outside, so the user has to choose. OK adds
        // the certificate to webCertsProvider and repeats the login click, so the same typed
        // credentials are sent again. Cancel only closes the dialog.
        val alertDialogBuilder = AlertDialog.Builder(requireContext()).apply {
            setTitle(R.string.dialog_title_untrusted_certificate)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.text_ok) { dialog, _ ->
                    webCertsProvider.addCert(cert)
                    dialog.cancel()
                    // try to login again with corrected certs list
                    binding?.loginOnlineButton?.performClick()
                }
                .setNegativeButton(R.string.text_cancel) { dialog, _ -> dialog.cancel() }
        }
        alertDialogBuilder.show()
    }

    /**
     * Locks the username, server field and QR button, but leaves the password field and login
     * button as they are.
     */
    override fun disableLoginServerFields() {
        binding?.loginUserNameEdit?.isEnabled = false
        binding?.loginServerUriEdit?.isEnabled = false
        binding?.qrCodeButton?.isEnabled = false
    }

    /**
     * The QR button is hidden together with the server field, since a scan only supplies the
     * server URL.
     */
    override fun hideServerUri() {
        binding?.loginServerUriEdit?.visibility = View.GONE
        binding?.qrCodeButton?.visibility = View.GONE
    }

    /**
     * This method and setAccessDeniedMessageVisible share one errorTextView. The last call decides
     * the text, and hiding either message hides whichever text is currently shown.
     */
    override fun setInvalidCredentialsMessageVisible(isVisible: Boolean) {
        binding?.errorTextView?.apply {
            setText(getString(R.string.invalid_credentials_message))
            visibility = isVisible.toVisibility()
        }
    }

    override fun setAccessDeniedMessageVisible(isVisible: Boolean) {
        binding?.errorTextView?.apply {
            setText(getString(R.string.access_denied_message))
            visibility = isVisible.toVisibility()
        }
    }

    /**
     * A missing string argument becomes an empty string, and a missing auth type falls back to
     * AuthType.SERVER. An unknown type name makes valueOf throw IllegalArgumentException.
     */
    private fun parseArgs(args: Bundle) {
        val userName = args.getString(EXTRA_USERNAME, "")
        val password = args.getString(EXTRA_PASSWORD, "")
        val serverUri = args.getString(EXTRA_SERVER_URI, "")
        val isPasswordWrong = args.getBoolean(EXTRA_IS_PASSWORD_WRONG)
        val type = args.getString(EXTRA_AUTH_TYPE_NAME) ?: AuthType.SERVER.name
        val authenticationType = AuthType.valueOf(type)
        val hasLocalPassword = args.getBoolean(EXTRA_HAS_LOCAL_PASSWORD, false)

        loginPresenter.onGetArguments(
            userName = userName,
            password = password,
            serverUri = serverUri,
            isPasswordWrong = isPasswordWrong,
            authType = authenticationType,
            hasLocalPassword = hasLocalPassword
        )
    }

    /**
     * The callbacks run on the main executor. Only a successful authentication reaches the
     * presenter, while failed attempts and errors are just logged.
     */
    private fun setupFingerprint() {
        val executor: Executor = ContextCompat.getMainExecutor(requireContext())
        biometricPrompt = BiometricPrompt(this, executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    super.onAuthenticationSucceeded(result)
                    loginPresenter.onBiometricAuthenticationSucceeded()
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Timber.d("onAuthenticationFailed: ")
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    super.onAuthenticationError(errorCode, errString)
                    Timber.e("onAuthenticationError: errorCode = $errorCode errString = $errString")
                }
            })

        // The negative button text is required here because the prompt does not allow
        // device-credential fallback.
        promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.login_to_the_application_by_fingerprint))
            .setNegativeButtonText(getString(R.string.cancel))
            .build()

        val biometricManager = BiometricManager.from(requireContext())
        // Only BIOMETRIC_SUCCESS for weak biometrics tells the presenter that biometrics are
        // available. Every other status is logged, so the presenter gets no call and the
        // fingerprint button keeps whatever visibility the presenter last set.
        when (biometricManager.canAuthenticate(BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                Timber.d("App can authenticate using biometrics.")
                loginPresenter.onBiometricAvailable()
            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> Timber.e("Biometric features are currently unavailable.")
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE ->
                Timber.e("No biometric features available on this device.")
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED ->
                Timber.d("The user does not have any biometrics enrolled.")
            BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED ->
                Timber.d(
                    "The user can't authenticate because a security vulnerability has been discovered " +
                            "with one or more hardware sensors. The affected sensor(s) are unavailable " +
                            "until a security update has addressed the issue."
                )
            BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED ->
                Timber.d(
                    "The user can't authenticate because the specified options are incompatible with " +
                            "the current Android version."
                )

            BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> {
                Timber.d("Unable to determine whether the user can authenticate.")
            }
        }
    }

    /**
     * True only when the permission is currently granted to the app context; the system is not
     * asked for it here.
     */
    private fun permissionGranted(permission: String) =
        ContextCompat.checkSelfPermission(
            requireContext(),
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Launches the scanner activity; its QR result comes back through activityResultLauncher.
     */
    private fun startQrCodeScanner() {
        val intent = Intent(requireContext(), QrScannerCameraActivity::class.java)
        activityResultLauncher.launch(intent)
    }

    /**
     * False maps to GONE rather than INVISIBLE, so a hidden message takes no layout space.
     */
    private fun Boolean.toVisibility() = if (this) View.VISIBLE else View.GONE
}
