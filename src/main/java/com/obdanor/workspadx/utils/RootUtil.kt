/*
 * Guesses whether the device is rooted by running checks in order and stopping at the first one
 * that hits: test-keys in the build tags, a Superuser.apk under /system/app, then `which su` at
 * three paths with non-empty output, and finally whether `su` can be started at all. A positive
 * result is cached in the companion's isRooted flag, so later calls return true at once. A
 * negative result is not cached, so every check runs again on the next call.
 */
package com.obdanor.workspadx.utils

import android.os.Build
import android.text.TextUtils
import java.io.File
import kotlin.text.Charsets
import org.apache.commons.io.IOUtils

class RootUtil {

    companion object {

        private var isRooted = false

        /**
         * Returns exactly what isRooted() returns, so it is true on a device judged rooted.
         */
        fun requireNonRoot(): Boolean = isRooted()

        fun isRooted(): Boolean {
            if (!isRooted) {
                val buildTags = Build.TAGS;
                if (buildTags != null && buildTags.contains("test-keys")) {
                    isRooted = true
                    return true
                } else {
                    try {
                        val file = File("/system/app/Superuser.apk")
                        if (file.exists()) {
                            isRooted = true
                            return true
                        }
                    } catch (e: Exception) {
                        // ignore
                    }
                }
                // The OR stops at the first command that passes; a command that fails to start
                // counts as false.
                isRooted = canExecuteCommandAndNotEmptyOutput("/system/xbin/which su")
                        || canExecuteCommandAndNotEmptyOutput("/system/bin/which su") || canExecuteCommandAndNotEmptyOutput(
                    "which su"
                ) || canExecuteCommand("su")
                return isRooted
            } else {
                return true
            }
        }

        private fun canExecuteCommandAndNotEmptyOutput(command: String): Boolean {
            return try {
                val process = Runtime.getRuntime().exec(command)
                try {
                    // Output is trimmed, so whitespace-only output counts as empty and the check
                    // fails.
                    !TextUtils.isEmpty(process.inputStream.use { IOUtils.toString(it, Charsets.UTF_8) }.trim())
                } finally {
                    process.destroy()
                }
            } catch (e: Exception) {
                false
            }
        }

        private fun canExecuteCommand(command: String): Boolean {
            return try {
                // Only whether the process starts matters here: its streams are closed and it is
                // destroyed without reading output, so any `su` that launches counts as root.
                val process = Runtime.getRuntime().exec(command)
                process.outputStream.close()
                process.inputStream.close()
                process.errorStream.close()
                process.destroy()
                true
            } catch (e: Exception) {
                false
            }
        }

    }
}
