/*
 * Reads log.txt from a given directory on the IO dispatcher and publishes it as HTML through
 * logsHtml, which starts as an empty string.
 */
package com.obdanor.workspadx.screens.settingslogs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obdanor.workspadx.utils.logsToNoWrapHtml
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogDetailsViewModel @Inject constructor(): ViewModel() {

    private val _logsHtml = MutableLiveData("")
    val logsHtml: LiveData<String> = _logsHtml

    fun updateLogs(externalCacheDir: File) {
        viewModelScope.launch(Dispatchers.IO) {
            val externalFile = File(externalCacheDir, "log.txt")
            var logs = ""
            // A missing file is created empty and nothing is posted, so observers keep their last
            // value; postValue is needed because this runs off the main thread.
            if (externalFile.exists() && !externalFile.isDirectory) {
                val lines: List<String> = externalFile.readLines()
                logs = lines.joinToString("\n")
                _logsHtml.postValue(logs.logsToNoWrapHtml())
            } else {
                externalFile.createNewFile()
            }
        }
    }
}
