/*
 * Base for presenters that ties RxJava subscriptions and coroutines to the view's lifetime and
 * turns API failures into calls on BaseView. Subclasses register subscriptions through
 * addToComposite and launch coroutines in this scope, and onDestroy tears all of it down at once.
 * Network failures go through handleConnectionThrowable, which shows the offline view and
 * registers a connection receiver. onReceiveConnectionBroadcast then pings the server and, once it
 * answers, hides that view, runs the queued tasks and unregisters the receiver. Connection changes
 * are published on a stream shared by every presenter instance.
 */
package com.obdanor.workspadx.presenters

import androidx.annotation.CallSuper

import com.google.android.material.snackbar.Snackbar
import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.dto.EmwItemNotFoundThrowable
import com.obdanor.workspadx.data.interactor.AuthInteractor
import com.obdanor.workspadx.data.queue.TazkQueue
import com.obdanor.workspadx.utils.CommonUtils
import com.obdanor.workspadx.utils.CompositeJob
import com.obdanor.workspadx.utils.ConnectivityUtils
import com.obdanor.workspadx.view.BaseView

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.CompletableTransformer
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleTransformer
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

import timber.log.Timber

abstract class BasePresenter(private val view: BaseView) : BasePresenterInterface,
    CoroutineScope {

    companion object {
        /**
         * Held in the companion, so one subject is shared by all presenters, and an event sent by
         * any of them reaches every subscriber.
         */
        private val connectionSubject = PublishSubject.create<ConnectionEvent>()
        /**
         * Repeats are dropped: APPEARED, APPEARED, DISAPPEARED reaches subscribers as APPEARED,
         * DISAPPEARED. BUFFER keeps events that a slow subscriber has not yet requested.
         */
        val connectionEventsFlowable: Flowable<ConnectionEvent> = connectionSubject
            .toFlowable(BackpressureStrategy.BUFFER)
            .distinctUntilChanged()
    }

    @Inject
    lateinit var authInteractor: AuthInteractor
    @Inject
    lateinit var taskQueue: TazkQueue

    private val compositeDisposable = CompositeDisposable()
    private val compositeJob = CompositeJob()

    /**
     * A SupervisorJob, so one failed child coroutine does not cancel its siblings; coroutines
     * launched in this scope run on the main dispatcher.
     */
    private val parentJob = SupervisorJob()
    override val coroutineContext get() = parentJob + Dispatchers.Main

    /**
     * Separate parent for IO work; it is not the scope's own context, so callers pass
     * coroutineIOContext explicitly, and onDestroy cancels it too.
     */
    private val parentIOJob = SupervisorJob()
    val coroutineIOContext get() = parentIOJob + Dispatchers.IO

    enum class ConnectionEvent {
        CONNECTION_APPEARED, CONNECTION_DISAPPEARED
    }

    override fun onStart() {
        //default implementation
    }

    override fun onStop() {
        //default implementation
    }

    @CallSuper
    override fun onDestroy() {
        // After dispose, the composite disposes anything later added to it at once and add returns
        // false, so late subscriptions do not outlive the presenter.
        compositeDisposable.dispose()
        compositeJob.cancel()
        parentJob.cancel()
        parentIOJob.cancel()
    }

    override fun onReceiveConnectionBroadcast() {
        // A false ping or a failed lookup ends the chain empty, leaving the offline view shown and
        // the receiver registered for the next broadcast.
        isEMWEnabled()
            .filter { it }
            .doOnSuccess {
                view.hideNoInternetView()
                connectionSubject.onNext(ConnectionEvent.CONNECTION_APPEARED)
                taskQueue.executeTasks()
                    .subscribeOn(taskQueue.getScheduler())
                    .subscribe()
                view.unregisterConnectionReceiver()
            }
            .subscribe()
            .addToComposite()
    }

    /**
     * Loads the login data on the IO scheduler, pings its server URI on
     * CommonUtils.emwMainScheduler and delivers the result on the main thread; any error is logged
     * and becomes false, so this Single never fails.
     */
    private fun isEMWEnabled(): Single<Boolean> {
        return authInteractor
            .getLoginData()
            .subscribeOn(Schedulers.io())
            .observeOn(CommonUtils.emwMainScheduler)
            .map { ConnectivityUtils.pingWebsite(it.serverUri) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError { Timber.e(it, "isEMWEnabled: ") }
            .onErrorReturn { false }
    }

    protected fun Disposable.addToComposite(): Boolean {
        return compositeDisposable.add(this)
    }

    /**
     * The JvmName is needed because this member and the Disposable extension above both compile to
     * addToComposite(Disposable) on the JVM.
     */
    @JvmName("addDisposableToComposite")
    protected fun addToComposite(disposable: Disposable): Boolean = disposable.addToComposite()

    protected fun Job.addToComposite() {
        this@BasePresenter.compositeJob.add(this)
    }

    /**
     * Handles Throwable for API calls and registers the connection receiver
     * if there is a network connection exception
     */
    @JvmName("connectionErrorHandlerSingle")
    protected fun <T> connectionErrorHandlerSingle(): SingleTransformer<T, T> {
        // doOnError only observes the error; it still reaches the downstream subscriber, which
        // must handle it.
        return SingleTransformer {
            it.doOnError { throwable -> handleConnectionThrowable(throwable) }
        }
    }

    /**
     * Handles Throwable for API calls and registers the connection receiver
     * if there is a network connection exception
     */
    @JvmName("connectionErrorHandlerCompletable")
    protected fun connectionErrorHandlerCompletable(): CompletableTransformer {
        return CompletableTransformer {
            it.doOnError { throwable -> handleConnectionThrowable(throwable) }
        }
    }

    protected fun <T> connectionErrorHandlerFlowable(): FlowableTransformer<T, T> {
        return FlowableTransformer {
            it.doOnError { throwable -> handleConnectionThrowable(throwable) }
        }
    }

    /**
     * Non-network errors are ignored here. Registering the receiver pairs with
     * onReceiveConnectionBroadcast, which unregisters it once the server answers a ping.
     */
    protected fun handleConnectionThrowable(throwable: Throwable) {
        if (throwable.isNetworkException()) {
            view.showNoInternetView()
            connectionSubject.onNext(ConnectionEvent.CONNECTION_DISAPPEARED)
            view.registerConnectionReceiver()
        }
    }

    /**
     * Handles EmwApiError for API calls but ignores the given error codes
     */
    protected fun <T> emwApiErrorFlowableTransformer(
        vararg handledErrors: Int,
    ): FlowableTransformer<T, T> {
        // Codes listed in handledErrors are left to the caller: with handledErrors 404, a code 404
        // error is not forwarded while a 500 goes to view.handleEmwApiError. With no codes, every
        // EmwApiErrorThrowable is forwarded; other throwables never are.
        return FlowableTransformer {
            it.doOnError { throwable ->
                if (throwable is EmwApiErrorThrowable && throwable.code
                    !in handledErrors
                ) {
                    handlerEmwApiError(throwable)
                }
            }
        }
    }

    /**
     * Handles EmwApiError for API calls but ignores the given error codes
     */
    protected fun <T> emwApiErrorSingleTransformer(
        vararg handledErrors: Int,
    ): SingleTransformer<T, T> {
        return SingleTransformer {
            it.doOnError { throwable ->
                if (throwable is EmwApiErrorThrowable && throwable.code
                    !in handledErrors
                ) {
                    handlerEmwApiError(throwable)
                }
            }
        }
    }

    /**
     * Handles EmwApiError for API calls but ignores the given error codes
     */
    protected fun emwApiErrorCompletableTransformer(
        vararg handledErrors: Int,
    ): CompletableTransformer {
        return CompletableTransformer {
            it.doOnError { throwable ->
                if (throwable is EmwApiErrorThrowable && throwable.code
                    !in handledErrors
                ) {
                    handlerEmwApiError(throwable)
                }
            }
        }
    }

    /**
     * Handles EmwApiError for API calls but ignores the given error codes
     *
     * This function should be used where transformers are not practical
     */
    fun emwApiErrorHandler(throwable: Throwable, vararg handledErrors: Int) {
        // Same check as the transformers, for use inside a subscriber's own error callback.
        if (throwable is EmwApiErrorThrowable && throwable.code !in handledErrors) {
            handlerEmwApiError(throwable)
        }
    }

    /**
     * Handles EmwItemNotFoundThrowable for API calls
     *
     * This function should be used where transformers are not practical
     */
    protected fun emwItemNotFoundHandler(throwable: Throwable, vararg handledErrors: Int) {
        // Forwards to view.handleEmwItemNotFound unless the throwable's code is listed in
        // handledErrors.
        if (throwable is EmwItemNotFoundThrowable && throwable.code !in handledErrors) {
            handlerEmwItemNotFound(throwable)
        }
    }

    /**
     * Shows a loading snackbar while the Single is running
     */
    @JvmName("addLoadingHandlerForSingle")
    protected fun <T> addLoadingHandlerForSingle(): SingleTransformer<T, T> {
        return SingleTransformer {
            // The snackbar appears on subscription with indefinite length and is hidden after
            // either success or error.
            it.doOnSubscribe { view.showNormalSnackbar(R.string.loading, Snackbar.LENGTH_INDEFINITE) }
                .doAfterTerminate { view.hideSnackbar() }
        }
    }

    /**
     * Checks only the package of the exception's own class: java.net.UnknownHostException counts,
     * but a subclass declared elsewhere, or a wrapper whose cause is from java.net, does not.
     */
    protected fun Throwable.isNetworkException():Boolean{
        return this.javaClass.`package`?.name == "java.net"
    }

    private fun handlerEmwApiError(emwApiErrorThrowable: EmwApiErrorThrowable) {
        view.handleEmwApiError(emwApiErrorThrowable)
    }

    private fun handlerEmwItemNotFound(emwItemNotFoundThrowable: EmwItemNotFoundThrowable) {
        view.handleEmwItemNotFound(emwItemNotFoundThrowable)
    }
}
