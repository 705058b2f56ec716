/*
 * Drives the login screen: it fills the form from arguments, checks input, and signs in locally
 * with a stored password or against a server, switching between the two on certain failures. Form
 * values and the auth mode live in companion fields, so every instance reads and writes the same
 * copy. onGetArguments sets them first, and the click, scan and biometric callbacks then use them.
 * authenticate runs only one attempt at a time, guarded by isConnecting. A server sign-in can then
 * apply a policy from the response, such as a notice, sign-out or data wipe, and stores some API
 * errors for the next screen.
 */
package com.obdanor.workspadx.presenters.login

import android.webkit.URLUtil
import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.CompromisedAction
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.dto.AuthType
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.exception.DataIncorrectException
import com.obdanor.workspadx.data.exception.DomainPasswordEmptyException
import com.obdanor.workspadx.data.exception.DomainPasswordIncorrectException
import com.obdanor.workspadx.data.exception.LocalPasswordIncorrectException
import com.obdanor.workspadx.data.exception.UnreachableConditionException
import com.obdanor.workspadx.data.exception.UntrustedCertificateException
import com.obdanor.workspadx.data.interactor.entities.LocalLoginMaxCountThrowable
import com.obdanor.workspadx.di.module.EmwMainCoroutineScope
import com.obdanor.workspadx.di.module.IOCoroutineScope
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.utils.RootUtil
import com.obdanor.workspadx.view.Screens
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.UnknownHostException
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.apache.commons.lang3.exception.ExceptionUtils
import timber.log.Timber

/**
 * View callbacks arrive on the presenter methods; authInteractor, the auth calls and
 * emwApiErrorCompletableTransformer come from BasePresenter.
 */
