/*
 * A Timber tree that keeps only error-priority messages, storing them newest first in log.txt in
 * the app's external cache directory. The constructor creates the file with an init line if it
 * does not exist. Each log call runs performLog on the io scheduler under a lock on the class.
 * performLog rewrites the whole file every time: a version header, then app version, date and
 * message, then the earlier entries split on the separator and capped by LOGS_LIMIT.
 */
package com.obdanor.workspadx.utils

import android.content.Context
import android.util.Log
import com.obdanor.workspadx.Workspad
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileWriter
import java.util.Date
import timber.log.Timber

class ReleaseTimberTree(val context: Context) : Timber.DebugTree() {

    private companion object {
        const val LOGS_SEPARATOR = "\n\n\n"
        const val LOGS_VERSION_TITLE = "LOG VERSION"
        const val LOGS_VERSION_NUMBER = 1
        const val LOGS_VERSION_FULL = "$LOGS_VERSION_TITLE : $LOGS_VERSION_NUMBER"

        const val LOGS_LIMIT = 200
    }

    init {
        setLogger(context)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // File reads and writes for each call run on the io scheduler, off the caller's thread.
        // A failed write (log.txt gone after a cache clear) is dropped: reported as an Rx error it
        // would come back here through the app's Rx error handler, over and over.
        Completable.fromAction {
            // The lock is on the class, shared by every instance, because each call reads and then
            // rewrites the same file; without it two writers could drop each other's entries.
            synchronized(ReleaseTimberTree::class.java) {
                performLog(priority, tag, message, t)
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete()
            .subscribe()
    }

    private fun performLog(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Messages of any other priority return without touching the file.
        if (priority == Log.ERROR) {
            val logFile = File(context.externalCacheDir, "log.txt")

            // A file that does not start with the header, such as the fresh one from setLogger
            // that starts with its init line, is emptied, so content in any other layout is
            // discarded.
            if (!logFile.readText().startsWith(LOGS_VERSION_TITLE)) {
                logFile.writeText("")
            }

            val previousLogs = logFile.readText().split(LOGS_SEPARATOR)

            // Chunk 0 is the previous version header, so it is skipped and the rest are older
            // entries. With 250 chunks, slice 1 until 200 keeps 199; with 5 chunks, 4 are kept.
            fun getLogs(): List<String> {
                val logs: MutableList<String> = mutableListOf()
                if (previousLogs.size > LOGS_LIMIT) {
                    // formatting logs to delete last
                    logs.addAll(previousLogs.slice(1 until LOGS_LIMIT))
                } else {
                    if (previousLogs.isNotEmpty()) {
                        logs.addAll(previousLogs.slice(1 until previousLogs.size))
                    }
                }
                return logs
            }

            val logs = getLogs()

            // adding new log in first index
            val _versionApp = "App version : ${Workspad.version} (908)"
            val _logDate = DateUtils.toString(Date())
            val fullMessage =
                "$LOGS_VERSION_FULL$LOGS_SEPARATOR$_versionApp\n$_logDate\n$message$LOGS_SEPARATOR${logs.joinToString(LOGS_SEPARATOR)}"

            // Append is false, so the file is replaced by the new entry plus the retained older
            // ones.
            FileWriter(logFile, false).use { writer ->
                writer.write(fullMessage)
                writer.flush()
            }
        }
    }

    private fun setLogger(context: Context) {
        val logFile = File(context.externalCacheDir, "log.txt")

        // An existing file is left alone, so stored entries survive app restarts.
        logFile.takeIf { !it.exists() }?.let {
            it.createNewFile()
            FileWriter(it, false).use { writer ->
                writer.write("Log file init ${DateTimeUtils.getDateFormatter().format(Date())}$LOGS_SEPARATOR")
                writer.flush()
            }
        }
    }
}
