/*
 * Base fragment for presenter-driven screens that injects itself with Dagger when attached and
 * forwards its start, stop and destroy callbacks to the presenter returned by getPresenter. Toasts
 * are shown locally. Snackbars, the no-internet view and connection receivers are all delegated to
 * the host activity through safe casts, so a host lacking the matching interface turns those calls
 * into no-ops. API errors go the same way: the error code, and for missing items also the message
 * id, is passed to EmwApiErrorHandler along with the activity acting as ApiErrorListener.
 */
package com.obdanor.workspadx.view

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.obdanor.workspadx.data.ApiErrorListener
import com.obdanor.workspadx.data.EmwApiErrorHandler
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.presenters.BasePresenterInterface
import com.obdanor.workspadx.view.activity.ConnectionListener
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

abstract class BaseFragment : Fragment(), BaseView, HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so injected fields, including androidInjector used
        // by child fragments, are set before any later lifecycle step reads them.
        inject()
        super.onAttach(context)
    }

    /** Dagger DI injection */
    open fun inject() = AndroidSupportInjection.inject(this)

    /**
     * Forwards lifecycle events to the presenter (MVP).
     */
    override fun onStart() {
        super.onStart()
        // The presenter starts after the fragment has started and stops or is destroyed before the
        // fragment does, so it only runs while the fragment is fully started.
        getPresenter().onStart()

    }

    override fun onStop() {
        getPresenter().onStop()
        super.onStop()
    }

    override fun onDestroy() {
        getPresenter().onDestroy()
        super.onDestroy()
    }

    /**
     * BaseView implementation; no loading indicator by default.
     */
    override fun setLoadingIndicator(active: Boolean) {

    }

    override fun showMessage(message: String) {
        // Uses the nullable context rather than requireContext, unlike BaseDialogFragment.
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

    override fun handleEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        (activity as? ApiErrorListener)?.let {
            // Only the numeric code reaches the handler, and nothing happens when the host
            // activity is not an ApiErrorListener.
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

    override fun showNoInternetView() {
        (activity as? BaseView)?.showNoInternetView()
    }

    override fun hideNoInternetView() {
        (activity as? BaseView)?.hideNoInternetView()
    }

    /**
     * Called in onStart, onStop and onDestroy, so it must return a usable presenter over that
     * whole span.
     */
    protected abstract fun getPresenter(): BasePresenterInterface
}
