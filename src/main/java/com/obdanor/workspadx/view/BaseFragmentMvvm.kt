/*
 * Base fragment for view-model screens with the same BaseView delegation as BaseFragment: toasts
 * are shown locally, while snackbars, the no-internet view, connection receivers and API errors go
 * to the host activity when it implements the matching interface. It has no presenter and makes no
 * injection call itself, so the lateinit androidInjector must be set elsewhere before
 * androidInjector() is read, or the read throws. It adds two alias snackbar methods and
 * emwApiErrorHandler, which lets callers skip error codes they handle on their own.
 */
package com.obdanor.workspadx.view

import android.widget.Toast
import androidx.fragment.app.Fragment
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.view.activity.ConnectionListener
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

abstract class BaseFragmentMvvm : Fragment(), BaseView, HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    /**
     * Alias that shows a normal snackbar through the host activity.
     */
    fun showActionSnackbar(messageId: Int, durationMsec: Int) {
        showNormalSnackbar(messageId, durationMsec)
    }

    /**
     * Alias that shows a highlight snackbar through the host activity.
     */
    fun showInformationSnackbar(messageId: Int, durationMsec: Int) {
        showHighlightSnackbar(messageId, durationMsec)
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

    override fun setLoadingIndicator(active: Boolean) {

    }

    override fun showMessage(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showMessage(messageId: Int) {
        Toast.makeText(context, messageId, Toast.LENGTH_SHORT).show()
    }

    override fun registerConnectionReceiver() {
        (activity as? ConnectionListener)?.registerConnectionReceiver()
    }

    override fun unregisterConnectionReceiver() {
        (activity as? ConnectionListener)?.unregisterConnectionReceiver()
    }

    /**
     * Does nothing when the host activity is not an ApiErrorListener.
     */
    override fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        (activity as? ApiErrorListener)?.let {
            EmwApiErrorHandler.handleApiError(emwApiErrorThrowable.code, it)
        }
    }

    override fun handleEmwItemNotFound(emwItemNotFoundThrowable: EmwItemNotFoundThrowable) {
        (activity as? ApiErrorListener)?.let {
            EmwApiErrorHandler.handleEmwItemNotFound(
                    emwItemNotFoundThrowable.code,
                    it,
                    emwItemNotFoundThrowable.messageId
            )
        }

    }

    override fun showNoInternetView() {
        (activity as? BaseView)?.showNoInternetView()
    }

    override fun hideNoInternetView() {
        (activity as? BaseView)?.hideNoInternetView()
    }

    /** Passes API errors to [handleEmwApiError] unless their code is in [handledErrors]. */
    fun emwApiErrorHandler(throwable: Throwable, vararg handledErrors: Int){
        // Any Throwable that is not an EmwApiErrorThrowable is ignored here.
        if (throwable is EmwApiErrorThrowable) {
            // Codes listed by the caller are skipped. For example, with handledErrors 404, a 404
            // error is dropped and a 500 is forwarded, while an empty list forwards every code.
            if (!handledErrors.contains(throwable.code)){
                handleEmwApiError(throwable)
            }
        }
    }
}
