/*
 * Creates a new InformationPresenter on every get(). It reads a view and a router from providers,
 * constructs the presenter through newInstance, and passes a task queue and an auth interactor to
 * BasePresenter_MembersInjector before returning it. The four providers are stored once, through
 * either the constructor or create, and read again on every get().
 */
package com.obdanor.workspadx.presenters.settings;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class InformationPresenter_Factory implements Factory<InformationPresenter> {
    private final Provider<InformationContract.View> viewProvider;

    private final Provider<Router> routerProvider;

    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public InformationPresenter_Factory(Provider<InformationContract.View> viewProvider,
            Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.viewProvider = viewProvider;
        this.routerProvider = routerProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    @Override
    public InformationPresenter get() {
        // Only the view and router reach the constructor; the other two providers feed the member
        // injection below.
        InformationPresenter instance = newInstance(viewProvider.get(), routerProvider.get());
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
        return instance;
    }

    public static InformationPresenter_Factory create(
            Provider<InformationContract.View> viewProvider, Provider<Router> routerProvider,
            Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        return new InformationPresenter_Factory(viewProvider, routerProvider, taskQueueProvider, authInteractorProvider);
    }

    /**
     * Bypasses every provider and performs no member injection, so the task queue and auth
     * interactor must be supplied separately.
     */
    public static InformationPresenter newInstance(InformationContract.View view, Router router) {
        return new InformationPresenter(view, router);
    }
}
