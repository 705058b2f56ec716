/*
 * Injects a task queue and an auth interactor into a PasswordDialogPresenter that already exists.
 * It asks each stored provider for one value per call and passes it to
 * BasePresenter_MembersInjector. The view reaches the presenter only through its constructor,
 * never through this class.
 */
package com.obdanor.workspadx.presenters.settings;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PasswordDialogPresenter_MembersInjector implements
        MembersInjector<PasswordDialogPresenter> {
    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public PasswordDialogPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    /**
     * Static counterpart of the constructor; every call yields a separate injector.
     */
    public static MembersInjector<PasswordDialogPresenter> create(
            Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
        return new PasswordDialogPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
    }

    @Override
    public void injectMembers(PasswordDialogPresenter instance) {
        // Queue first, then auth interactor, each fetched anew for this call.
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    }
}
