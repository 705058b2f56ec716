/*
 * Coordinates server sign-in, local unlock, sign-out and policy-driven feature switches by handing
 * storage and network work to AuthRepository and returning RxJava types, Result values or suspend
 * results. Many Rx methods subscribe on the IO scheduler and deliver on the Android main thread;
 * the network steps in authenticate, getUserMailBox and updatePushSettings run on
 * CommonUtils.emwMainScheduler in between. The central path is authenticate: it gathers device id,
 * public key and push token, calls the server, persists the returned policy, credentials and
 * per-feature switches, then resets the local failure state and stored error. authenticateLocal
 * and incrementLocalLoginFail share the stored local failure count, which changeLocalPassword,
 * clearLocalPassword and authenticate reset to zero. Sign-out comes in a full form (signOutNew)
 * and a partial form (signOutBecauseOfWrongCredentials), and the New and suspend methods are
 * synchronous or coroutine counterparts of Rx ones.
 */
package com.obdanor.workspadx.data.interactor

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import android.os.Build
import com.google.firebase.messaging.FirebaseMessaging
import com.obdanor.workspadx.data.db.WorkspadXDatabase
import com.obdanor.workspadx.data.dto.AdditionalCredentialsImpl
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.CredentialsImpl
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.PolicyImpl
import com.obdanor.workspadx.data.dto.settings.InformationDto
import com.obdanor.workspadx.data.exception.DataIncorrectException
import com.obdanor.workspadx.data.exception.DomainPasswordEmptyException
import com.obdanor.workspadx.data.exception.DomainPasswordIncorrectException
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.data.exception.LocalPasswordIncorrectException
import com.obdanor.workspadx.data.interactor.entities.LocalLoginMaxCountThrowable
import com.obdanor.workspadx.data.interactor.entities.LoginData
import com.obdanor.workspadx.data.repository.AttachmentsRepository
import com.obdanor.workspadx.data.repository.AuthRepository
import com.obdanor.workspadx.data.repository.FoldersRepository
import com.obdanor.workspadx.security.AccountManagerWrapper
import com.obdanor.workspadx.security.SecureToken
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.ConnectivityUtils
import com.obdanor.workspadx.utils.FileUtils
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * One shared instance; it holds only injected references and no mutable fields, so all state it
 * reads or changes lives behind the repositories, FileUtils and AccountManagerWrapper.
 */
