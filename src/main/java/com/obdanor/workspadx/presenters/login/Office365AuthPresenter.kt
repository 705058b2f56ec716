package com.obdanor.workspadx.presenters.login

import android.database.sqlite.SQLiteConstraintException

import com.obdanor.workspadx.R
import com.obdanor.workspadx.data.dto.EmwApiErrorThrowable
import com.obdanor.workspadx.data.interactor.FoldersInteractor
import com.obdanor.workspadx.presenters.BasePresenter

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicBoolean

import javax.inject.Inject

import timber.log.Timber

/**
 * Presenter for Office 365 login screen
 * This class uses Office365AuthContract and inherit BasePresenter.
 * This class based on MVP (Model View Presenter) pattern
 */
class Office365AuthPresenter @Inject constructor(
    private val view: Office365AuthContract.View,
    private val foldersInteractor: FoldersInteractor
) : BasePresenter(view), Office365AuthContract.Presenter {

    /**
     * This flag needs to protect this operation from multiple calls in a short period of time.
     */
    private val isConnecting = AtomicBoolean(false)

    /**
     * Errors are logged and then replaced by a stream that never ends, so none reaches
     * subscribe(), which has no error consumer.
     */
    override fun onViewCreated() {
        addToComposite(
                authInteractor.getMessagingCredentialName()
                        .doOnSuccess { name -> name?.let { view.showExtServiceName(it) } }
                        .flatMap { authInteractor.getAdditionalCredentialsEmailPassword() }
                        .doOnSuccess { view.setEmailPassword(it.first, it.second) }
                        .doOnError { Timber.e(it, "onViewCreated: $it") }
                        .onErrorResumeNext { Single.never() }
                        .subscribe()
        )
    }

    /**
     * Blank means empty or whitespace only. The email is checked first, so at most one message is
     * shown per tap.
     */
    override fun onClickOkButton(email: String, password: String) {
        //Having invalid data, an error messages are showed in the input fields and no attempt is made to subscribe
        if (email.isBlank()) {
            view.showEmptyEmailMessage()
            return
        }
        if (password.isBlank()) {
            view.showEmptyPasswordMessage()
            return
        }

        //Subscribing is not performed if there is already an authorization process
        if (isConnecting.compareAndSet(false, true)) {
            // Only the caller that flips the flag from false to true starts a request, and each
            // terminal path below sets it back to false.
            addToComposite(authInteractor
                    .addAdditionalCredentials(email, password)
                    .doOnSubscribe { view.setViewEnable(false) }
                    .doOnError {
                        // A failed credential save re-enables the screen before the credentials
                        // are removed and the error is passed on.
                        Timber.e(it, "onClickOkButton: $it")
                        view.showNormalSnackbar(R.string.loading_error)
                        view.setViewEnable(true)
                        isConnecting.set(false)
                    }
                    .onErrorResumeNext { e -> authInteractor.removeAdditionalCredentials().andThen(Completable.error(e)) }
                    .andThen(authInteractor.getUserMailBox())
                    .andThen(authInteractor.setAuthorizedPreviously(true))
                    .andThen(
                            //Folder loading errors are only logged and do not stop the authorization.
                            foldersInteractor
                                    .getFoldersWithSync()
                                    .doOnError { e -> Timber.e(e, "onClickOkButton:  ") }
                                    .onErrorComplete()
                                    .flatMapCompletable { Completable.complete() }
                    )
                    //The push token is provided on the io scheduler
                    .observeOn(Schedulers.io())
                    .andThen(authInteractor.providePushToken())
                    .compose(connectionErrorHandlerCompletable())
                    //A database constraint violation is not treated as a failure
                    .onErrorResumeNext {
                        // Swallowing this lets doOnComplete run, so the view still loads data.
                        if (it is SQLiteConstraintException) {
                            Timber.e(it, "onClickOkButton: ")
                            Completable.complete()
                        } else {
                            Completable.error(it)
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError {
                        // Any other error re-enables the screen here, and the stored credentials
                        // are then removed.
                        Timber.e(it, "onClickOkButton: ")
                        view.showMessageWithError(it, R.string.auth_fail_try_again)
                        view.setViewEnable(true)
                        isConnecting.set(false)
                        if (it is EmwApiErrorThrowable) {
                            view.handleEmwApiError(it)
                        }
                    }
                    .doOnComplete { view.loadDataAfterFolderLoading() }
                    .onErrorResumeNext { authInteractor.removeAdditionalCredentials() }
                    .doFinally {
                        // Runs on success and failure alike, so the screen is usable again and
                        // another tap can start a new attempt.
                        view.setViewEnable(true)
                        isConnecting.set(false)
                    }
                    .subscribe())
        }
    }

}
