/*
 * Checks how BaseEmwApiRepository turns gateway replies into results or exceptions, once through
 * its Rx transformer and once through its Result-returning forms, so each failure case is held to
 * the same outcome on both paths. An anonymous subclass gives the tests its inherited behaviour.
 * failure() builds an error Response with chosen headers. Per-item replies are wrapped in
 * Result.success, so any error must come from the item's own error fields.
 */
package com.obdanor.workspadx.data.repository

import com.obdanor.workspadx.data.dto.ApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.dto.MailMessageImpl
import com.obdanor.workspadx.data.dto.MarkMessagesReadResponse
import com.obdanor.workspadx.data.dto.MessageIdsFlags
import com.obdanor.workspadx.data.dto.Messages
import com.obdanor.workspadx.data.exception.EmptyException
import io.reactivex.rxjava3.core.Single
import okhttp3.Headers.Companion.headersOf
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Response

/**
 * How a gateway reply becomes the app's result or exception: the X-EMW-Code header, a plain HTTP
 * failure, and the per-item error code 4044 of a message reply.
 */
class EmwApiErrorMappingTest {

    /**
     * The object adds no members, so every call below runs the inherited mapping unchanged.
     */
    private val repository = object : BaseEmwApiRepository() {}

    /**
     * Headers come as flattened name-value pairs: ("X-EMW-Code", "4011") becomes one header. The
     * HTTP message "Server says no" is what the case without a code expects to see again.
     */
    private fun <T> failure(code: Int, vararg headers: String): Response<T> = Response.error(
        "".toResponseBody(),
        okhttp3.Response.Builder().code(code).message("Server says no").protocol(Protocol.HTTP_1_1)
            .request(Request.Builder().url("http://localhost/").build()).headers(headersOf(*headers)).build()
    )

    @Test
    fun gatewayCodeHeaderBecomesEmwApiError() {
        // Both EMW headers are set, so the expected error takes its code from X-EMW-Code and its
        // text from X-EMW-Details rather than from the HTTP status or message.
        val response = failure<String>(500, "X-EMW-Code", "4011", "X-EMW-Details", "bad password")
        Single.just(response).compose(repository.emwApiResponseTransformer()).test()
            .assertError(EmwApiErrorThrowable(4011, "bad password"))
        // The Response receiver form is a member extension, so it can only be called with the
        // repository in scope.
        with(repository) {
            assertEquals(EmwApiErrorThrowable(4011, "bad password"), response.emwApiResponseTransformer().exceptionOrNull())
        }
    }

    @Test
    fun failureWithoutCodeKeepsTheHttpMessage() {
        // A 503 with no EMW headers is the plain HTTP failure case.
        val response = failure<String>(503)
        Single.just(response).compose(repository.emwApiResponseTransformer()).test()
            .assertError { it.message == "Server says no" && it !is EmwApiErrorThrowable }
        // The form that takes the Response as an argument wraps only the HTTP message, in an
        // ApiErrorThrowable.
        assertEquals(ApiErrorThrowable("Server says no"), repository.emwApiResponseTransformer(response).exceptionOrNull())
        assertEquals("body", repository.emwApiResponseTransformer(Response.success("body")).getOrThrow())
    }

    @Test
    fun itemErrorCode4044MeansTheMessageIsGone() {
        // Builds a one-message reply. A null code means the item carries no error.
        fun reply(code: String?) = Result.success(Messages(mutableListOf(MailMessageImpl().apply {
            messageId = "m1"; errorcode = code; errortext = "not found"
        })))
        assertEquals(
            EmwItemNotFoundThrowable(4044, "not found", "m1"),
            repository.emwApiFileNotFoundResultTransformer(reply("4044")).exceptionOrNull()
        )
        // Without an item code, the Result passes through as a success.
        assertTrue(repository.emwApiFileNotFoundResultTransformer(reply(null)).isSuccess)

        // checkMarkException is also a member extension, hence with(repository).
        fun mark(code: String?) = with(repository) {
            Result.success(MarkMessagesReadResponse().apply {
                messages = listOf(MessageIdsFlags().apply { id = "m2"; errorCode = code; errorText = "gone" })
            }).checkMarkException()
        }
        assertEquals(EmwItemNotFoundThrowable(4044, "gone", "m2"), mark("4044").exceptionOrNull())
        // Any code other than 4044 still fails, but its message is the item's error text.
        assertEquals("gone", mark("5000").exceptionOrNull()!!.message)
        assertTrue(mark(null).isSuccess)
        // A mark reply with no messages set fails with EmptyException rather than succeeding.
        val empty = with(repository) { Result.success(MarkMessagesReadResponse()).checkMarkException() }
        assertTrue(empty.exceptionOrNull() is EmptyException)
    }
}
