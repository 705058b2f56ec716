/*
 * Keeps one user's login state in two stores. SharedPreferences holds the active user name, server
 * URI, device id, a JSON policy, feature flags, the encrypted local password and the last received
 * server error. The AccountManagerWrapper holds the password and key-value data of the account
 * named by that stored user name. Most credential reads and writes first resolve that name, so
 * setCredentialsCompletable must run before they can succeed. Feature flags are copied from the
 * stored policy on their first read and kept separately after that. Many operations come in Rx,
 * suspend and blocking forms built on the same private helpers.
 */
package com.obdanor.workspadx.data.repository

import android.content.SharedPreferences
import com.google.gson.Gson
import com.obdanor.workspadx.Workspad
import com.obdanor.workspadx.data.api.ApiInterface
import com.obdanor.workspadx.data.dto.ActionRequest
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.AdditionalCredentialsImpl
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.CredentialsImpl
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.Policy
import com.obdanor.workspadx.data.dto.PolicyImpl
import com.obdanor.workspadx.data.dto.PushSettings
import com.obdanor.workspadx.data.dto.UserMailBox
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.security.AccountManagerWrapper
import com.obdanor.workspadx.security.Encryptor
import com.obdanor.workspadx.utils.NetworkUtils
import com.obdanor.workspadx.utils.XmlHelper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import timber.log.Timber
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * Dependencies are passed in, and the class keeps no mutable fields of its own. All state lives in
 * the two stores, so a new instance sees exactly what an earlier one wrote.
 */
