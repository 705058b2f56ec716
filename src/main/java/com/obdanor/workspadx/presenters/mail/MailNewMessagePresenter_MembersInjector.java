/*
 * Fills the two base-presenter members of an existing MailNewMessagePresenter, a task queue and an
 * auth interactor. It pulls one value from each stored Provider and hands it to the matching
 * static method of BasePresenter_MembersInjector.
 */
package com.obdanor.workspadx.presenters.mail;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MailNewMessagePresenter_MembersInjector implements
        MembersInjector<MailNewMessagePresenter> {
    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public MailNewMessagePresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    /**
     * Static equivalent of the constructor; it keeps no cache, so every call returns a new
     * injector.
     */
    public static MembersInjector<MailNewMessagePresenter> create(
            Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
        return new MailNewMessagePresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
    }

    @Override
    public void injectMembers(MailNewMessagePresenter instance) {
        // The task queue is handed over before the auth interactor, and each provider is queried
        // exactly once per injectMembers call.
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    }
}
