/*
 * Turns Retrofit responses and already-decoded server replies into either their payload or a typed
 * failure, in an RxJava form and a Kotlin Result form. Both response paths check HTTP success
 * first, then prefer a server error code found in the headers over the plain HTTP message. The
 * Result helpers for message and mark replies work on the output of that step and turn per-item
 * error codes inside a successful body into failures.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.dto.ApiErrorThrowable
import com.obdanor.workspadx.data.dto.EMW_ERROR_ITEM_NOT_FOUND
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.MarkFollowUpFlagResponse
import com.obdanor.workspadx.data.dto.MarkMessagesReadResponse
import com.obdanor.workspadx.data.dto.MarkResponse
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.exception.EmptyException
import com.obdanor.workspadx.utils.EmwApiUtils

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer

import retrofit2.Response

abstract class BaseEmwApiRepository : EmwApiRepository {

    /**
     * Each response is mapped in flatMap, so a successful response with a null body fails the
     * Single with NullPointerException instead of emitting.
     */
    override fun <T> emwApiResponseTransformer(): SingleTransformer<Response<T>, T> {
        return SingleTransformer { upstream ->
            upstream.flatMap { response ->
                if (response.isSuccessful) {
                    Single.just(response.body()!!)
                } else {
                    // When the headers carry a server error code, its code and details become an
                    // EmwApiErrorThrowable, and the HTTP message is not used.
                    if (EmwApiUtils.headersContainsEmwErrorCode(response.headers())) {
                        EmwApiUtils.getApiError(response.headers())
                            .let { Single.error(EmwApiErrorThrowable(it.code, it.details)) }

                    } else {
                        Single.error(Throwable(response.message()))
                    }
                }
            }
        }
    }

    /**
     * Same branching as the Rx form, but a failure without a server error code becomes
     * ApiErrorThrowable, and a null body on success throws out of this function rather than
     * returning a failure.
     */
    override fun <T> Response<T>.emwApiResponseTransformer(): Result<T> {
        if (isSuccessful) {
            return Result.success(body()!!)
        } else {
            return if (EmwApiUtils.headersContainsEmwErrorCode(headers())) {
                EmwApiUtils.getApiError(headers())
                    .let { Result.failure(EmwApiErrorThrowable(it.code, it.details)) }

            } else {
                Result.failure(ApiErrorThrowable(message()))
            }
        }
    }

    /**
     * Call forms of the two Result extensions, for callers that pass the receiver as an argument.
     */
    @JvmName("emwApiResponseResultOf")
    fun <T> emwApiResponseTransformer(response: Response<T>): Result<T> = response.emwApiResponseTransformer()

    @JvmName("emwApiFileNotFoundResultOf")
    fun emwApiFileNotFoundResultTransformer(result: Result<Messages>): Result<Messages> =
        result.emwApiFileNotFoundResultTransformer()

    /**
     * Only the first message item is checked: an item-not-found code gives
     * EmwItemNotFoundThrowable with its text (empty when null) and message id, while any other
     * first item, or a null list, returns this unchanged. A prior failure is rethrown by
     * getOrThrow and wrapped again, and an empty list makes first() throw, which also ends as a
     * failure.
     */
    fun Result<Messages>.emwApiFileNotFoundResultTransformer(): Result<Messages> =
        try {
            val message = getOrThrow().messageItems?.first()
            if (message?.errorcode == EMW_ERROR_ITEM_NOT_FOUND) {
                Result.failure(
                    EmwItemNotFoundThrowable(
                        EmwApiErrorHandler.EMW_ITEM_NOT_FOUND,
                        message.errortext ?: "",
                        message.messageId
                    )
                )
            } else {
                this
            }
        } catch (ex: Throwable) {
            Result.failure(ex)
        }

    /**
     * Only the two mark response types go on to getResult with their first message; any other
     * success value, null included, becomes EmptyException.
     */
    fun <T> Result<T>.checkMarkException(): Result<T> =
        try {
            val res = getOrThrow()
            when (res) {
                is MarkFollowUpFlagResponse -> {
                    getResult(res.messages.firstOrNull())
                }

                is MarkMessagesReadResponse -> {
                    getResult(res.messages.firstOrNull())
                }

                else -> Result.failure(EmptyException("Empty Mark Message"))
            }
        } catch (e: Throwable) {
            Result.failure(e)
        } as Result<T>

    /**
     * A null errorCode counts as success; any code other than item-not-found gives a plain
     * Throwable whose text is errorText via toString, so a missing text reads "null".
     */
    private fun getResult(message: MarkResponse?) =
        if (message != null) {
            when (message.errorCode) {
                null -> Result.success(message)
                EMW_ERROR_ITEM_NOT_FOUND -> Result.failure(
                    EmwItemNotFoundThrowable(
                        EmwApiErrorHandler.EMW_ITEM_NOT_FOUND,
                        message.errorText ?: "",
                        message.id
                    )
                )

                else -> Result.failure(Throwable(message.errorText.toString()))
            }
        } else {
            Result.failure(EmptyException("Empty Mark Message"))
        }
}
