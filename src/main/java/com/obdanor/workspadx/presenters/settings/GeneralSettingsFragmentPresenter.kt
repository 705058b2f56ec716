/*
 * Drives the general settings screen: it reads account, policy and preference values through
 * authInteractor and themeInteractor, pushes them into GeneralSettingsContract.View, and writes
 * the user's switch changes back. Most work is built as RxJava Single or Completable chains that
 * log failures with Timber and then replace them with a default or swallow them, so the view gets
 * a fallback value instead of an error. onCreate fills the screen in a fixed order. The
 * local-password flows (set, change, remove, confirm) rebuild the password buttons and fingerprint
 * switch from stored state through initLocalPasswordButtons. Navigation goes through the Cicerone
 * router, and sign-out and theme changes run as coroutines.
 */
package com.obdanor.workspadx.presenters.settings

import com.github.terrakok.cicerone.Router
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.AuthType
import com.obdanor.workspadx.data.interactor.ThemeInteractor
import com.obdanor.workspadx.di.module.IOCoroutineScope
import com.obdanor.workspadx.di.scope.FragmentScope
import com.obdanor.workspadx.presenters.BasePresenter
import com.obdanor.workspadx.view.Screens
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.regex.Pattern
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every subscribe() in this presenter is fire-and-forget: the returned Disposable is not kept, so
 * a chain keeps running to its end regardless of what happens to the view.
 */
