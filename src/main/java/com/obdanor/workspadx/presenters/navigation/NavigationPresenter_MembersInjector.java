/*
 * Injects a task queue and an auth interactor into a NavigationPresenter that already exists,
 * taking one value from each provider per call and delegating the assignment to
 * BasePresenter_MembersInjector. NavigationPresenter_Factory performs the same two steps itself
 * after construction.
 */
package com.obdanor.workspadx.presenters.navigation;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationPresenter_MembersInjector implements
        MembersInjector<NavigationPresenter> {
    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public NavigationPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    public static MembersInjector<NavigationPresenter> create(
            Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
        return new NavigationPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
    }

    @Override
    public void injectMembers(NavigationPresenter instance) {
        // Calling injectMembers twice on one presenter fetches new values from both providers and
        // hands them over again.
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    }
}
