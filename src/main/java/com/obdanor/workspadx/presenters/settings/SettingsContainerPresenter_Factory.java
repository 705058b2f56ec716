/*
 * Builds a new SettingsContainerPresenter on every get(). It reads the view from its provider,
 * passes it to the one-argument constructor through newInstance, and then hands a task queue and
 * an auth interactor to BasePresenter_MembersInjector. All three providers are read once per
 * get().
 */
package com.obdanor.workspadx.presenters.settings;

import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsContainerPresenter_Factory implements Factory<SettingsContainerPresenter> {
    private final Provider<SettingsContainerContract.View> viewProvider;

    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public SettingsContainerPresenter_Factory(
            Provider<SettingsContainerContract.View> viewProvider,
            Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.viewProvider = viewProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    @Override
    public SettingsContainerPresenter get() {
        // Construction finishes before either base member is injected, so the constructor cannot
        // use them.
        SettingsContainerPresenter instance = newInstance(viewProvider.get());
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
        return instance;
    }

    public static SettingsContainerPresenter_Factory create(
            Provider<SettingsContainerContract.View> viewProvider,
            Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        return new SettingsContainerPresenter_Factory(viewProvider, taskQueueProvider, authInteractorProvider);
    }

    /**
     * Direct construction from a view, with no provider reads and no member injection.
     */
    public static SettingsContainerPresenter newInstance(SettingsContainerContract.View view) {
        return new SettingsContainerPresenter(view);
    }
}
