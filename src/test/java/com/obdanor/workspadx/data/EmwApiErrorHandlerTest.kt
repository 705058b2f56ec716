/*
 * Checks how EmwApiUtils reads the gateway's X-EMW-Code and X-EMW-Details headers, and how
 * EmwApiErrorHandler routes codes to an ApiErrorListener whose calls are recorded in order.
 */
package com.obdanor.workspadx.data

import com.obdanor.workspadx.utils.EmwApiUtils
import okhttp3.Headers.Companion.headersOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The gateway's error headers and codes, mapped to the app's callbacks. */
class EmwApiErrorHandlerTest {

    /**
     * Records each callback as a short tag, with the message id added for not-found, so a single
     * list shows which callbacks fired and in what order.
     */
    private class Calls : ApiErrorListener {
        val seen = mutableListOf<String>()
        override fun onUnauthorizedInWorkspadService() { seen += "unauthorized" }
        override fun onUnauthorizedInExternalService() { seen += "external" }
        override fun onSynchronizationStateDataIsCorrupted() { seen += "syncstate" }
        override fun onWipeDataException() { seen += "wipe" }
        override fun onItemWasNotFound(messageId: String) { seen += "notfound:$messageId" }
    }

    @Test
    fun headersGiveCodeAndDetails() {
        val error = EmwApiUtils.getApiError(headersOf("X-EMW-Code", "4011", "X-EMW-Details", "bad password"))
        assertEquals(4011, error.code)
        assertEquals("bad password", error.details)
        // With no code header at all, the code reads as -1.
        assertEquals(-1, EmwApiUtils.getCode(headersOf()))
        assertFalse(EmwApiUtils.headersContainsEmwErrorCode(headersOf("X-Other", "1")))
        // Only the presence of the header name counts, so an empty value still reports true.
        assertTrue(EmwApiUtils.headersContainsEmwErrorCode(headersOf("X-EMW-Code", "")))
    }

    @Test
    fun eachCodeReachesItsCallbackOnly() {
        val calls = Calls()
        // These twelve codes and the two not-found calls below must produce exactly the eleven
        // entries asserted, in that order, so any input with no matching callback adds nothing.
        for (code in listOf(4011, 4012, 4036, 4037, 4038, 4039, 40371, 4013, 4006, 9999, 4044, 500)) {
            EmwApiErrorHandler.handleApiError(code, calls)
        }
        EmwApiErrorHandler.handleEmwItemNotFound(4044, calls, "m1")
        EmwApiErrorHandler.handleEmwItemNotFound(4011, calls, "m2")
        assertEquals(List(7) { "unauthorized" } + listOf("external", "syncstate", "wipe", "notfound:m1"), calls.seen)
    }
}
