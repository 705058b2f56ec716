/*
 * Completes an existing InformationPresenter by injecting its two base-presenter members, a task
 * queue and an auth interactor. Each is fetched from its provider when injectMembers runs and
 * handed to BasePresenter_MembersInjector. This injector creates no presenters;
 * InformationPresenter_Factory does, and applies the same two injections itself.
 */
package com.obdanor.workspadx.presenters.settings;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InformationPresenter_MembersInjector implements
        MembersInjector<InformationPresenter> {
    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public InformationPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    /**
     * Each call returns a new, uncached injector.
     */
    public static MembersInjector<InformationPresenter> create(
            Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
        return new InformationPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
    }

    @Override
    public void injectMembers(InformationPresenter instance) {
        // Both values come from fresh provider calls on every injection.
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    }
}