@Singleton
class AuthInteractor @Inject constructor(
    private val authRepository: AuthRepository,
    private val accountManagerWrapper: AccountManagerWrapper,
    private val fileUtils: FileUtils,
    private val attachmentsRepository: AttachmentsRepository,
    private val foldersRepository: FoldersRepository,
    private val connectivityUtils: ConnectivityUtils
) {
    // check wp creds saved in storage
    fun checkWpCreds(): Completable {
        // The loaded credentials are discarded, so this acts as a presence check: it completes
        // when the repository yields credentials and fails with the repository's error otherwise.
        return authRepository.getCredentialsSingle()
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
    }

    //check additional creds saved in storage
    fun checkAdditionalCreds(): Completable {
        return authRepository.getAdditionalCredentialsSingle()
            .subscribeOn(Schedulers.io())
            .ignoreElement()
            .observeOn(AndroidSchedulers.mainThread())
    }

    //check policies saved in storage
    fun checkPolicies(): Completable {
        // ignoreElement comes before subscribeOn here, but subscribeOn still applies to the whole
        // upstream, so the threading matches the two checks above.
        return authRepository.getPolicySingle()
            .ignoreElement()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A failed policy read reaches the caller as an error, not as false.
     */
    fun isNeedAdditionalCreds(): Single<Boolean> {
        return authRepository.getPolicySingle()
            .subscribeOn(Schedulers.io())
            .map { policy -> policy.hasAdditionalCreds() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getFullNameFromPolicies(): Single<String> {
        return authRepository.getPolicySingle()
            .subscribeOn(Schedulers.io())
            .map { it.fullname }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The four lookups run one after another; each logs its own failure and substitutes an empty
     * default, so missing data yields blank fields instead of an error. Example: with no stored
     * device id, deviceId becomes "" while userName, email, serverName and serverVersion are still
     * filled from what is stored.
     */
    fun getInformationDto(): Single<InformationDto> {
        return authRepository.getCredentialsSingle()
            .subscribeOn(Schedulers.io())
            .doOnError { Timber.e(it, "getCredentialsSingle") }
            .onErrorReturnItem(CredentialsImpl())
            .flatMap { credentials ->
                authRepository.getAdditionalCredentialsSingle()
                    .doOnError { Timber.e(it, "getAdditionalCredentialsSingle") }
                    .onErrorReturnItem(AdditionalCredentialsImpl("", ""))
                    .flatMap { additionalCredentials ->
                        authRepository.getDeviceIdSingle()
                            .doOnError { Timber.e(it, "getDeviceIdSingle") }
                            .onErrorReturnItem("")
                            .flatMap { deviceId ->
                                authRepository.getPolicySingle()
                                    .doOnError { Timber.e(it, "getPolicySingle") }
                                    .onErrorReturnItem(PolicyImpl())
                                    .map { policy ->
                                        InformationDto(
                                            userName = credentials.userName.orEmpty(),
                                            email = additionalCredentials.name.orEmpty(),
                                            deviceId = deviceId,
                                            serverName = credentials.serverUri.orEmpty(),
                                            serverVersion = policy.serverVer.orEmpty()
                                        )
                                    }
                            }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only the email lookup has a fallback: a missing additional-credentials record gives
     * (userName, ""), while a failed credentials read fails the whole zipped Single.
     */
    fun getUserNameWithEmail(): Single<Pair<String, String>> {
        return authRepository.getCredentialsSingle()
            .subscribeOn(Schedulers.io())
            .map { credentials -> credentials.userName.orEmpty() }
            .zipWith(
                authRepository.getAdditionalCredentialsSingle()
                    .subscribeOn(Schedulers.io())
                    .map { additionalCredentials -> additionalCredentials.name.orEmpty() }
                    .onErrorReturn { "" },
                { userName, email -> Pair(userName, email) }
            )
            .observeOn(AndroidSchedulers.mainThread())
    }

    @Deprecated("Try using the same method on coroutines")
    fun getUserEmail(): Single<String> {
        return authRepository.getAdditionalCredentialsSingle()
            .map { additionalCredentials -> additionalCredentials.name.orEmpty() }
            .onErrorReturn { "" }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Two failure layers are covered: the suspend call itself may throw, or it may return a failed
     * Result; both are logged and yield "", and a null name also ends as "" through orEmpty.
     */
    suspend fun getUserEmailSuspend(): String {
        val additionalCredentials = try {
            authRepository.getAdditionalCredentialsSuspend()
        } catch (e: Throwable) {
            Timber.e(e.message, "getUserEmailSuspend: ")
            return ""
        }

        return try {
            additionalCredentials.getOrThrow().name
        } catch (e: Throwable) {
            Timber.e(e.message, "getUserEmailSuspend: ")
            ""
        }.orEmpty()
    }

    suspend fun isTestUser(): Boolean {
        return try {
            val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            data.additionalCredentials.name
                .orEmpty().endsWith("@tester.example")
        } catch (e: Throwable) {
            Timber.e(e, "isTestUser: ")
            false
        }
    }

    fun getUserName(): Single<String> {
        return authRepository.getCredentialsSingle()
            .subscribeOn(Schedulers.io())
            .map { credentials -> credentials.userName.orEmpty() }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getMessagingCredentialName(): Single<String> {
        return authRepository.getPolicySingle()
            .map { it.messagingCredentialName.orEmpty() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Null stored fields become ""; the order userName, password, serverUri is what
     * silentAuthentication passes back into authenticate.
     */
    fun getLoginData(): Single<LoginData> {
        return authRepository.getCredentialsSingle()
            .subscribeOn(Schedulers.io())
            .map { credentials ->
                LoginData(
                    credentials.userName.orEmpty(),
                    credentials.password.orEmpty(),
                    credentials.serverUri.orEmpty()
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Performs a server login and, only if every step succeeds, saves the returned policy and the
     * given credentials and derives the local feature switches from the policy. Any error in the
     * server call, the optional mailbox fetch or a save fails the Single, and the local failure
     * counter and stored error are then left as they were. Emits the server policy on the main
     * thread.
     */
    fun authenticate(
        name: String, password: String, serverUri: String, isRooted: Boolean
    ): Single<PolicyImpl> {
        // The device id is read on IO; later steps run on CommonUtils.emwMainScheduler until the
        // final observeOn moves delivery to the main thread.
        return authRepository.getDeviceIdSingle()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMap { deviceId ->
                val publicKey = SecureToken.getInstance().getPublicKey()
                val osVersion: String = Build.VERSION.RELEASE.toString()

                // A failure while obtaining the push token is logged and replaced by "", so login
                // proceeds without a token instead of failing.
                val fcmToken = Single.fromCallable { FirebaseMessaging.getInstance().getToken() }
                    .map { it.result }
                    .doOnError { Timber.e(it, "authenticate: ") }
                    .onErrorReturnItem("")

                // The credentials saved later are built from the same name, password, serverUri
                // and device id passed to the server, with an empty third field as in the server
                // call.
                return@flatMap fcmToken.flatMap { pushToken ->
                    return@flatMap authRepository.authenticate(
                        serverUri, name, password, "", deviceId, osVersion, "1",
                        publicKey, pushToken ?: "", isRooted
                    )
                        .doOnError { Timber.e(it, "authenticate: ") }
                        .map { policy -> Pair(policy, CredentialsImpl(name, password, "", deviceId, serverUri)) }
                        .flatMap { policyAndCredentials ->
                            val policy = policyAndCredentials.first
                            val credentials = policyAndCredentials.second

                            // The mailbox is fetched only when messaging is on and the policy
                            // reports no additional credentials; its response is dropped, but its
                            // failure aborts the login before anything is saved.
                            if (policy.isMessagingEnabled && !policy.hasAdditionalCreds()) {
                                authRepository.getUserMailbox(credentials, AdditionalCredentialsImpl.getEmptyInstance())
                                    .flatMap { Single.just(policyAndCredentials) }
                            } else {
                                Single.just(policyAndCredentials)
                            }
                        }
                        .flatMap { policyAndCredentials ->
                            val policy = policyAndCredentials.first
                            val credentials = policyAndCredentials.second

                            // hasPolicy is evaluated before the chain below writes the new policy,
                            // so hasSavedPolicy describes the state from before this login. The
                            // writes are concatenated, so each starts after the previous completes
                            // and the first failure skips the rest.
                            return@flatMap authRepository.hasPolicy().flatMapCompletable { hasSavedPolicy ->
                                authRepository.setPolicyCompletable(policy)
                                    .concatWith(authRepository.setCredentialsCompletable(credentials))
                                    .concatWith(authRepository.setServerUriCompletable(credentials.serverUri.orEmpty()))
                                    .concatWith(authRepository.changeMessagingEnabled(policy.isMessagingEnabled))
                                    .concatWith(authRepository.changeNetworkFilesEnabled(policy.isNetworkSourcesEnabled))
                                    .concatWith(authRepository.changeAssistantEnabled(policy.isAssistantEnabled))
                                    .concatWith(authRepository.changeLocalPasswordEnabled(policy.isLocalPasswordEnabled))
                                    .concatWith(
                                        Single.just(policy.isAutoLoginEnabled).flatMapCompletable { isAutoLoginEnabled ->
                                            // Without saved policies auto login is turned off
                                            if (!hasSavedPolicy) {
                                                authRepository.changeAutoLoginEnabled(false)
                                            } else {
                                                // The setting is changed only when the server forbids it
                                                if (!isAutoLoginEnabled) {
                                                    // Example: with a saved policy and server value
                                                    // true, the user's stored auto-login choice stays as
                                                    // it is; with server value false it is forced off.
                                                    authRepository.changeAutoLoginEnabled(isAutoLoginEnabled)
                                                } else {
                                                    Completable.complete()
                                                }
                                            }
                                        }
                                    )
                                    .concatWith(
                                        Single.just(policy.isFingerprintEnabled).flatMapCompletable { isFingerprintEnabled ->
                                            // The setting is changed only when the server forbids it
                                            if (!isFingerprintEnabled) {
                                                // Example: server value true leaves the user's
                                                // fingerprint choice untouched; false switches it
                                                // off.
                                                authRepository.changeFingerprintEnabled(isFingerprintEnabled)
                                            } else {
                                                Completable.complete()
                                            }
                                        }
                                    )
                                    .concatWith(
                                        Single.just(policy.isCopyEnabled).flatMapCompletable { isCopyEnabled ->
                                            authRepository.changeCopyPasteEnabled(isCopyEnabled)
                                            return@flatMapCompletable Completable.complete()
                                        }
                                    )
                            }
                                .andThen(Single.just(policy))
                        }
                }.doOnError { Timber.e(it, "authenticate: ") }
            }
            .flatMap { policy ->
                return@flatMap authRepository.setIsLocalLoginFailsExceed(false)
                    .andThen(authRepository.setLocalLoginFailsCount(0))
                    .andThen(authRepository.clearReceivedError())
                    .andThen(Single.just(policy))
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Replays the stored username, password and server URI through authenticate; the policy is
     * discarded and a failure is logged and passed on, so missing stored credentials also end in
     * an error.
     */
    fun silentAuthentication(isRooted: Boolean): Completable {
        return getLoginData()
            .flatMap { data ->
                authenticate(data.userName, data.password, data.serverUri, isRooted)
            }
            .doOnError { Timber.e(it, "silentAuthentication: ") }
            .ignoreElement()
    }

    /**
     * Checks an entered password against the local password if one is set, otherwise against the
     * stored domain password. No schedulers are applied, so it runs on the subscriber's thread.
     */
    fun authenticateLocal(password: String): Completable {
        return authRepository.getCredentialsSingle()
            .map { credentials -> credentials.password }
            .flatMapCompletable { domainPassword ->
                if (domainPassword.isBlank() || domainPassword.isEmpty()) {
                    // An empty stored domain password fails at once with
                    // DomainPasswordEmptyException, before the local password is read.
                    Completable.error(DomainPasswordEmptyException())
                } else {
                    authRepository.getLocalPassword()
                        .flatMapCompletable { localPassword ->
                            val isLocalPasswordUsed = localPassword.isNotBlank()

                            // A non-blank local password takes precedence; clearLocalPassword
                            // stores "", which switches this check back to the domain password.
                            val actualPassword = if (isLocalPasswordUsed) localPassword else domainPassword

                            when {
                                // Example: local password "1234" and input "1111" raise the
                                // failure count and then emit LocalPasswordIncorrectException, or
                                // the max-count error once the limit is reached.
                                isLocalPasswordUsed && password != actualPassword -> {
                                    incrementLocalLoginFail(LocalPasswordIncorrectException())
                                }

                                // A wrong domain password is counted only when the network check
                                // reports no network; with network on it fails with
                                // DataIncorrectException and the counter is left unchanged.
                                !isLocalPasswordUsed && password != actualPassword -> {
                                    connectivityUtils.isNetworkEnabledObserver()
                                        .flatMapCompletable { networkEnabled ->
                                            if (networkEnabled) {
                                                Completable.error(
                                                    DataIncorrectException("Domain password incorrect")
                                                )
                                            } else {
                                                incrementLocalLoginFail(DomainPasswordIncorrectException())
                                            }
                                        }
                                }

                                // A match completes without resetting the failure counter; only
                                // the reset paths in authenticate, changeLocalPassword and
                                // clearLocalPassword set it back to zero.
                                password == actualPassword -> Completable.complete()

                                else -> Completable.error(Throwable("Password incorrect"))
                            }
                        }
                }
            }
    }

    /**
     * Stores the email and password as additional credentials, replacing whatever the repository
     * held before.
     */
    fun addAdditionalCredentials(email: String, password: String): Completable {
        return authRepository.setAdditionalCredentialsCompletable(
            AdditionalCredentialsImpl("1", "1", email, password)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun removeAdditionalCredentials(): Completable =
        authRepository.clearAdditionalCredentials()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    fun getAdditionalCredentialsEmailPassword(): Single<Pair<String, String>> {
        return authRepository.getAdditionalCredentialsSingle()
            .map { Pair(it.name.orEmpty(), it.password.orEmpty()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Fetches the mailbox with the stored server URL, credentials and additional credentials; the
     * response is dropped and only success or failure reaches the caller.
     */
    fun getUserMailBox(): Completable {
        return authRepository.getServUriCredsAdditionalCreds()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .flatMapCompletable { data ->
                authRepository.getUserMailbox(data.credentials, data.additionalCredentials)
                    .ignoreElement()
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun isAuthorizedPreviously(): Single<Boolean> = authRepository.isAuthorizedPreviously()

    fun setAuthorizedPreviously(authorizedPreviously: Boolean): Completable =
        authRepository.setAuthorizedPreviously(authorizedPreviously)

    /**
     * Obtains the push token, then reads the stored server URL and credentials and sends both
     * through updatePushSettings. onErrorComplete turns every failure in this chain into
     * completion after logging, so callers never receive an error.
     */
    fun providePushToken(): Completable {
        return Single.fromCallable { FirebaseMessaging.getInstance().getToken() }
            .flatMapCompletable { task ->
                authRepository
                    .getServUriCredsAdditionalCreds()
                    .flatMapCompletable {
                        // task.result is read here; a failure while reading it is logged and
                        // swallowed like the others.
                        updatePushSettings(it.url, it.credentials, task.result)
                    }
            }
            .doOnError {
                Timber.e(it, "providePushToken: ")
            }
            .onErrorComplete()
    }

    fun changeMessagingEnabled(enabled: Boolean): Completable =
        authRepository.changeMessagingEnabled(enabled)

    fun isMessagingEnabled(): Single<Boolean> = authRepository.isMessagingEnabled()

    fun changeNetworkFilesEnabled(enabled: Boolean): Completable =
        authRepository.changeNetworkFilesEnabled(enabled)

    fun isNetworkFilesEnabled(): Single<Boolean> = authRepository.isNetworkFilesEnabled()

    fun changeAssistantEnabled(enabled: Boolean): Completable =
        authRepository.changeAssistantEnabled(enabled)

    fun isAssistantEnabled(): Single<Boolean> = authRepository.isAssistantEnabled()

    /**
     * The counter is zeroed before the new password is stored, so a new local password starts with
     * the full number of attempts.
     */
    fun changeLocalPassword(localPassword: String): Completable =
        authRepository.setLocalLoginFailsCount(0)
            .andThen(authRepository.changeLocalPassword(localPassword))

    fun getLocalPassword(): Single<String> = authRepository.getLocalPassword()

    fun changeAutoLoginEnabled(enabled: Boolean): Completable =
        authRepository.changeAutoLoginEnabled(enabled)

    fun isAutoLoginEnabled(): Single<Boolean> = authRepository.isAutoLoginEnabled()

    fun changeFingerprintEnabled(enabled: Boolean): Completable =
        authRepository.changeFingerprintEnabled(enabled)

    fun isFingerprintEnabled(): Single<Boolean> = authRepository.isFingerprintEnabled()

    /**
     * The methods ending in InPolicies read the saved server policy, whereas the isXEnabled
     * methods read the local switch; no schedulers are set, so they run on the subscriber's
     * thread.
     */
    fun isFingerprintEnabledInPolicies(): Single<Boolean> {
        return authRepository.getPolicySingle()
            .map { it.isFingerprintEnabled }
    }

    fun isAssistantEnabledInPolicies(): Single<Boolean> {
        return authRepository.getPolicySingle()
            .map { it.isAssistantEnabled }
    }

    fun isMessagingEnabledInPolicies(): Single<Boolean> {
        return authRepository.getPolicySingle()
            .map { it.isMessagingEnabled }
    }

    /**
     * Synchronous: exceptions from reading the policy are logged and returned as Result.failure.
     */
    fun isCopyEnabledPolicies(): Result<Boolean> {
        return try {
            val copyEnabledInPolicies = authRepository
                .getPolicyNew()
                .isCopyEnabled
            Result.success(copyEnabledInPolicies)
        } catch (e: Throwable) {
            Timber.e(e, "isCopyEnabledPolicies:  ")
            Result.failure(e)
        }
    }

    fun isNetworkFilesEnabledInPolicies(): Single<Boolean> {
        return authRepository.getPolicySingle()
            .map { it.isNetworkSourcesEnabled }
    }

    fun isScreenshotsEnabled(): Single<Boolean> = authRepository.isScreenshotsEnabled()

    /**
     * Same pattern as isCopyEnabledPolicies, but for the local copy-paste switch instead of the
     * policy value.
     */
    fun isCopyPasteEnabled(): Result<Boolean> {
        return try {
            val copyPasteEnabled = authRepository.isCopyPasteEnabled()
            Result.success(copyPasteEnabled)
        } catch (e: Throwable) {
            Timber.e(e, "isCopyPasteEnabled:  ")
            Result.failure(e)
        }
    }

    fun changeScreenshotEnabled(enabled: Boolean): Completable =
        authRepository.changeScreenshotEnabled(enabled)

    fun changeCopyPasteEnabled(enabled: Boolean) =
        authRepository.changeCopyPasteEnabled(enabled)

    fun isLocalPasswordEnabledInPolicies(): Single<Boolean> {
        return authRepository.getPolicySingle()
            .map { it.isLocalPasswordEnabled }
    }

    fun isAutoLoginEnabledInPolicies(): Single<Boolean> {
        return authRepository.getPolicySingle()
            .map { it.isAutoLoginEnabled }
    }

    /**
     * The flag is cleared by a successful authenticate; incrementLocalLoginFail does not set it
     * itself.
     */
    fun isMaxLoginFailsExceed(): Single<Boolean> =
        authRepository.isLocalLoginFailsExceed()

    fun setIsMaxLoginFailsExceed(isExceed: Boolean): Completable =
        authRepository.setIsLocalLoginFailsExceed(isExceed)

    /**
     * Non-positive policy values fall back to 6. Example: 0 gives 6, 8 gives 8.
     */
    fun getLocalPasswordMinLength(): Single<Int> {
        return authRepository.getPolicySingle()
            .map { if (it.localPasswordMinLength > 0) it.localPasswordMinLength else 6 }
    }

    fun isSimpleLocalPasswordEnabled(): Single<Boolean> {
        return authRepository.getPolicySingle()
            .map { it.simpleLocalPassword }
    }

    /**
     * Rx form of password removal: count to zero, then the local password becomes "", which
     * authenticateLocal treats as no local password.
     */
    fun clearLocalPassword(): Completable =
        authRepository.setLocalLoginFailsCount(0)
            .andThen(authRepository.changeLocalPassword(""))

    /**
     * Blocks the calling thread in blockingAwait until the empty password is written; the count
     * reset happens first.
     */
    fun clearLocalPasswordNew() {
        authRepository.setLocalLoginFailsCountNew(0)
        authRepository.changeLocalPassword("").blockingAwait()
    }

    /**
     * The file cache is cleared before the stored attachment paths, each step starting only after
     * the previous completes.
     */
    fun clearCache(): Completable =
        fileUtils.clearCache()
            .andThen(attachmentsRepository.clearAllPaths())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    @Throws(
        AuthenticatorException::class,
        OperationCanceledException::class,
        EmptyException::class,
        IOException::class
    )
    /**
     * Full sign-out run step by step in the calling thread; if any step throws, the exception
     * reaches the caller and the later steps do not run. Local data (database and file cache) goes
     * first, then credentials, accounts, preferences and the current folder.
     */
    fun signOutNew() {
        WorkspadXDatabase.clearDb()
        fileUtils.clearCacheNew()
        // Before the accounts go: writing the additional credentials creates the account again.
        authRepository.clearAdditionalCredentialsNew()
        accountManagerWrapper.removeAllAccounts()
        authRepository.clearCredentials()
        authRepository.clearAllSharedPreference()
        foldersRepository.makeCurrentFolderNullNew()
    }

    /**
     * Partial sign-out: clears the stored password, the local password and its failure count, and
     * the current folder, leaving the database, file cache and accounts to these calls untouched.
     */
    fun signOutBecauseOfWrongCredentials(): Completable =
        authRepository.clearCredentialsPassword()
            .andThen(clearLocalPassword())
            .andThen(foldersRepository.makeCurrentFolderNull())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Suspend function whose middle step uses blockingAwait, so it blocks the thread it runs on
     * during that write.
     */
    suspend fun signOutBecauseOfWrongCredentialsNew() {
        authRepository.clearCredentialsPasswordNew()
        clearLocalPasswordNew()
        foldersRepository.makeCurrentFolderNullNew()
    }

    /**
     * Subscribes on IO and then performs the remaining work and emission on
     * CommonUtils.emwMainScheduler.
     */
    private fun updatePushSettings(
        url: String,
        credentials: Credentials,
        pushToken: String
    ): Completable {
        return authRepository.updatePushSettings(url, credentials, pushToken)
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
    }

    /**
     * Example: a policy value of 0 becomes 1000, while 5 stays 5.
     */
    private fun getLocalMaxLoginFails(): Single<Int> {
        // 0 in the policy means an unlimited number of local attempts
        return authRepository.getPolicySingle()
            .map { if (it.localPasswordMaxLoginFails == 0) 1000 else it.localPasswordMaxLoginFails }
    }

    /**
     * Example with max 3: stored count 1 gives newCount 2, which is below 3, so 2 is saved and the
     * given throwable is emitted; stored count 2 gives newCount 3, so
     * LocalLoginMaxCountThrowable(3) is emitted instead.
     */
    private fun incrementLocalLoginFail(throwable: Throwable): Completable {
        return getLocalMaxLoginFails()
            .flatMapCompletable { maxFailsCount ->
                authRepository.getLocalLoginFailsCount()
                    .flatMapCompletable { count ->
                        val newCount = count + 1
                        if (newCount < maxFailsCount) {
                            authRepository.setLocalLoginFailsCount(newCount)
                                .andThen(Completable.error(throwable))
                        } else {
                            // On this branch the counter is not written, so it keeps its previous
                            // value.
                            Completable.error(LocalLoginMaxCountThrowable(maxFailsCount))
                        }
                    }
            }
            .doOnError { Timber.e(it, "incrementLocalLoginFail: ") }
    }

    /**
     * The stored error is cleared by clearReceivedError and by a successful authenticate.
     */
    fun saveReceivedError(error: EmwApiErrorThrowable): Completable {
        return authRepository.saveReceivedEmwError(error)
    }

    fun getReceivedError(): Maybe<EmwApiErrorThrowable> {
        return authRepository.getReceivedEmwError()
    }

    fun getReceivedErrorNew() = authRepository.getReceivedEmwErrorNew()

    fun clearReceivedError(): Completable {
        return authRepository.clearReceivedError()
    }

    /**
     * Reads the stored server URL and credentials, then sends the wipe confirmation in the given
     * scope's coroutine context; a failure in either step is logged and not rethrown.
     */
    suspend fun sendConfirmWipe(emwMainCoroutineScope: CoroutineScope) {
        try {
            val data = authRepository.getServUriCredsAdditionalCredsSuspend().getOrThrow()
            withContext(emwMainCoroutineScope.coroutineContext) {
                authRepository.sendConfirmWipe(data.url, data.credentials, data.additionalCredentials).getOrThrow()
            }
        } catch (e: Throwable) {
            Timber.e(e, "sendConfirmWipe: ")
        }
    }

}
