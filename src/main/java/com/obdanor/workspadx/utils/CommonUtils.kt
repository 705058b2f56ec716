/*
 * Holds process-wide thread pools and an intent builder. The three-thread main pool and the
 * two-thread upload pool are each exposed both as an RxJava Scheduler and as a coroutine
 * dispatcher, so Rx and coroutine work on either pool share the same threads. The database
 * scheduler wraps its own single thread. prepareOpenInIntent turns a file path into a content URI
 * that another app may view.
 */
package com.obdanor.workspadx.utils

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

class CommonUtils {
    companion object {
        private val mainThreadPoolExecutor: ExecutorService =
            Executors.newFixedThreadPool(3, EmwMainThreadFactory())

        private val uploadThreadPoolExecutor: ExecutorService =
            Executors.newFixedThreadPool(2, EmwMainThreadFactory())

        val emwMainScheduler: Scheduler = mainThreadPoolExecutor.asSchedulers()

        val emwUploadScheduler: Scheduler = uploadThreadPoolExecutor.asSchedulers()

        /**
         * A single thread runs database tasks one at a time, in the order they were submitted.
         */
        val dbScheduler: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor { r ->
            Thread(r, "Db-Thread")
        })

        val emwMainCoroutineThreadPoolContext: ExecutorCoroutineDispatcher =
            mainThreadPoolExecutor.asCoroutineDispatcher()

        val emwUploadCoroutineThreadPoolContext: ExecutorCoroutineDispatcher =
            uploadThreadPoolExecutor.asCoroutineDispatcher()

        fun prepareOpenInIntent(context: Context, path: String, name: String): Intent {
            val openInIntent = Intent(Intent.ACTION_VIEW)
            // The authority must match a FileProvider declared for the app. getUriForFile throws
            // IllegalArgumentException if the file lies outside that provider's configured paths.
            val uri = FileProvider.getUriForFile(
                context,
                "com.obdanor.workspadx.fileprovider", File(path)
            )
            // NEW_TASK allows starting from a non-activity context; the read grant lets the
            // receiving app open the content URI.
            openInIntent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION
            openInIntent.setDataAndType(uri, ExtensionsHelper().getMimeTypeFromName(name))
            return openInIntent
        }
    }
}
