/*
 * Base dialog fragment that fulfils BaseView for its subclasses. Plain messages are shown as short
 * toasts built from the dialog's own context. Every snackbar call is handed to the host activity
 * when that activity also implements BaseView, and is silently dropped otherwise. The loading
 * indicator does nothing unless a subclass overrides it.
 */
package com.obdanor.workspadx.view

import android.widget.Toast
import androidx.fragment.app.DialogFragment

abstract class BaseDialogFragment : DialogFragment(), BaseView {

    override fun setLoadingIndicator(active: Boolean) {}

    override fun showMessage(message: String) {
        // requireContext throws when the dialog is not attached, so messages may only be shown
        // while it is attached.
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

    }

    override fun showMessage(messageId: Int) {
        Toast.makeText(requireContext(), messageId, Toast.LENGTH_SHORT).show()
    }

    override fun showNormalSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showNormalSnackbar(messageId, durationMsec)
    }

    override fun showHighlightSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showHighlightSnackbar(messageId, durationMsec)
    }

    override fun showWarningSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showWarningSnackbar(messageId, durationMsec)
    }

    override fun showErrorSnackbar(messageId: Int, durationMsec: Int) {
        (activity as? BaseView)?.showErrorSnackbar(messageId, durationMsec)
    }

    override fun hideSnackbar() {
        (activity as? BaseView)?.hideSnackbar()
    }
}
