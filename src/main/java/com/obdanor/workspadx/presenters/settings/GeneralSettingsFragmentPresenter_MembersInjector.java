/*
 * Sets the task queue and auth interactor on a GeneralSettingsFragmentPresenter built elsewhere.
 * It takes one value from each stored provider and passes it to BasePresenter_MembersInjector's
 * static methods. It never touches the view, theme interactor, router or coroutine scope, which
 * reach the presenter only through its constructor.
 */
package com.obdanor.workspadx.presenters.settings;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GeneralSettingsFragmentPresenter_MembersInjector implements
        MembersInjector<GeneralSettingsFragmentPresenter> {
    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public GeneralSettingsFragmentPresenter_MembersInjector(
            Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    /**
     * Returns a new injector on each call; nothing is cached.
     */
    public static MembersInjector<GeneralSettingsFragmentPresenter> create(
            Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        return new GeneralSettingsFragmentPresenter_MembersInjector(taskQueueProvider, authInteractorProvider);
    }

    @Override
    public void injectMembers(GeneralSettingsFragmentPresenter instance) {
        // Provider values are fetched when injection runs, not when this injector is created.
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
    }
}