class LoginPresenter @Inject constructor(
    private val view: LoginContract.View,
    private val router: Router,
    @IOCoroutineScope private val ioCoroutineScope: CoroutineScope,
    @EmwMainCoroutineScope private val emwMainCoroutineScope: CoroutineScope
) : BasePresenter(view), LoginContract.Presenter {
    /**
     * Companion state is shared by all instances and is not reset when a presenter is recreated.
     */
    companion object {
        private var authType: AuthType = AuthType.SERVER
        private var userName: String = ""
        private var password: String = ""
        private var serverUri: String = ""
    }

    /**
     * Set by compareAndSet at the start of authenticate and cleared in doAfterTerminate of each
     * auth chain, so a second tap while one runs only shows a message.
     */
    private val isConnecting = AtomicBoolean(false)
    /**
     * Written by serverAuthCompletable and read in its doFinally to choose how the form is
     * re-enabled.
     */
    private var isAuthorizedPreviously: Boolean = false

    override fun onGetArguments(
        userName: String,
        password: String,
        serverUri: String,
        isPasswordWrong: Boolean,
        authType: AuthType,
        hasLocalPassword: Boolean
    ) {
        // LOCAL mode hides the server fields; with a saved local password it also hides the user
        // name and offers the forgot-password path.
        if (authType == AuthType.LOCAL) {
            view.hideServerUri()
            view.disableLoginServerFields()
            if (hasLocalPassword) {
                view.hideUserName()
                view.showForgotPasswordButton()
            }
        }
        // authType is replaced on every call, but the three text fields are set only while empty,
        // so values typed or scanned earlier win over later arguments.
        Companion.authType = authType
        if (Companion.userName.isEmpty()) {
            Companion.userName = userName
        }
        if (Companion.password.isEmpty()) {
            Companion.password = password
        }
        if (Companion.serverUri.isEmpty()) {
            Companion.serverUri = serverUri
        }
        // The view always gets the companion values, which may differ from the arguments just
        // passed in.
        view.setLogInData(Companion.userName, Companion.password, Companion.serverUri)
        if (isPasswordWrong) {
            view.showPasswordIncorrectError()
        }
        // Both checks swallow their own errors, so the stored-error check runs even if the
        // fail-count read fails.
        checkLoginFailsExceed()
            .andThen(checkReceivedErrors())
            .subscribe()
    }

    /**
     * A failed clear is logged and then treated as done, so the server views are shown either way.
     */
    override fun onClickForgotPassword() {
        authInteractor
            .clearLocalPassword()
            .doOnError { Timber.e(it, "onClickForgotPassword: ") }
            .onErrorComplete()
            .doOnComplete { showServerAuthViews() }
            .subscribe()
    }

    override fun onClickQrCodeButton() {
        view.openCameraForScanQRCode()
    }

    override fun onClickFingerprintButton() {
        view.biometricAuthenticate()
    }

    /**
     * Prompts for biometrics at once only in LOCAL mode, and only when fingerprint is enabled and
     * a non-blank local password is stored. A failed fingerprint-setting read counts as disabled.
     */
    override fun onBiometricAvailable() {
        if (authType == AuthType.LOCAL) {
            authInteractor.isFingerprintEnabled()
                .doOnError { Timber.e(it, "onBiometricAvailable: ") }
                .onErrorReturnItem(false)
                .filter { it }
                .flatMapSingle { authInteractor.getLocalPassword() }
                .filter { it.isNotBlank() }
                .doOnSuccess {
                    view.biometricAuthenticate()
                    view.showFingerprintButton()
                }
                .subscribe()
        }
    }

    /**
     * Uses the local password, or the saved login-data password when the local one is empty. The
     * companion userName and serverUri are used, not what is in the form.
     */
    override fun onBiometricAuthenticationSucceeded() {
        authInteractor.getLocalPassword()
            .flatMap {
                if (it.isEmpty()) {
                    authInteractor.getLoginData().flatMap { userData ->
                        Single.just(userData.password)
                    }
                } else {
                    Single.just(it)
                }
            }
            .doOnSuccess {
                val rootCheckResult = checkRootPolicy()
                authenticate(userName, it, serverUri, rootCheckResult)
            }
            .doOnError { Timber.e(it, "onBiometricAuthenticationSucceeded: ") }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Scanned values go into the shared fields, but only the URL is pushed to the view.
     */
    override fun onServerUrlScanned(login: String, pass: String, url: String) {
        userName = login
        password = pass
        serverUri = url
        view.setServerUrl(serverUri)
    }

    /**
     * Checks name, password and URL in that order and stops at the first blank one with its own
     * message.
     */
    override fun onClickLoginButton(name: String, password: String, serverUri: String) {
        if (name.isBlank()) {
            view.showEmptyNameMessage()
            return
        }
        if (password.isBlank()) {
            view.showEmptyPasswordMessage()
            return
        }
        if (serverUri.isBlank()) {
            view.showEmptyServerUriMessage()
            return
        }
        val fillingServerUri: String =
            with(StringBuilder()) {
                if (serverUri.startsWith("http://") || serverUri.startsWith("https://")) {
                    append(serverUri)
                } else {
                    append("https://")
                    append(serverUri)
                }
                toString()
            }
        // && binds tighter than ||, so this rejects an invalid URL, or a valid one that is neither
        // http nor https.
        if (!URLUtil.isValidUrl(fillingServerUri) || !URLUtil.isHttpUrl(fillingServerUri) && !URLUtil.isHttpsUrl(fillingServerUri)) {
            view.showMessage(R.string.check_server_address)
            return
        }
        // Passes on RootUtil.requireNonRoot(), which also shows a snackbar when it returns true.
        val rootCheckResult = checkRootPolicy()
        authenticate(name, password, fillingServerUri, rootCheckResult)
    }

    /**
     * Picks a path from the max-fails flag and authType. Once the limit is reached, it always
     * signs in against the server with the user name field left disabled.
     */
    private fun authenticate(name: String, password: String, uri: String, isNotRooted: Boolean) {
        if (isConnecting.compareAndSet(false, true)) {
            authInteractor.isMaxLoginFailsExceed()
                .flatMapCompletable {
                // Checked in order: the max-fails flag beats authType. In SERVER mode the user
                // name field is re-enabled afterwards.
                when {
                    it -> {
                        serverAuthCompletable(
                            name,
                            password,
                            uri,
                            false,
                            isNotRooted
                        )
                    }
                    authType == AuthType.SERVER -> {
                        serverAuthCompletable(
                            name,
                            password,
                            uri,
                            true,
                            isNotRooted
                        )
                    }
                    // LOCAL auth runs on the IO scheduler and reports on the main thread. On
                    // success the view is told, and then a silent server sign-in follows.
                    authType == AuthType.LOCAL -> {
                        authInteractor.authenticateLocal(
                            password
                        )
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError { Timber.e(it, "authenticate: ") }
                            .doOnComplete { view.sendOnAuthSuccess() }
                            .onErrorResumeNext {
                                // Each branch ends in an error, so the andThen below, with its
                                // silent sign-in, is skipped after any local failure.
                                Timber.e(it, "authenticate: LOCAL")
                                when (it) {
                                    is DataIncorrectException -> {
                                        // Incorrect data falls back to a full server sign-in with
                                        // the user name field disabled. Its own error handling
                                        // drives the UI, and the original error is re-raised
                                        // afterwards.
                                        view.showPasswordIncorrectError()
                                        return@onErrorResumeNext serverAuthCompletable(
                                            name, password, uri, false, isNotRooted
                                        ).andThen(
                                            Completable.error(it)
                                        )
                                    }
                                    is LocalLoginMaxCountThrowable -> {
                                        // Too many local failures: drop the local password, set
                                        // the max-fails flag, and move the screen to server mode.
                                        // The order matters, since switchToServerAuth reads the
                                        // flag at the end.
                                        return@onErrorResumeNext authInteractor.clearLocalPassword()
                                            .andThen(
                                                authInteractor.setIsMaxLoginFailsExceed(
                                                    true
                                                )
                                            )
                                            .andThen(switchToServerAuth())
                                            .andThen(Completable.error(it))
                                    }
                                    is LocalPasswordIncorrectException -> {
                                        view.showPasswordIncorrectError()
                                        return@onErrorResumeNext Completable.error(it)
                                    }
                                    is DomainPasswordIncorrectException -> {
                                        view.showPasswordIncorrectError()
                                        return@onErrorResumeNext Completable.error(it)
                                    }
                                    is DomainPasswordEmptyException -> {
                                        // An empty domain password also falls back to a server
                                        // sign-in before the error is re-raised.
                                        return@onErrorResumeNext serverAuthCompletable(
                                            name, password, uri, false, isNotRooted
                                        ).andThen(
                                            Completable.error(it)
                                        )
                                    }
                                    else -> {
                                        return@onErrorResumeNext Completable.error(it)
                                    }
                                }
                            }
                            .andThen(
                                Completable.defer {
                                    // Deferred, so silentAuthentication is called only after local
                                    // auth completes, not while the chain is being built. Its
                                    // errors are logged and dropped.
                                    authInteractor.silentAuthentication(
                                        isNotRooted
                                    )
                                }
                            )
                            .doOnError { Timber.e(it, "authenticate: LOCAL silentAuth") }
                            .onErrorComplete()
                            .doAfterTerminate { isConnecting.set(false) }
                    }
                    else -> {
                        Completable.error(UnreachableConditionException())
                    }
                }
            }.subscribe()
        } else {
            // Shown when compareAndSet finds an attempt already running.
            view.showMessage(R.string.connection_is_already_started)
        }
    }

    /**
     * Server sign-in. It locks the form at subscribe time, maps failures to dialogs or messages,
     * handles what the server returns, and always clears isConnecting. It unlocks the form at the
     * end. isUsernameEnabled only decides whether the user name field is unlocked again.
     */
    private fun serverAuthCompletable(
        name: String,
        password: String,
        uri: String,
        isUsernameEnabled: Boolean,
        isNotRooted: Boolean
    ): Completable =
        authInteractor.authenticate(name, password, uri, isNotRooted)
            .doOnSubscribe {
                view.setViewEnable(false)
                view.setUsernameEnable(false)
            }
            .doOnError { ex ->
                val rootEx: Throwable? = ExceptionUtils.getRootCause(ex)
                // The certificate dialog is chosen from the error itself, then its direct cause,
                // then its root cause. Only the first match is shown.
                val cause: Throwable? = ex.cause

                Timber.e("serverAuthCompletable: exception =  $ex")
                Timber.e("serverAuthCompletable: cause = ${cause}")
                Timber.e("serverAuthCompletable: rootCause = ${rootEx} ")

                // Suppressed exceptions are only logged, never used to choose a message.
                ex.suppressedExceptions.forEachIndexed { index, throwable ->
                    Timber.e("serverAuthCompletable: suppressed exception $index) $throwable")
                }

                when {
                    ex is UntrustedCertificateException -> {
                        view.showUntrustedCertDialog(ex)
                    }
                    cause is UntrustedCertificateException -> {
                        view.showUntrustedCertDialog(cause)
                    }
                    rootEx is UntrustedCertificateException -> {
                        view.showUntrustedCertDialog(rootEx)
                    }
                    // An unknown host gets the short message; every other error passes its full
                    // cause chain to the view.
                    ex is UnknownHostException -> {
                        view.showMessage(R.string.auth_fail_try_again)
                    }
                    else -> {
                        val listOfExceptions: MutableList<Throwable> = ExceptionUtils.getThrowableList(ex)
                        listOfExceptions.forEachIndexed { index, throwable ->
                            Timber.e("serverAuthCompletable: ThrowableList $index) $throwable")
                        }

                        view.showMessageWithError(listOfExceptions, R.string.auth_fail_try_again)
                    }
                }
            }
            .doOnSuccess { checkCompromisedActionPolicy(it.compromisedaction ?: 0) }
            .flatMapCompletable {
                authInteractor.isAuthorizedPreviously()
                    .doOnSuccess { wasAuthorized ->
                        isAuthorizedPreviously = wasAuthorized
                        if (it.hasAdditionalCreds() && !wasAuthorized) {
                            router.newRootScreen(Screens.MailLoginScreen())
                        } else {
                            view.sendOnAuthSuccess()
                        }
                    }
                    .flatMapCompletable {
                        authInteractor.isNeedAdditionalCreds()
                            .flatMapCompletable {
                                // Mark as authorized only when no additional credentials are needed
                                if (!it) {
                                    // The flag stays false while extra credentials are pending, so
                                    // the mail-login step keeps being offered.
                                    authInteractor.setAuthorizedPreviously(true)
                                } else {
                                    Completable.complete()
                                }
                            }
                    }
            }
            .onErrorResumeNext {
                // Only these three codes are stored for checkReceivedErrors to read later. The
                // error is re-raised in every case.
                if (it is EmwApiErrorThrowable) {
                    if (it.code == EmwApiErrorHandler.EMW_UNAUTHORIZED_IN_WORKSPAD_DOWNLOADING_ATTACHMENTS
                        || it.code == EmwApiErrorHandler.EMW_UNAUTHORIZED_IN_WORKSPAD_BY_DELTA_TOKEN
                        || it.code == EmwApiErrorHandler.EMW_WIPE_DATA
                    ) {
                        return@onErrorResumeNext authInteractor.saveReceivedError(it)
                            .andThen(Completable.error(it))
                    } else {
                        Completable.error(it)
                    }
                } else {
                    Completable.error(it)
                }
            }
            .doOnError {
                Timber.e(it, "serverAuthCompletable: ")
                // The same three codes show the access-denied message now, in addition to being
                // stored.
                if (it is EmwApiErrorThrowable) {
                    if (it.code == EmwApiErrorHandler.EMW_UNAUTHORIZED_IN_WORKSPAD_DOWNLOADING_ATTACHMENTS
                        || it.code == EmwApiErrorHandler.EMW_UNAUTHORIZED_IN_WORKSPAD_BY_DELTA_TOKEN
                        || it.code == EmwApiErrorHandler.EMW_WIPE_DATA
                    ) {
                        view.setAccessDeniedMessageVisible(true)
                    }
                }
            }
            // 4011 is skipped: it arrives when the password is wrong
            .compose(emwApiErrorCompletableTransformer(4011))
            .doAfterTerminate { isConnecting.set(false) }
            .doFinally {
                // isAuthorizedPreviously was set only if the response step ran; otherwise the last
                // stored value decides.
                if (isAuthorizedPreviously) {
                    view.enableFieldsWhenPreviouslyAuthorized()
                } else {
                    view.setViewEnable(true)
                    view.setUsernameEnable(isUsernameEnabled)
                }
            }

    /**
     * fromCallable defers the mode change and view updates to subscription, which places them
     * after the clear and flag steps in the local max-fails branch.
     */
    private fun switchToServerAuth(): Completable =
        Completable.fromCallable {
            authType = AuthType.SERVER
            showServerAuthViews()
        }.andThen(
            checkLoginFailsExceed()
        )

    /**
     * Restores the server form: the user name is shown but not editable, and the password and
     * local-only buttons are cleared.
     */
    private fun showServerAuthViews() {
        view.showUserName(false)
        view.clearPassword()
        view.hideForgotPasswordButton()
        view.hideFingerprintButton()
    }

    /**
     * Shows or hides the invalid-credentials message from the stored flag. A failed read is logged
     * and ignored.
     */
    private fun checkLoginFailsExceed(): Completable =
        authInteractor.isMaxLoginFailsExceed()
            .doOnSuccess { view.setInvalidCredentialsMessageVisible(it) }
            .doOnError { Timber.e(it, "checkLoginFailsExceed: ") }
            .onErrorComplete()
            .ignoreElement()

    /**
     * Shows access denied when a stored error has one of the three saved codes. Having nothing
     * stored, or a failed read, changes nothing.
     */
    private fun checkReceivedErrors(): Completable {
        return authInteractor.getReceivedError()
            .doOnError { Timber.e(it, "getReceivedError: ") }
            .doOnSuccess {
                if (it.code == EmwApiErrorHandler.EMW_UNAUTHORIZED_IN_WORKSPAD_DOWNLOADING_ATTACHMENTS ||
                    it.code == EmwApiErrorHandler.EMW_UNAUTHORIZED_IN_WORKSPAD_BY_DELTA_TOKEN ||
                    it.code == EmwApiErrorHandler.EMW_WIPE_DATA
                ) {
                    view.setAccessDeniedMessageVisible(true)
                }
            }
            .onErrorComplete()
            .ignoreElement()
    }

    /**
     * Values that match none of the four actions are ignored. Blocking and wiping run in the
     * background and do not stop the rest of the sign-in chain.
     */
    private fun checkCompromisedActionPolicy(compromisedAction: Int) {
        when {
            compromisedAction == CompromisedAction.ACTION_NO.value -> {
                return
            }
            compromisedAction == CompromisedAction.ACTION_NOTIFY.value -> {
                view.showNormalSnackbar(R.string.compromised_action)
                return
            }
            compromisedAction == CompromisedAction.ACTION_BLOCK_APP.value -> {
                blockingApp()
            }
            compromisedAction == CompromisedAction.ACTION_WIPE_DATA.value -> {
                wipeDataContainer()
            }
        }
    }

    /**
     * Returns true when RootUtil.requireNonRoot() does, and shows the rooted-device snackbar in
     * that case.
     */
    private fun checkRootPolicy(): Boolean {
        val isDeviceRooted: Boolean = RootUtil.requireNonRoot()
        if (isDeviceRooted) {
            view.showErrorSnackbar(R.string.device_is_rooted)
        }
        return isDeviceRooted
    }

    /**
     * Runs on the IO scope, and every failure is only logged.
     */
    private fun wipeDataContainer() {
        ioCoroutineScope.launch {
            try {
                // The stored error is read before sign-out and saved again after it, so it is
                // still present when the new login screen runs checkReceivedErrors.
                val receivedError: Result<EmwApiErrorThrowable?> = authInteractor.getReceivedErrorNew()
                val error: EmwApiErrorThrowable? = receivedError.getOrNull()

                // The confirmation is sent with the stored credentials, so before sign-out clears them.
                authInteractor.sendConfirmWipe(emwMainCoroutineScope)

                // Runs after the wipe confirmation call, as the comment above requires.
                authInteractor.signOutNew()

                error?.let {
                    authInteractor.saveReceivedError(it).blockingAwait()
                }

                // The new root screen is always in SERVER mode, whatever authType was.
                router.newRootScreen(Screens.LoginScreen(authType = AuthType.SERVER))
            } catch (t: Throwable) {
                Timber.e(t, "wipeDataContainer: ")
            }
        }
    }


    /**
     * Signs out and opens the server login screen as the new root, on the IO scope. Failures are
     * only logged.
     */
    private fun blockingApp() {
        ioCoroutineScope.launch {
            try {
                authInteractor.signOutBecauseOfWrongCredentialsNew()
                router.newRootScreen(Screens.LoginScreen(authType = AuthType.SERVER))
            } catch (t: Throwable) {
                Timber.e(t, "blockingApp: ")
            }
        }
    }
}
