/*
 * Produces a new SettingsPresenter on every get(). It reads a view and a router from providers,
 * constructs the presenter via newInstance, and then passes a task queue and an auth interactor to
 * BasePresenter_MembersInjector before returning it. The four providers are fixed when the factory
 * is made, through create or the constructor, and read again on every get().
 */
package com.obdanor.workspadx.presenters.settings;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
    private final Provider<SettingsContract.View> viewProvider;

    private final Provider<Router> routerProvider;

    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public SettingsPresenter_Factory(Provider<SettingsContract.View> viewProvider,
            Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.viewProvider = viewProvider;
        this.routerProvider = routerProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    @Override
    public SettingsPresenter get() {
        // View and router go to the constructor; the task queue and auth interactor arrive only
        // afterwards, through member injection.
        SettingsPresenter instance = newInstance(viewProvider.get(), routerProvider.get());
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
        return instance;
    }

    public static SettingsPresenter_Factory create(Provider<SettingsContract.View> viewProvider,
            Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        return new SettingsPresenter_Factory(viewProvider, routerProvider, taskQueueProvider, authInteractorProvider);
    }

    /**
     * Skips all providers and all member injection, so the caller must supply the task queue and
     * auth interactor separately.
     */
    public static SettingsPresenter newInstance(SettingsContract.View view, Router router) {
        return new SettingsPresenter(view, router);
    }
}
