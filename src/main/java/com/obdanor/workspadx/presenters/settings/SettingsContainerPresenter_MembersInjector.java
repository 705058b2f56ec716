/*
 * Sets the task queue and auth interactor on a SettingsContainerPresenter created elsewhere. It
 * takes one value from each provider per injectMembers call and delegates the assignment to
 * BasePresenter_MembersInjector. SettingsContainerPresenter_Factory repeats these two steps after
 * building each presenter.
 */
package com.obdanor.workspadx.presenters.settings;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsContainerPresenter_MembersInjector implements
        MembersInjector<SettingsContainerPresenter> {
    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public SettingsContainerPresenter_MembersInjector(Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    /**
     * Equivalent to the constructor; no instance is reused between calls.
     */
    public static MembersInjector<SettingsContainerPresenter> create(
            Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
        return new SettingsContainerPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
    }

    @Override
    public void injectMembers(SettingsContainerPresenter instance) {
        // Each injection reads both providers again rather than reusing earlier values.
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    }
}
