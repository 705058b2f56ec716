/*
 * Builds a new NavigationPresenter on every get() in two stages. First it reads the view, the
 * file-folder interactor, the server-files interactor and the router from their providers and
 * passes them to the constructor through newInstance. Then it hands a task queue and an auth
 * interactor to BasePresenter_MembersInjector for that same instance. The presenter is returned
 * only after both stages finish. The static create method and the public constructor do the same
 * job: they store the six providers.
 */
package com.obdanor.workspadx.presenters.navigation;

import com.github.terrakok.cicerone.Router;
import com.obdanor.workspadx.data.interactor.AuthInteractor;
import com.obdanor.workspadx.data.interactor.FileFolderInteractor;
import com.obdanor.workspadx.data.interactor.ServerFilesInteractor;
import com.obdanor.workspadx.data.queue.TazkQueue;
import com.obdanor.workspadx.presenters.BasePresenter_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationPresenter_Factory implements Factory<NavigationPresenter> {
    private final Provider<NavigationContract.View> viewProvider;

    private final Provider<FileFolderInteractor> fileFolderInteractorProvider;

    private final Provider<ServerFilesInteractor> serverFilesInteractorProvider;

    private final Provider<Router> routerProvider;

    private final Provider<TazkQueue> taskQueueProvider;

    private final Provider<AuthInteractor> authInteractorProvider;

    public NavigationPresenter_Factory(Provider<NavigationContract.View> viewProvider,
            Provider<FileFolderInteractor> fileFolderInteractorProvider,
            Provider<ServerFilesInteractor> serverFilesInteractorProvider,
            Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        this.viewProvider = viewProvider;
        this.fileFolderInteractorProvider = fileFolderInteractorProvider;
        this.serverFilesInteractorProvider = serverFilesInteractorProvider;
        this.routerProvider = routerProvider;
        this.taskQueueProvider = taskQueueProvider;
        this.authInteractorProvider = authInteractorProvider;
    }

    @Override
    public NavigationPresenter get() {
        // The four providers are read in constructor parameter order. The constructor cannot rely
        // on the task queue or auth interactor, because those are injected only after it returns.
        NavigationPresenter instance =
                newInstance(viewProvider.get(), fileFolderInteractorProvider.get(), serverFilesInteractorProvider.get(), routerProvider.get());
        BasePresenter_MembersInjector.injectTaskQueue(instance, taskQueueProvider.get());
        BasePresenter_MembersInjector.injectAuthInteractor(instance, authInteractorProvider.get());
        return instance;
    }

    public static NavigationPresenter_Factory create(Provider<NavigationContract.View> viewProvider,
            Provider<FileFolderInteractor> fileFolderInteractorProvider,
            Provider<ServerFilesInteractor> serverFilesInteractorProvider,
            Provider<Router> routerProvider, Provider<TazkQueue> taskQueueProvider,
            Provider<AuthInteractor> authInteractorProvider) {
        return new NavigationPresenter_Factory(viewProvider, fileFolderInteractorProvider, serverFilesInteractorProvider, routerProvider, taskQueueProvider, authInteractorProvider);
    }

    /**
     * Constructs the presenter directly from ready values without touching any provider. Callers
     * that already hold the four dependencies can use it, but no base members are injected here.
     */
    public static NavigationPresenter newInstance(NavigationContract.View view,
            FileFolderInteractor fileFolderInteractor, ServerFilesInteractor serverFilesInteractor,
            Router router) {
        return new NavigationPresenter(view, fileFolderInteractor, serverFilesInteractor, router);
    }
}
