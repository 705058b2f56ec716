/*
 * Defines the contract for stored session data and account actions: server URI, credentials,
 * additional credentials, policy, the last received error and a set of boolean feature flags. It
 * also declares server calls for authentication, mailbox lookup, push settings and wipe
 * confirmation. Most members return Single, Completable or Maybe. Some have blocking forms with a
 * New suffix or suspend forms returning Result, and their failures reach the caller directly or
 * inside Result instead of through a stream. @Throws declares the checked exceptions of the
 * blocking members for Java callers.
 */
package com.obdanor.workspadx.data.repository

import android.accounts.AuthenticatorException
import android.accounts.OperationCanceledException
import com.obdanor.workspadx.data.dto.AdditionalCredentials
import com.obdanor.workspadx.data.dto.AuthData
import com.obdanor.workspadx.data.dto.Credentials
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.Policy
import com.obdanor.workspadx.data.dto.PolicyImpl
import com.obdanor.workspadx.data.dto.UserMailBox
import com.obdanor.workspadx.data.exception.EmptyException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import java.io.IOException
import java.security.InvalidKeyException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import okhttp3.ResponseBody

interface AuthRepository : EmwApiRepository {

    fun getServerUriSingle(): Single<String>

    fun getUserName(): Single<String>

    fun getDeviceIdSingle(): Single<String>

    fun getCredentialsSingle(): Single<Credentials>

    @Deprecated("Try using the same method on coroutines")
    fun getAdditionalCredentialsSingle(): Single<AdditionalCredentials>

    /**
     * Suspend counterpart of getAdditionalCredentialsSingle that reports failure inside Result
     * instead of through onError.
     */
    suspend fun getAdditionalCredentialsSuspend(): Result<AdditionalCredentials>

    /**
     * Blocking read that may throw EmptyException. getPolicySingle and hasPolicy are the Rx forms.
     */
    @Throws(EmptyException::class)
    fun getPolicyNew(): Policy

    fun getPolicySingle(): Single<Policy>

    @Deprecated("Try using the same method on coroutines")
    fun getServUriCredsAdditionalCreds(): Single<AuthData>

    /**
     * Suspend counterpart of getServUriCredsAdditionalCreds that reports failure inside Result.
     */
    suspend fun getServUriCredsAdditionalCredsSuspend(): Result<AuthData>

    fun hasPolicy(): Single<Boolean>

    fun setServerUriCompletable(serverUri: String): Completable
    fun setCredentialsCompletable(credentials: Credentials): Completable
    fun setAdditionalCredentialsCompletable(additionalCredentials: AdditionalCredentials): Completable
    fun setPolicyCompletable(policy: PolicyImpl): Completable

    fun clearAllSharedPreference()

    fun clearCredentialsCompletable(): Completable
    @Throws(EmptyException::class)
    fun clearAdditionalCredentialsNew()
    fun clearAdditionalCredentials(): Completable

    fun isLocalPasswordEnabled(): Single<Boolean>


    fun changeLocalPassword(localPassword: String): Completable

    /**
     * The declared javax.crypto exceptions reach the caller directly, unlike changeLocalPassword,
     * whose failures arrive through its Completable.
     */
    @Throws(InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun changeLocalPasswordNew(localPassword: String)

    fun changeLocalPasswordEnabled(enabled: Boolean): Completable

    fun isMessagingEnabled(): Single<Boolean>

    fun changeMessagingEnabled(enabled: Boolean): Completable

    fun setIsLocalLoginFailsExceed(isExceed: Boolean): Completable

    fun isLocalLoginFailsExceed(): Single<Boolean>

    fun getLocalLoginFailsCount(): Single<Int>

    fun setLocalLoginFailsCount(count: Int): Completable

    fun setLocalLoginFailsCountNew(count: Int)
    fun clearCredentialsPassword(): Completable

    suspend fun clearCredentialsPasswordNew()
    fun isFingerprintEnabled(): Single<Boolean>

    fun changeFingerprintEnabled(enabled: Boolean): Completable

    fun isNetworkFilesEnabled(): Single<Boolean>

    fun changeNetworkFilesEnabled(enabled: Boolean): Completable

    fun isCopyPasteEnabled(): Boolean

    fun changeCopyPasteEnabled(enabled: Boolean)

    fun isScreenshotsEnabled(): Single<Boolean>

    fun changeScreenshotEnabled(enabled: Boolean): Completable

    fun isAutoLoginEnabled(): Single<Boolean>

    fun changeAutoLoginEnabled(enabled: Boolean): Completable

    fun isAuthorizedPreviously(): Single<Boolean>

    fun setAuthorizedPreviously(authorizedPreviously: Boolean): Completable

    fun isAssistantEnabled(): Single<Boolean>

    fun changeAssistantEnabled(enabled: Boolean): Completable

    fun getLocalPassword(): Single<String>

    fun saveReceivedEmwError(error: EmwApiErrorThrowable): Completable

    /**
     * A Maybe may complete without a value. getReceivedEmwErrorNew instead carries a nullable
     * value inside Result.
     */
    fun getReceivedEmwError(): Maybe<EmwApiErrorThrowable>

    fun getReceivedEmwErrorNew(): Result<EmwApiErrorThrowable?>

    fun clearReceivedError(): Completable

    // Rest api
    suspend fun sendConfirmWipe(
        url: String,
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials,
    ): Result<ResponseBody>

    /**
     * @return mail address correspondent for the provided credentials
     */
    fun getUserMailbox(
        credentials: Credentials,
        additionalCredentials: AdditionalCredentials
    ): Single<UserMailBox>

    /**
     * Returns a PolicyImpl, which is the type setPolicyCompletable accepts, so the result can be
     * stored directly.
     */
    @Throws(IOException::class)
    fun authenticate(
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
    ): Single<PolicyImpl>

    fun updatePushSettings(url: String, credentials: Credentials, pushToken: String): Completable


    /**
     * Blocking, and declared to throw the android.accounts exceptions and IOException, unlike
     * clearCredentialsCompletable, which reports failure through its Completable.
     */
    @Throws(AuthenticatorException::class, OperationCanceledException::class, IOException::class)
    fun clearCredentials()
}
