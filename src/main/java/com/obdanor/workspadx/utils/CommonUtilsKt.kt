/*
 * Small helpers: wrapping an executor as an Rx Scheduler, formatting the current local time,
 * spotting java.net exceptions, and mapping Booleans to 1 or 0.
 */
@file:JvmName("CommonUtilsKt")

package com.obdanor.workspadx.utils

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutorService

fun ExecutorService.asSchedulers(): Scheduler {
    return Schedulers.from(this)
}

fun currentTime(): String {
    // A new formatter is created on each call because SimpleDateFormat is not thread-safe to
    // share.
    val dateFormat = SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault())
    val currentDateTimeString = dateFormat.format(Date())
    return currentDateTimeString
}

fun Throwable.isNetworkException(): Boolean {
    // Only classes declared directly in java.net match, such as UnknownHostException or
    // SocketTimeoutException; subclasses from other packages do not.
    return this.javaClass.`package`?.name == "java.net"
}

fun Boolean.toInt(): Int {
    return if (this) {
        1
    } else {
        0
    }
}
