/*
 * Timeout in milliseconds and response-code cutoff shared by connectivity checks.
 */
@file:JvmName("ConnectivityUtilsKt")

package com.obdanor.workspadx.utils

import java.net.URL

internal const val SERVER_RESPONSE_CODES = 500

internal const val TIMEOUT = 5000

fun String.toUrl(): URL {
    return URL(this)
}