@FragmentScope
class GeneralSettingsFragmentPresenter @Inject constructor(
    private val view: GeneralSettingsContract.View,
    private val themeInteractor: ThemeInteractor,
    private val router: Router,
    @IOCoroutineScope private val ioCoroutineScope: CoroutineScope,
) : BasePresenter(view), GeneralSettingsContract.Presenter {

    /**
     * The "cache cleared" message appears only when clearCache completes; a failure is logged and
     * then turned into completion, so the user sees nothing in that case.
     */
    override fun onClearCacheButtonClicked() {
        authInteractor.clearCache()
            .doOnComplete { view.showMessage(R.string.cache_cleared) }
            .doOnError { Timber.e(it, "onClearCacheButtonClicked: $it") }
            .onErrorComplete()
            .subscribe()
    }

    override fun onSignOutButtonClicked(packageName: String) {
        // Sign-out runs on the injected IO coroutine scope, not the scope used by the theme
        // handlers.
        ioCoroutineScope.launch {
            try {
                authInteractor.signOutNew()
                // Reached only if signOutNew returns without throwing. newRootScreen replaces the
                // whole back stack, so the user cannot go back into settings after signing out. On
                // failure the catch logs and the screen stays as it is.
                router.newRootScreen(Screens.LoginScreen(authType = AuthType.SERVER))
            } catch (throwable: Throwable) {
                Timber.e(throwable, "onSignOutButtonClicked: ")
            }
        }
    }

    /**
     * The style value is passed to themeInteractor unchanged, inside a coroutine started with the
     * unqualified launch.
     */
    override fun onListItemStyleChanged(styleValue: Int) {
        launch {
            themeInteractor.setListItemStyle(styleValue)
        }
    }

    /**
     * Same pattern as onListItemStyleChanged: themeValue goes straight to setTheme inside a
     * coroutine.
     */
    override fun onThemeChanged(themeValue: Int) {
        launch {
            themeInteractor.setTheme(themeValue)
        }
    }

    override fun onInformationButtonClicked() {
        router.navigateTo(Screens.InformationScreen())
    }

    override fun onClickLegalNoticeButton() {
        router.navigateTo(Screens.LegalNoticeScreen())
    }

    /**
     * Builds the screen in one ordered chain, with a separate email check started afterwards. Each
     * read falls back on error: user name to "", flags to false, and screenshots to true. The
     * request-password switch gets the inverse of auto-login. For example, auto-login true means
     * the switch is off. Next come the password buttons, then the screenshot switch. The
     * messaging, network files, assistant and copy switches are filled only when the email or
     * server URI passes the filter below. getLoginData has no fallback, so its failure skips the
     * screenshot switch and all later steps.
     */
    override fun onCreate() {
        authInteractor.getUserName()
            .doOnError { Timber.e(it, "onCreate: getUserName") }
            .onErrorReturnItem("")
            .doOnSuccess { userName -> view.setTitle(userName) }
            .flatMap { authInteractor.isAutoLoginEnabled() }
            .doOnError { Timber.e(it, "onCreate: isAutoLoginEnabled") }
            .onErrorReturnItem(false)
            .flatMap { autoLoginEnabled ->
                authInteractor.isAutoLoginEnabledInPolicies()
                    .doOnError { Timber.e(it, "onCreate: isAutoLoginEnabledInPolicies") }
                    .onErrorReturnItem(false)
                    .doOnSuccess { autoLoginEnabledInPolicies ->
                        view.initRequestPasswordSwitch(!autoLoginEnabled, autoLoginEnabledInPolicies)
                    }
            }
            .ignoreElement()
            .andThen(initLocalPasswordButtons())
            .andThen(
                authInteractor.getLoginData()
                    .flatMap { loginData ->
                        authInteractor.isScreenshotsEnabled()
                            .doOnError { Timber.e(it, "onCreate: isScreenshotsEnabled") }
                            .onErrorReturnItem(true)
                            .doOnSuccess { screenshotsEnabled ->
                                view.initScreenshotSwitch(screenshotsEnabled)
                            }.map {
                                // Only the server URI from the login data is needed downstream, by
                                // the filter that follows.
                                loginData.serverUri
                            }
                    }
                    .flatMapMaybe { uri: String ->
                        authInteractor.getUserEmail()
                            .filter {
                                // The filter passes if the email matches the first pattern or the
                                // server URI matches the second. If neither matches, the Maybe is
                                // empty and setSwitchesVisible plus every switch initialisation
                                // below is skipped.
                                val regex = Pattern.compile("(examplecorp|exampleapp)")
                                regex.matcher(it).find() || Pattern.compile("tryexampleapp").matcher(uri).find()
                            }
                    }
                    .doOnSuccess { view.setSwitchesVisible() }
                    .flatMapSingle {
                        // The feature switches are filled strictly one after another: messaging,
                        // then network files, then assistant, then copy. Each pairs the user's
                        // current value with the policy value and falls back to false on error.
                        authInteractor.isMessagingEnabled()
                            .doOnError { Timber.e(it, "onCreate: isMessagingEnabled") }
                            .onErrorReturnItem(false)
                            .flatMap { messagingEnabled ->
                                authInteractor.isMessagingEnabledInPolicies()
                                    .doOnError { Timber.e(it, "onCreate: isMessagingEnabledInPolicies") }
                                    .onErrorReturnItem(false)
                                    .doOnSuccess { messagingEnabledInPolicies ->
                                        view.initMessagingSwitch(messagingEnabled, messagingEnabledInPolicies)
                                    }
                            }
                            .flatMap {
                                authInteractor.isNetworkFilesEnabled()
                                    .doOnError { Timber.e(it, "onCreate: isNetworkFilesEnabled") }
                                    .onErrorReturnItem(false)
                                    .flatMap { networkFilesEnabled ->
                                        authInteractor.isNetworkFilesEnabledInPolicies()
                                            .doOnError { Timber.e(it, "onCreate: isNetworkFilesEnabledInPolicies") }
                                            .onErrorReturnItem(false)
                                            .doOnSuccess { networkFilesEnabledInPolicies ->
                                                view.initNetworkFilesSwitch(
                                                    networkFilesEnabled,
                                                    networkFilesEnabledInPolicies
                                                )
                                            }
                                    }
                            }.flatMap {
                                authInteractor.isAssistantEnabled()
                                    .doOnError { Timber.e(it, "onCreate: isAssistantEnabled") }
                                    .onErrorReturnItem(false)
                                    .flatMap { assistantEnabled ->
                                        authInteractor.isAssistantEnabledInPolicies()
                                            .doOnError { Timber.e(it, "onCreate: isAssistantEnabledInPolicies") }
                                            .onErrorReturnItem(false)
                                            .doOnSuccess { assistantEnabledInPolicies ->
                                                view.initAssistantSwitch(assistantEnabled, assistantEnabledInPolicies)
                                            }
                                    }
                            }.flatMap {
                                // Unlike the Rx reads above, the copy flags are read synchronously
                                // as Kotlin Results; a failure of either becomes false through
                                // getOrDefault.
                                val copyPasteEnabled = authInteractor.isCopyPasteEnabled().getOrDefault(false)
                                val copyPasteEnabledPolicies =
                                    authInteractor.isCopyEnabledPolicies().getOrDefault(false)

                                view.initCopySwitch(copyPasteEnabled, copyPasteEnabledPolicies)
                                // The emitted value only completes the Single; nothing downstream
                                // uses it.
                                Single.just(copyPasteEnabledPolicies)
                            }
                    }
            ).subscribe()

        // Runs as its own subscription next to the main chain, so the two can finish in either
        // order. The exception button is shown only when the email matches the pattern.
        authInteractor.getUserEmail().doOnSuccess { userEmail ->
            val regex = Pattern.compile("(examplecorp|exampleapp)")

            view.showExceptionButton(regex.matcher(userEmail).find())
        }.subscribe()
    }

    /**
     * After the setting is saved the navigation fragment is restarted, so the messaging change
     * takes effect there. On failure nothing is restarted and the error is only logged.
     */
    override fun onMessagingEnabledChanged(newValue: Boolean) {
        authInteractor.changeMessagingEnabled(newValue)
            .doOnComplete { view.restartNavigationFragment() }
            .doOnError { Timber.e(it, "onMessagingEnabledChanged: ") }
            .onErrorComplete()
            .subscribe()

    }

    /**
     * Same save-then-restart pattern as onMessagingEnabledChanged, for the network files setting.
     */
    override fun onNetworkFilesEnabledChanged(newValue: Boolean) {
        authInteractor.changeNetworkFilesEnabled(newValue)
            .doOnComplete { view.restartNavigationFragment() }
            .doOnError { Timber.e(it, "onNetworkFilesEnabledChanged: ") }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Same save-then-restart pattern, for the assistant setting.
     */
    override fun onAssistantEnabledChanged(newValue: Boolean) {
        authInteractor.changeAssistantEnabled(newValue)
            .doOnComplete { view.restartNavigationFragment() }
            .doOnError { Timber.e(it, "onAssistantEnabledChanged: ") }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * newValue is the requested state of the password-request switch, which is the inverse of
     * auto-login.
     */
    override fun onClickPasswordEnabledPreference(newValue: Boolean) {
        authInteractor.getLocalPassword()
            .flatMapCompletable {
                // Turning the request off while a non-blank local password exists changes nothing
                // yet: it only opens a confirmation dialog with the password.
                // onPasswordRemovedWithConfirm performs the matching changes.
                if (!newValue && it.isNotBlank()) {
                    Completable.fromCallable { view.showConfirmLocalPasswordDialog(it) }
                } else {
                    // Otherwise auto-login is stored as the inverse of newValue, and the switch is
                    // set to newValue. Fingerprint is then always stored as off, and its switch is
                    // reset. The second doOnComplete fires only after both writes complete.
                    authInteractor.changeAutoLoginEnabled(!newValue)
                        .doOnComplete { view.setPasswordRequestSwitchState(newValue) }
                        .andThen(authInteractor.changeFingerprintEnabled(false))
                        .doOnComplete { view.initFingerprintSwitch(false, newValue) }
                }
            }
            .doOnError { Timber.e(it, "onLocalPasswordEnabledChanged: ") }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Only stores the value; the view is not updated here, and a failure is logged and swallowed.
     */
    override fun onClickFingerprintEnabledPreference(newValue: Boolean) {
        authInteractor.changeFingerprintEnabled(newValue)
            .doOnError {
                Timber.e(it, "onClickFingerprintEnabledPreference: ")
            }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The screenshot setting is applied to the view only after it is stored; on error doOnComplete
     * is skipped.
     */
    override fun onClickScreenshotEnabledPreference(newValue: Boolean) {
        authInteractor.changeScreenshotEnabled(newValue)
            .doOnError { Timber.e(it, "onClickScreenshotEnabledPreference: ") }
            .doOnComplete { view.setScreenshotsEnabled(newValue) }
            .onErrorComplete()
            .subscribe()
    }

    /**
     * changeCopyPasteEnabled is called synchronously, so any exception it throws is caught here
     * and logged.
     */
    override fun onClickCopyEnabledPreference(newValue: Boolean) {
        try {
            authInteractor.changeCopyPasteEnabled(newValue)
        } catch (throwable: Throwable) {
            Timber.e(throwable, "onClickCopyEnabledPreference: ")
        }
    }

    /**
     * Order matters: clear the password, turn auto-login on, switch the request off, turn
     * fingerprint off, then refresh the buttons. An error stops the remaining steps. Because the
     * error flows through each later doOnError, one failure can be logged under several labels
     * before onErrorComplete swallows it.
     */
    override fun onPasswordRemovedWithConfirm() {
        authInteractor.clearLocalPassword()
            .doOnError { Timber.e(it, "onPasswordRemovedWithConfirm: changeLocalPassword") }
            .andThen(authInteractor.changeAutoLoginEnabled(true))
            .doOnError { Timber.e(it, "onPasswordRemovedWithConfirm: changeAutoLoginEnabled") }
            .doOnComplete { view.setPasswordRequestSwitchState(false) }
            .andThen(authInteractor.changeFingerprintEnabled(false))
            .doOnError { Timber.e(it, "onPasswordRemovedWithConfirm: changeFingerprintEnabled") }
            .andThen(initLocalPasswordButtons())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Opens the set-password dialog with the minimum length and the simple-password flag. If
     * either read fails, the values default to 6 and false, so the dialog still opens.
     */
    override fun onSetLocalPasswordClick() {
        authInteractor.isSimpleLocalPasswordEnabled()
            .doOnError { Timber.e(it, "onSetLocalPasswordClick: ") }
            .onErrorReturnItem(false)
            .flatMap { isSimpleLocalPassword ->
                authInteractor.getLocalPasswordMinLength()
                    .doOnError { Timber.e(it, "onSetLocalPasswordClick: ") }
                    .onErrorReturnItem(6)
                    .doOnSuccess { view.showSetLocalPasswordDialog(it, isSimpleLocalPassword) }
            }
            .subscribe()

    }

    /**
     * Saving a new password also turns auto-login off and switches the request on, so the password
     * is asked for. An error skips the view update and the button refresh.
     */
    override fun onSetNewLocalPassword(localPassword: String) {
        authInteractor.changeLocalPassword(localPassword)
            .andThen(authInteractor.changeAutoLoginEnabled(false))
            .doOnError { Timber.e(it, "onSetNewLocalPassword: ") }
            .andThen(Completable.fromCallable { view.setPasswordRequestSwitchState(true) })
            .andThen(initLocalPasswordButtons())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * The dialog needs the current password, the minimum length (default 6) and the
     * simple-password flag. If the password cannot be read, the error is logged and replaced by
     * Single.never, so no dialog opens and the chain never terminates.
     */
    override fun onClickChangeLocalPassword() {
        authInteractor.getLocalPassword()
            .flatMap { oldPassword ->
                authInteractor.isSimpleLocalPasswordEnabled()
                    .doOnError { Timber.e(it, "onClickChangeLocalPassword: ") }
                    .onErrorReturnItem(false)
                    .flatMap { isSimpleLocalPassword ->
                        authInteractor.getLocalPasswordMinLength()
                            .doOnError { Timber.e(it, "onClickChangeLocalPassword: ") }
                            .onErrorReturnItem(6)
                            .doOnSuccess { view.showChangeLocalPasswordDialog(oldPassword, it, isSimpleLocalPassword) }
                    }
            }.doOnError { Timber.e(it, "onClickChangeLocalPassword: ") }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    /**
     * Same never-on-error handling as onClickChangeLocalPassword: the dialog opens only when the
     * stored password is read.
     */
    override fun onClickRemoveLocalPassword() {
        authInteractor.getLocalPassword()
            .doOnSuccess { view.showRemoveLocalPasswordDialog(it) }
            .doOnError { Timber.e(it, "onClickRemoveLocalPassword: ") }
            .onErrorResumeNext { Single.never() }
            .subscribe()
    }

    /**
     * Unlike onPasswordRemovedWithConfirm, this only clears the password and refreshes the
     * buttons; auto-login and fingerprint settings stay as they are.
     */
    override fun onPasswordRemoved() {
        authInteractor.clearLocalPassword()
            .doOnError { Timber.e(it, "onClickRemoveLocalPassword: ") }
            .andThen(initLocalPasswordButtons())
            .onErrorComplete()
            .subscribe()
    }

    /**
     * Returns a cold Completable: nothing is read until a caller subscribes to it, usually through
     * andThen. Policy and fingerprint reads fall back to false. getLocalPassword has no fallback,
     * so its failure ends this Completable with that error and leaves the handling to the caller.
     */
    private fun initLocalPasswordButtons(): Completable {
        return authInteractor.isLocalPasswordEnabledInPolicies()
            .doOnError {
                Timber.e(it, "initLocalPasswordButtons: isLocalPasswordEnabledInPolicies")
            }
            .onErrorReturnItem(false)
            .flatMap { localPasswordEnabledInPolicies ->
                authInteractor.getLocalPassword()
                    .doOnError {
                        Timber.e(it, "initLocalPasswordButtons: getLocalPassword")
                    }
                    .flatMap { localPassword ->
                        authInteractor.isFingerprintEnabled()
                            .doOnError {
                                Timber.e(it, "initLocalPasswordButtons: isFingerprintEnabled")
                            }
                            .onErrorReturnItem(false)
                            .flatMap { isFingerprintEnabled ->
                                authInteractor.isFingerprintEnabledInPolicies()
                                    .doOnError {
                                        Timber.e(it, "initLocalPasswordButtons: isFingerprintEnabledInPolicies")
                                    }
                                    .onErrorReturnItem(false)
                                    .doOnSuccess { isFingerprintEnabledInPolicies ->
                                        view.initFingerprintSwitch(isFingerprintEnabled, isFingerprintEnabledInPolicies)
                                        // Both view updates happen together, only after all four
                                        // values are known.
                                        view.initLocalPasswordButtons(
                                            localPasswordEnabledInPolicies,
                                            localPassword,
                                            isFingerprintEnabled
                                        )
                                    }
                            }
                    }
            }
            .ignoreElement()
    }
    /**
     * Not part of the contract interface; it only pushes the log details screen onto the router's
     * stack.
     */
    fun onLogDetailsButtonClicked(){
        router.navigateTo(Screens.LogDetails())
    }
}
