/*
 * Creates PasswordDialogPresenter instances whose constructor takes only a view. get() reads that
 * view from its provider, builds the presenter through newInstance, and then injects a task queue
 * and an auth interactor via BasePresenter_MembersInjector. Each get() produces a new presenter
 * and reads each of the three providers once.
 */
package com.obdanor.workspadx.presenters.settings;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordDialogPresenter_Factory implements Factory<PasswordDialogPresenter> {
    private final Provider<PasswordDialogContract.View> viewProvider;

    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public PasswordDialogPresenter_Factory(Provider<PasswordDialogContract.View> viewProvider,
            Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.viewProvider = viewProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    @Override
    public PasswordDialogPresenter get() {
        // The view is read before the two member providers, so a failing view provider prevents
        // any member lookup.
        PasswordDialogPresenter instance = newInstance(viewProvider.get());
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
        return instance;
    }

    public static PasswordDialogPresenter_Factory create(
            Provider<PasswordDialogContract.View> viewProvider,
            Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        return new PasswordDialogPresenter_Factory(viewProvider, taskQueueProvider, authInteractorProvider);
    }

    /**
     * Builds the presenter from a view alone and injects nothing else.
     */
    public static PasswordDialogPresenter newInstance(PasswordDialogContract.View view) {
        return new PasswordDialogPresenter(view);
    }
}