class AuthRepositoryImpl(
    private val apiInterface: ApiInterface,
    private val sharedPreferences: SharedPreferences,
    private val accountManagerWrapper: AccountManagerWrapper,
    private val encryptor: Encryptor,
    private val xmlHelper: XmlHelper
) : BaseEmwApiRepository(), AuthRepository {

    /**
     * One Gson instance serializes both the policy and the received error. Its default mapping
     * uses field names, so renaming fields in those classes leaves previously stored JSON without
     * values for them.
     */
    private val gson = Gson()

    override fun getUserMailbox(credentials: Credentials, additionalCredentials: AdditionalCredentials): Single<UserMailBox> {
        val body = NetworkUtils.provideMessageRequest()
        body.action = ActionRequest("getusermailbox")
        body.credentials = credentials
        body.additionalCredentials = additionalCredentials
        // The target URL is the serverUri carried inside the credentials, not the value stored
        // under SERVER_URI, so the two can differ if they were saved separately.
        return apiInterface.getUserMail(credentials.serverUri, body).compose(emwApiResponseTransformer())
    }

    /**
     * Runs on subscription. It fails with EmptyException when no user name is stored, the password
     * is null, the data lookup returns null, or all three values are empty. Because all() is true
     * for an empty map, an empty result also fails. A map missing one of the keys passes this
     * check but fails in createCredentials with IllegalArgumentException.
     */
    override fun getCredentialsSingle(): Single<Credentials> = Single.fromCallable {
        val name = getNameFromSharedPreferences()
        val password = accountManagerWrapper.getPassword(name) ?: throw EmptyException("Credentials is empty")
        val keys = listOf(CREDENTIALS_DOMAIN, CREDENTIALS_SERVER_URI, CREDENTIALS_DEVICE)
        val dataMap = accountManagerWrapper.getData(name, keys) ?: throw EmptyException("Credentials is empty")
        if (dataMap.all { it.value.isEmpty() }) throw EmptyException("Credentials is empty")
        createCredentials(name, password, dataMap)
    }

    /**
     * Blocking form of getCredentialsSingle with the same checks, thrown on the caller's thread;
     * only the exception messages differ.
     */
    fun  getCredentials(): Credentials {
        val name = getNameFromSharedPreferences()
        val password = accountManagerWrapper.getPassword(name) ?: throw EmptyException("Credentials password is empty")
        val keys = listOf(CREDENTIALS_DOMAIN, CREDENTIALS_SERVER_URI, CREDENTIALS_DEVICE)
        val dataMap = accountManagerWrapper.getData(name, keys) ?: throw EmptyException("Credentials dataMap is empty")
        if (dataMap.all { it.value.isEmpty() }) throw EmptyException("Credentials dataMap all is empty")
        return  createCredentials(name, password, dataMap)
    }

    /**
     * USER_NAME is written first because every later lookup finds the account through that stored
     * name. A null user name is stored as "", which makes getNameFromSharedPreferences throw from
     * then on. The password goes through setPassword, and only domain, server URI and device go
     * into the account data.
     */
    override fun setCredentialsCompletable(credentials: Credentials) = Completable.fromAction {
        val name = credentials.userName ?: ""
        saveToSharedPreferences(USER_NAME, name)
        accountManagerWrapper.createAccount(name)
        val password = credentials.password ?: ""
        accountManagerWrapper.setPassword(name, password)
        accountManagerWrapper.setData(name, credentials.toDataMap())
    }

    /**
     * Same emptiness rules as the credentials read. Four values are fetched for the current user.
     * All-empty values, or an empty map, give EmptyException; a missing key gives
     * IllegalArgumentException from createAdditionalCredentials.
     */
    override fun getAdditionalCredentialsSingle(): Single<AdditionalCredentials> = Single.fromCallable {
        val userName = getNameFromSharedPreferences()
        val keys = listOf(
            ADDITIONAL_CREDENTIALS_ID,
            ADDITIONAL_CREDENTIALS_TYPE,
            ADDITIONAL_CREDENTIALS_NAME,
            ADDITIONAL_CREDENTIALS_PASSWORD
        )
        val dataMap = accountManagerWrapper.getData(userName, keys) ?: throw EmptyException("Additional credentials is empty")
        if (dataMap.all { it.value.isEmpty() }) throw EmptyException("Additional credentials is empty")
        createAdditionalCredentials(dataMap)
    }

    /**
     * Only the null-map and all-empty cases become a failed Result. A missing user name still
     * throws EmptyException from getNameFromSharedPreferences, and a missing key still throws
     * IllegalArgumentException.
     */
    override suspend fun getAdditionalCredentialsSuspend(): Result<AdditionalCredentials> {
        val userName = getNameFromSharedPreferences()
        val keys = listOf(
            ADDITIONAL_CREDENTIALS_ID,
            ADDITIONAL_CREDENTIALS_TYPE,
            ADDITIONAL_CREDENTIALS_NAME,
            ADDITIONAL_CREDENTIALS_PASSWORD
        )
        val dataMap = accountManagerWrapper.getData(userName, keys)
            ?: return Result.failure(EmptyException("Additional credentials is empty"))
        if (dataMap.all { it.value.isEmpty() })
            return Result.failure(EmptyException("Additional credentials is empty"))
        return Result.success(createAdditionalCredentials(dataMap))
    }
    /**
     * Blocking form that throws instead of wrapping the error.
     */
    fun  getAdditionalCredentials(): AdditionalCredentials {
        val userName = getNameFromSharedPreferences()
        val keys = listOf(
            ADDITIONAL_CREDENTIALS_ID,
            ADDITIONAL_CREDENTIALS_TYPE,
            ADDITIONAL_CREDENTIALS_NAME,
            ADDITIONAL_CREDENTIALS_PASSWORD
        )
        val dataMap = accountManagerWrapper.getData(userName, keys) ?: throw EmptyException("Additional credentials is empty")
        if (dataMap.all { it.value.isEmpty() }) throw EmptyException("Additional credentials is empty")
        return createAdditionalCredentials(dataMap)
    }

    /**
     * Overwrites only the four additional-credential keys on the current user's account. With no
     * stored user name, the Completable errors with EmptyException.
     */
    override fun setAdditionalCredentialsCompletable(additionalCredentials: AdditionalCredentials) =
        Completable.fromAction {
            val userName = getNameFromSharedPreferences()
            accountManagerWrapper.setData(userName, additionalCredentials.toDataMap())
        }

    /**
     * Generates a random UUID once and persists it, so later reads return the same value. A blank
     * stored value counts as missing and is replaced. After clearAllSharedPreference, the next
     * call produces a new id.
     */
    override fun getDeviceIdSingle() = Single.fromCallable {
        val deviceId = sharedPreferences.getString(DEVICE_UUID, "") ?: ""
        if (deviceId.isNotBlank()) {
            deviceId
        } else {
            UUID.randomUUID().toString().apply {
                saveToSharedPreferences(DEVICE_UUID, this)
            }
        }
    }

    /**
     * The policy is read and parsed when subscribed, not when this method is called.
     */
    override fun getPolicySingle(): Single<Policy> = Single.fromCallable { getPolicy() }

    override fun  getPolicyNew(): Policy {
      return getPolicy()
    }

    /**
     * Only EmptyException maps to false. Stored text that Gson cannot parse raises Gson's own
     * exception and fails the Single.
     */
    override fun hasPolicy() = Single.fromCallable {
        try {
            getPolicy()
            true
        } catch (e: EmptyException) {
            false
        }
    }

    /**
     * Stored as JSON under POLICY. Flags already seeded from an earlier policy keep their values,
     * because the flag readers consult the policy only while their key is absent.
     */
    override fun setPolicyCompletable(policy: PolicyImpl) = Completable.fromAction {
        val serializedPolicy = gson.toJson(policy)
        saveToSharedPreferences(POLICY, serializedPolicy)
    }

    /**
     * A null, empty or whitespace-only value counts as missing and fails with EmptyException.
     */
    override fun getServerUriSingle() = Single.fromCallable {
        val serverUri = sharedPreferences.getString(SERVER_URI, "")
        if (!serverUri.isNullOrBlank()) {
            serverUri
        } else {
            throw EmptyException("Server uri is empty")
        }
    }
    /**
     * Blocking form with the same blank check, throwing directly.
     */
    fun  getServerUri(): String {
        val serverUri = sharedPreferences.getString(SERVER_URI, "")
        if (!serverUri.isNullOrBlank()) {
            return  serverUri
        } else {
           throw  EmptyException("Server uri is empty")
        }
    }

    override fun setServerUriCompletable(serverUri: String) = Completable.fromAction {
        saveToSharedPreferences(SERVER_URI, serverUri)
    }

    /**
     * Removes accounts only. USER_NAME and the other preferences remain, so the stored name can
     * point at an account that no longer exists.
     */
    override fun clearCredentialsCompletable() = Completable.fromAction {
        accountManagerWrapper.removeAllAccounts()
    }

    override fun clearCredentials() {
       accountManagerWrapper.removeAllAccounts()
    }

    /**
     * Stored as the text "true" or "false" in the current user's account data.
     */
    override fun setAuthorizedPreviously(authorizedPreviously: Boolean) = Completable.fromAction {
        val name = getNameFromSharedPreferences()
        accountManagerWrapper.setData(name, CREDENTIALS_IS_AUTHORIZED_PREVIOUSLY, authorizedPreviously.toString())
    }

    /**
     * A missing user name yields false rather than an error. The stored text is parsed with
     * toBoolean, so only "true", in any letter case, gives true, and an absent value gives false.
     */
    override fun isAuthorizedPreviously() = Single.fromCallable {
        try {
            val name = getNameFromSharedPreferences()
            val isAuthorized = accountManagerWrapper.getData(name, CREDENTIALS_IS_AUTHORIZED_PREVIOUSLY)?.toBoolean()
            isAuthorized ?: false
        } catch (e: EmptyException) {
            false
        }
    }

    /**
     * Writes empty strings instead of removing the keys. A following getAdditionalCredentials call
     * therefore sees every value empty and fails with EmptyException, which
     * getServUriCredsAdditionalCreds turns into empty placeholders.
     */
    override fun clearAdditionalCredentials() = Completable.fromAction {
        val userName = getNameFromSharedPreferences()
        val keys = listOf(
            ADDITIONAL_CREDENTIALS_ID,
            ADDITIONAL_CREDENTIALS_TYPE,
            ADDITIONAL_CREDENTIALS_NAME,
            ADDITIONAL_CREDENTIALS_PASSWORD
        )
        val dataMap = keys.map { it to "" }.toMap()
        accountManagerWrapper.setData(userName, dataMap)
    }

    /**
     * Synchronous form of clearAdditionalCredentials with the same empty-string overwrite.
     */
    override fun  clearAdditionalCredentialsNew() {
        val userName = getNameFromSharedPreferences()
        val keys = listOf(
            ADDITIONAL_CREDENTIALS_ID,
            ADDITIONAL_CREDENTIALS_TYPE,
            ADDITIONAL_CREDENTIALS_NAME,
            ADDITIONAL_CREDENTIALS_PASSWORD
        )
        val dataMap = keys.map { it to "" }.toMap()
        accountManagerWrapper.setData(userName, dataMap)
    }

    /**
     * Combines the caller's values with CLIENT_VER and Workspad.version into an authorization XML
     * document. It posts that document as text/plain to the given url and returns the PolicyImpl
     * produced by the base transformer. Nothing is stored here; saving the policy is left to
     * setPolicyCompletable.
     */
    override fun authenticate(
        url: String,
        userName: String,
        userPwd: String,
        userDomain: String,
        userDevice: String,
        osVersion: String,
        supportedLevels: String,
        publicKey: String,
        pushToken: String,
        isRooted: Boolean
    ): Single<PolicyImpl> {
        val xml = xmlHelper.createAuthorizeXML(
            userName,
            userPwd,
            userDomain,
            userDevice,
            osVersion,
            supportedLevels,
            CLIENT_VER,
            Workspad.version.toString(),
            publicKey,
            pushToken,
            isRooted
        )
        val body = xml.toRequestBody("text/plain".toMediaType())
        return apiInterface.authenticate(url, body).compose(emwApiResponseTransformer())
    }

    /**
     * Server URI and credentials are mandatory, and an error from either fails the whole Single.
     * Any error from the additional credentials, whether empty or malformed, is replaced by an
     * instance of four empty strings, so AuthData always carries a value for them.
     */
    override fun getServUriCredsAdditionalCreds(): Single<AuthData>  {
        return  getServerUriSingle().flatMap { serverUri ->
            getCredentialsSingle().flatMap { credentials ->
                getAdditionalCredentialsSingle().onErrorReturn {  AdditionalCredentialsImpl("", "", "", "")}
                    .flatMap { additionalCredentials ->
                    Single.just(AuthData(serverUri, credentials, additionalCredentials))
                }
            }
        }
    }

    /**
     * getServerUri and getCredentials throw EmptyException directly, so callers see those cases as
     * thrown exceptions rather than a failed Result. Only the additional credentials fall back to
     * empty placeholders when their Result fails.
     */
    override suspend fun getServUriCredsAdditionalCredsSuspend(): Result<AuthData>  {
        val serverUri = getServerUri()
        val credentials = getCredentials()
        val additionalCredentials = getAdditionalCredentialsSuspend().getOrNull() ?: AdditionalCredentialsImpl("", "", "", "")

        return  if (serverUri != null && credentials != null) {
            Result.success(AuthData(serverUri, credentials, additionalCredentials))
        } else {
            Result.failure(  EmptyException("ServerUri or Credentials are Empty"))
        }
    }

    /**
     * Blanks the password but, unlike clearCredentials, keeps the account and its data.
     */
    override fun clearCredentialsPassword() = Completable.fromAction {
        val userName = getNameFromSharedPreferences()
        accountManagerWrapper.setPassword(userName, "")
    }

    override suspend fun clearCredentialsPasswordNew() {
        val userName = getNameFromSharedPreferences()
        accountManagerWrapper.setPassword(userName, "")
    }

    /**
     * Unlike getNameFromSharedPreferences, a missing name yields "" instead of an error.
     */
    override fun getUserName() = Single.fromCallable {
        sharedPreferences.getString(USER_NAME, "") ?: ""
    }

    /**
     * The request carries the push token with a fixed application identifier. ignoreElement drops
     * the response body, so only success or failure reaches the caller.
     */
    override fun updatePushSettings(
        url: String,
        credentials: Credentials,
        pushToken: String
    ): Completable {
        val body = NetworkUtils.provideUserRequest()
        body.objectRequest = PushSettings(pushToken, "com.obdanor.workspadx")
        body.action = ActionRequest("updatepushsettings")
        body.credentials = credentials
        return apiInterface.updatePushSettings(url, body).compose(emwApiResponseTransformer()).ignoreElement()
    }

    override fun changeMessagingEnabled(enabled: Boolean) = Completable.fromCallable {
        saveToSharedPreferences(MESSAGING_ENABLED, enabled)
    }

    /**
     * Seed-then-read pattern. On the first call with no stored flag, the policy's value is copied
     * into preferences, or true if no policy is stored; after that the stored flag alone decides.
     * Example: no flag and no policy gives true and stores true, and a policy saved later no
     * longer changes it unless changeMessagingEnabled is called. apply() updates memory at once,
     * so the getBoolean right after sees the seeded value.
     */
    override fun isMessagingEnabled(): Single<Boolean> =
        Single.fromCallable {
            if (!sharedPreferences.contains(MESSAGING_ENABLED)) {
                val isEnabled = try {
                    getPolicy().isMessagingEnabled
                } catch (exception: EmptyException) {
                    true
                }
                saveToSharedPreferences(MESSAGING_ENABLED, isEnabled)
            }
            sharedPreferences.getBoolean(MESSAGING_ENABLED, false)
        }

    override fun changeNetworkFilesEnabled(enabled: Boolean) = Completable.fromCallable {
        saveToSharedPreferences(NETWORK_FILES_ENABLED, enabled)
    }

    /**
     * Same seeding as isMessagingEnabled, using the policy's network-sources flag and defaulting
     * to true when no policy is stored.
     */
    override fun isNetworkFilesEnabled(): Single<Boolean> = Single.fromCallable {
        if (!sharedPreferences.contains(NETWORK_FILES_ENABLED)) {
            val isEnabled = try {
                getPolicy().isNetworkSourcesEnabled
            } catch (exception: EmptyException) {
                true
            }
            saveToSharedPreferences(NETWORK_FILES_ENABLED, isEnabled)
        }
        sharedPreferences.getBoolean(NETWORK_FILES_ENABLED, false)
    }

    override fun changeAssistantEnabled(enabled: Boolean) = Completable.fromCallable {
        saveToSharedPreferences(ASSISTANT_ENABLED, enabled)
    }

    /**
     * Never consults the policy; a missing flag is seeded with true.
     */
    override fun isScreenshotsEnabled() = Single.fromCallable {
        if (!sharedPreferences.contains(SCREENSHOTS_ENABLED)) {
            val state = true
            saveToSharedPreferences(SCREENSHOTS_ENABLED, state)
        }
        sharedPreferences.getBoolean(SCREENSHOTS_ENABLED, true)
    }

    /**
     * Synchronous, unlike the other flag readers. It is seeded from the policy's copy flag and
     * defaults to false when no policy is stored.
     */
    override fun isCopyPasteEnabled(): Boolean {
        if (!sharedPreferences.contains(COPY_PASTE_ENABLED)) {
            val isEnable = try {
                getPolicy().isCopyEnabled
            } catch (exception: EmptyException) {
                false
            }
            saveToSharedPreferences(COPY_PASTE_ENABLED, isEnable)
        }
        return  sharedPreferences.getBoolean(COPY_PASTE_ENABLED, false)
    }

    override fun changeScreenshotEnabled(enabled: Boolean) = Completable.fromCallable {
        saveToSharedPreferences(SCREENSHOTS_ENABLED, enabled)
    }
    override fun changeCopyPasteEnabled(enabled: Boolean) {
        saveToSharedPreferences(COPY_PASTE_ENABLED, enabled)
    }

    /**
     * Only one error is kept; saving a new one overwrites the previous JSON.
     */
    override fun saveReceivedEmwError(error: EmwApiErrorThrowable) =
        Completable.fromCallable {
            saveReceivedErrorToSharedPreferences(error)
        }

    /**
     * The preference is read when this method is called, not on subscription. If reading throws
     * NullPointerException, the result is Maybe.never, which emits no item, completion or error.
     * Any other exception, such as a Gson parse error, is thrown straight to the caller.
     */
    override fun getReceivedEmwError() = try {
        val errorThrowable = getReceivedErrorFromSharedPreferences()
        Maybe.just(errorThrowable)
    } catch (npe: NullPointerException) {
        Maybe.never<EmwApiErrorThrowable>()
    }

    /**
     * A NullPointerException becomes a failed Result; any other exception is thrown.
     */
    override fun  getReceivedEmwErrorNew(): Result<EmwApiErrorThrowable>  {
        return  try {
            val errorThrowable = getReceivedErrorFromSharedPreferences()
            Result.success(errorThrowable)
        } catch (npe: NullPointerException) {
            Result.failure(npe)
        }
    }

    /**
     * Removes the key outright, so the next read sees the "" default.
     */
    override fun clearReceivedError() = Completable.fromCallable {
        removeReceivedErrorInSharedPreferences()
    }

    /**
     * Clears every preference key, including USER_NAME, POLICY, DEVICE_UUID and the seeded flags.
     * AccountManager accounts and their data are left as they are.
     */
    override fun clearAllSharedPreference() = sharedPreferences.edit().clear().apply()

    /**
     * Seeded from the policy on first read, defaulting to false when no policy is stored.
     */
    override fun isLocalPasswordEnabled(): Single<Boolean> =
        Single.fromCallable {
            if (!sharedPreferences.contains(LOCAL_PASSWORD_ENABLED)) {
                val isEnabled = try {
                    getPolicy().isLocalPasswordEnabled
                } catch (exception: EmptyException) {
                    false
                }
                saveToSharedPreferences(LOCAL_PASSWORD_ENABLED, isEnabled)
            }
            sharedPreferences.getBoolean(LOCAL_PASSWORD_ENABLED, false)
        }

    override fun changeLocalPasswordEnabled(enabled: Boolean) = Completable.fromCallable {
        saveToSharedPreferences(LOCAL_PASSWORD_ENABLED, enabled)
        // Disabling the local password also resets the stored one
        if (!enabled) {
            saveToSharedPreferences(LOCAL_PASSWORD, "")
        }
    }

    /**
     * Seeded from the policy's auto-login flag on first read, defaulting to false without a
     * policy.
     */
    override fun isAutoLoginEnabled(): Single<Boolean> =
        Single.fromCallable {
            if (!sharedPreferences.contains(AUTO_LOGIN_ENABLED)) {
                val isEnabled = try {
                    getPolicy().isAutoLoginEnabled
                } catch (exception: EmptyException) {
                    false
                }
                saveToSharedPreferences(AUTO_LOGIN_ENABLED, isEnabled)
            }
            sharedPreferences.getBoolean(AUTO_LOGIN_ENABLED, false)
        }

    override fun changeAutoLoginEnabled(enabled: Boolean) = Completable.fromCallable{
            saveToSharedPreferences(AUTO_LOGIN_ENABLED, enabled)
        }

    /**
     * Seeded from the policy on first read, defaulting to true without a policy.
     */
    override fun isAssistantEnabled(): Single<Boolean> =
        Single.fromCallable {
            if (!sharedPreferences.contains(ASSISTANT_ENABLED)) {
                val isEnabled = try {
                    getPolicy().isAssistantEnabled
                } catch (exception: EmptyException) {
                    true
                }
                saveToSharedPreferences(ASSISTANT_ENABLED, isEnabled)
            }
            sharedPreferences.getBoolean(ASSISTANT_ENABLED, false)
        }

    /**
     * Only the encrypted form is stored, so getLocalPassword must pass it back through the same
     * Encryptor to recover it.
     */
    override fun changeLocalPassword(localPassword: String) = Completable.fromCallable {
        val encryptedPassword = encryptor.encrypt(localPassword)
        saveToSharedPreferences(LOCAL_PASSWORD, encryptedPassword)
    }
    /**
     * Synchronous form that encrypts and stores the password in the same way.
     */
    override fun  changeLocalPasswordNew(localPassword: String) {
        val encryptedPassword = encryptor.encrypt(localPassword)
        saveToSharedPreferences(LOCAL_PASSWORD, encryptedPassword)
    }

    /**
     * A blank stored value returns "" without calling decrypt. This is also the state left by
     * changeLocalPasswordEnabled(false).
     */
    override fun getLocalPassword(): Single<String> =
        Single.fromCallable {
            val encryptedPassword = sharedPreferences.getString(LOCAL_PASSWORD, "") ?: ""
            if (encryptedPassword.isNotBlank()) {
                encryptor.decrypt(encryptedPassword)
            } else {
                ""
            }
        }

    override fun changeFingerprintEnabled(enabled: Boolean) = Completable.fromCallable {
        saveToSharedPreferences(FINGERPRINT_ENABLED, enabled)
    }

    /**
     * Seeded from the policy's fingerprint flag on first read, defaulting to false without a
     * policy.
     */
    override fun isFingerprintEnabled(): Single<Boolean> =
        Single.fromCallable {
            if (!sharedPreferences.contains(FINGERPRINT_ENABLED)) {
                val isFingerprintEnabled = try {
                    getPolicy().isFingerprintEnabled
                } catch (exception: EmptyException) {
                    false
                }
                saveToSharedPreferences(FINGERPRINT_ENABLED, isFingerprintEnabled)
            }
            sharedPreferences.getBoolean(FINGERPRINT_ENABLED, false)
        }

    /**
     * Defaults to 0 when never set. The count and the exceed flag are stored separately, and
     * nothing here derives one from the other.
     */
    override fun getLocalLoginFailsCount(): Single<Int> =
        Single.fromCallable {
            sharedPreferences.getInt(LOCAL_LOGIN_FAILS_COUNT, 0)
        }

    override fun setLocalLoginFailsCount(count: Int) = Completable.fromCallable {
        saveToSharedPreferences(LOCAL_LOGIN_FAILS_COUNT, count)
    }

    override fun  setLocalLoginFailsCountNew(count: Int)  {
        saveToSharedPreferences(LOCAL_LOGIN_FAILS_COUNT, count)
    }

    override fun setIsLocalLoginFailsExceed(isExceed: Boolean) = Completable.fromCallable {
        saveToSharedPreferences(IS_LOCAL_LOGIN_FAILS_EXCEED, isExceed)
    }

    override fun isLocalLoginFailsExceed(): Single<Boolean> =
        Single.fromCallable {
            sharedPreferences.getBoolean(IS_LOCAL_LOGIN_FAILS_EXCEED, false)
        }

    /**
     * Null credential fields are sent as empty strings. Cancellation is rethrown; every other
     * throwable, including network errors, is logged and returned as a failure rather than thrown.
     */
    override suspend fun sendConfirmWipe(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Result<ResponseBody> {
        return try {
            val xml = xmlHelper.createConfirmWipeXml(
                credentials.userName ?: "",
                credentials.password ?: "",
                credentials.domain ?: "",
                credentials.device ?:"",
                additionalCredentials.name ?: ""
            )

            val body = xml.toRequestBody("text/plain".toMediaType())
            val responseBodyApiResponse = apiInterface.sendConfirmWipe(url, body)
            // The base class's overload turns the API response into the Result returned here.
            // Exceptions it throws land in the catch blocks below.
            emwApiResponseTransformer(responseBodyApiResponse)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(e, " sendConfirmWipe:  ")
            Result.failure(e)
        }
    }

    /**
     * Only the three non-secret fields go into account data. The user name becomes the account
     * name, the password goes through setPassword, and null fields become "".
     */
    private fun Credentials.toDataMap(): Map<String, String> {
        return mapOf(
            CREDENTIALS_DOMAIN to (domain ?: ""),
            CREDENTIALS_SERVER_URI to (serverUri ?: ""),
            CREDENTIALS_DEVICE to (device ?: "")
        )
    }

    /**
     * All three keys must be present even if their values are empty. A missing key raises
     * IllegalArgumentException, not EmptyException, so callers that expect only EmptyException see
     * a different exception type.
     */
    private fun createCredentials(
        name: String,
        password: String,
        dataMap: Map<String, String>
    ): Credentials {
        if (!dataMap.containsKey(CREDENTIALS_DOMAIN) ||
            !dataMap.containsKey(CREDENTIALS_SERVER_URI) ||
            !dataMap.containsKey(CREDENTIALS_DEVICE)
        ) {
            throw IllegalArgumentException("Data map must contain credentials keys")
        }

        val domain = dataMap[CREDENTIALS_DOMAIN] ?: ""
        val serverUri = dataMap[CREDENTIALS_SERVER_URI] ?: ""
        val device = dataMap[CREDENTIALS_DEVICE] ?: ""

        return CredentialsImpl(name, password, domain, device, serverUri)
    }

    /**
     * id and type are stored as given; a null name or password is stored as "".
     */
    private fun AdditionalCredentials.toDataMap(): Map<String, String> {
        return mapOf(
            ADDITIONAL_CREDENTIALS_ID to id,
            ADDITIONAL_CREDENTIALS_TYPE to type,
            ADDITIONAL_CREDENTIALS_NAME to (name ?: ""),
            ADDITIONAL_CREDENTIALS_PASSWORD to (password ?: "")
        )
    }

    /**
     * Dispatches on the runtime type. String, Boolean and Int use typed setters, and anything else
     * is stored as its string text. apply() changes the in-memory values immediately and writes to
     * disk in the background.
     */
    private fun <T> saveToSharedPreferences(key: String, data: T) {
        sharedPreferences.edit().apply {
            when (data) {
                is String -> putString(key, data)
                is Boolean -> putBoolean(key, data)
                is Int -> putInt(key, data)
                else -> putString(key, "$data")
            }
            apply()
        }
    }

    /**
     * Mirror of createCredentials for the four additional keys: every key must be present, and
     * absent values fall back to "".
     */
    private fun createAdditionalCredentials(dataMap: Map<String, String>): AdditionalCredentials {
        if (!dataMap.containsKey(ADDITIONAL_CREDENTIALS_ID) ||
            !dataMap.containsKey(ADDITIONAL_CREDENTIALS_TYPE) ||
            !dataMap.containsKey(ADDITIONAL_CREDENTIALS_NAME) ||
            !dataMap.containsKey(ADDITIONAL_CREDENTIALS_PASSWORD)
        ) {
            throw IllegalArgumentException("Data map must contain additional credentials keys")
        }

        val id = dataMap[ADDITIONAL_CREDENTIALS_ID] ?: ""
        val type = dataMap[ADDITIONAL_CREDENTIALS_TYPE] ?: ""
        val name = dataMap[ADDITIONAL_CREDENTIALS_NAME] ?: ""
        val password = dataMap[ADDITIONAL_CREDENTIALS_PASSWORD] ?: ""

        return AdditionalCredentialsImpl(id, type, name, password)
    }

    /**
     * A null or empty name fails with EmptyException. A whitespace-only name passes, because only
     * isNullOrEmpty is checked.
     */
    private fun getNameFromSharedPreferences(): String {
        val name = sharedPreferences.getString(USER_NAME, "")
        if (name.isNullOrEmpty()) {
            throw EmptyException("Credentials is empty")
        }
       return  name
    }

    /**
     * Missing or blank JSON throws EmptyException. Non-blank text goes to Gson, whose parse errors
     * are a different exception type.
     */
    private fun getPolicy(): Policy {
        val serializedPolicy = sharedPreferences.getString(POLICY, "")
        if (!serializedPolicy.isNullOrBlank()) {
            return gson.fromJson(serializedPolicy, PolicyImpl::class.java)
        } else {
            throw EmptyException("Policy is empty")
        }
    }

    private fun saveReceivedErrorToSharedPreferences(emwApiErrorThrowable: EmwApiErrorThrowable) {
        val stringError = gson.toJson(emwApiErrorThrowable)
        sharedPreferences.edit().putString(RECEIVED_ERROR, stringError).apply()
    }

    /**
     * When no error is stored, the "" default is handed to Gson, which returns null for empty
     * input. Callers treat this case by catching NullPointerException.
     */
    private fun getReceivedErrorFromSharedPreferences(): EmwApiErrorThrowable {
        val stringError = sharedPreferences.getString(RECEIVED_ERROR, "")
        return gson.fromJson(stringError, EmwApiErrorThrowable::class.java)
    }

    private fun removeReceivedErrorInSharedPreferences() {
        sharedPreferences.edit().remove(RECEIVED_ERROR).apply()
    }

    /**
     * Keys are plain strings, and renaming one orphans values already stored under the old name.
     * The CREDENTIALS, ADDITIONAL_CREDENTIALS and authorized-previously keys address
     * AccountManager data; the rest address SharedPreferences.
     */
    companion object {

        /**
         * Sent as the client version field of the authorization XML.
         */
        const val CLIENT_VER = "client_android_x"

        const val USER_NAME = "USER_NAME"
        private val TAG = AuthRepositoryImpl::class.java.simpleName
        private const val POLICY = "POLICY_X"
        private const val SERVER_URI = "SERVER_URI_X"
        private const val ASSISTANT_ENABLED = "ASSISTANT_ENABLED"
        private const val AUTO_LOGIN_ENABLED = "AUTO_LOGIN_ENABLED"
        private const val COPY_PASTE_ENABLED = "COPY_PASTE_ENABLED"
        private const val CREDENTIALS_DEVICE = "CREDENTIALS_DEVICE"
        private const val CREDENTIALS_DOMAIN = "CREDENTIALS_DOMAIN"
        private const val CREDENTIALS_SERVER_URI = "CREDENTIALS_SERVER_URI"
        private const val CREDENTIALS_IS_AUTHORIZED_PREVIOUSLY = "IS_AUTHORIZED_PREVIOUSLY"
        private const val DEVICE_UUID = "DEVICE_UUID"
        private const val FINGERPRINT_ENABLED = "FINGERPRINT_ENABLED"
        private const val LOCAL_LOGIN_FAILS_COUNT = "LOCAL_LOGIN_FAILS_COUNT"
        private const val LOCAL_PASSWORD = "LOCAL_PASSWORD"
        private const val LOCAL_PASSWORD_ENABLED = "LOCAL_PASSWORD_ENABLED"
        private const val MESSAGING_ENABLED = "MESSAGING_ENABLED"
        private const val NETWORK_FILES_ENABLED = "NETWORK_FILES_ENABLED"
        private const val SCREENSHOTS_ENABLED = "SCREENSHOTS_ENABLED"
        private const val RECEIVED_ERROR = "RECEIVED_ERROR"
        private const val IS_LOCAL_LOGIN_FAILS_EXCEED = "IS_LOCAL_LOGIN_FAILS_EXCEED"
        private const val ADDITIONAL_CREDENTIALS_ID = "ADDITIONAL_CREDENTIALS_ID"
        private const val ADDITIONAL_CREDENTIALS_TYPE = "ADDITIONAL_CREDENTIALS_TYPE"
        private const val ADDITIONAL_CREDENTIALS_NAME = "ADDITIONAL_CREDENTIALS_NAME"
        private const val ADDITIONAL_CREDENTIALS_PASSWORD = "ADDITIONAL_CREDENTIALS_PASSWORD"
    }
}
