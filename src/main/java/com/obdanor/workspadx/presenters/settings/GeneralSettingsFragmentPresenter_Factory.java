/*
 * Produces a new GeneralSettingsFragmentPresenter on every get(). It reads a view, a theme
 * interactor, a router and a CoroutineScope from providers and builds the presenter through
 * newInstance. It then passes a task queue and an auth interactor to
 * BasePresenter_MembersInjector. The coroutine scope arrives as a constructor argument, while the
 * two base members are injected only after the constructor has returned. create and the
 * constructor both just store the six providers.
 */
package com.obdanor.workspadx.presenters.settings;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.ThemeInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

public final class GeneralSettingsFragmentPresenter_Factory implements Factory<GeneralSettingsFragmentPresenter> {
    private final Provider<GeneralSettingsContract.View> viewProvider;

    private final Provider<ThemeInteractor> themeInteractorProvider;

    private final Provider<Router> routerProvider;

    /**
     * Supplies the kotlinx CoroutineScope given to the presenter's constructor. Each get() on this
     * factory requests one scope from it, so whether presenters share a scope is decided by this
     * provider.
     */
    private final Provider<CoroutineScope> ioCoroutineScopeProvider;

    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public GeneralSettingsFragmentPresenter_Factory(Provider<GeneralSettingsContract.View> viewProvider,
            Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
            Provider<CoroutineScope> ioCoroutineScopeProvider,
            Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
        this.viewProvider = viewProvider;
        this.themeInteractorProvider = themeInteractorProvider;
        this.routerProvider = routerProvider;
        this.ioCoroutineScopeProvider = ioCoroutineScopeProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    @Override
    public GeneralSettingsFragmentPresenter get() {
        // Each provider is read exactly once per get(), in constructor parameter order. A provider
        // that throws stops construction before any member injection takes place.
        GeneralSettingsFragmentPresenter instance =
                newInstance(viewProvider.get(), themeInteractorProvider.get(), routerProvider.get(), ioCoroutineScopeProvider.get());
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
        return instance;
    }

    public static GeneralSettingsFragmentPresenter_Factory create(
            Provider<GeneralSettingsContract.View> viewProvider,
            Provider<ThemeInteractor> themeInteractorProvider, Provider<Router> routerProvider,
            Provider<CoroutineScope> ioCoroutineScopeProvider,
            Provider<TazkQueue> taskQueueProvider, Provider<AuthInteractor> authInteractorProvider) {
        return new GeneralSettingsFragmentPresenter_Factory(viewProvider, themeInteractorProvider, routerProvider, ioCoroutineScopeProvider, taskQueueProvider, authInteractorProvider);
    }

    /**
     * Builds the presenter from ready values only; no base members are set.
     */
    public static GeneralSettingsFragmentPresenter newInstance(GeneralSettingsContract.View view,
            ThemeInteractor themeInteractor, Router router,
            CoroutineScope ioCoroutineScope) {
        return new GeneralSettingsFragmentPresenter(view, themeInteractor, router, ioCoroutineScope);
    }
}
