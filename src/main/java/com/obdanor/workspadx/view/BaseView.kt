/*
 * View contract used by the base fragments and, through their casts, by host activities that
 * display snackbars and the no-internet view. Normal, highlight and error snackbars default to
 * 5000 ms, while warnings default to Snackbar.LENGTH_INDEFINITE and so stay until hidden.
 * Implementations inherit these defaults whenever callers omit the duration.
 */
package com.obdanor.workspadx.view

import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable

interface BaseView {

    fun setLoadingIndicator(active: Boolean)

    fun showMessage(message: String)

    fun showMessage(messageId: Int)

    fun registerConnectionReceiver()

    fun unregisterConnectionReceiver()

    fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable)

    fun handleEmwItemNotFound(emwItemNotFoundThrowable: EmwItemNotFoundThrowable)

    fun showNormalSnackbar(messageId: Int, durationMsec: Int = 5000)

    fun showHighlightSnackbar(messageId: Int, durationMsec: Int = 5000)

    fun showWarningSnackbar(messageId: Int, durationMsec: Int = Snackbar.LENGTH_INDEFINITE)

    fun showErrorSnackbar(messageId: Int, durationMsec: Int = 5000)

    fun hideSnackbar()

    fun showNoInternetView()

    fun hideNoInternetView()
}
